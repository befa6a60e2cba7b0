/*
 * Keeps a static map from each event name to its registered callbacks. register and unregister
 * change the map under the class lock.
 */
package event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's one event bus: a post reaches every callback registered for its event.
 */
public class EventBus {
    private static final Map<String, List<DataCallback>> callbacks = new HashMap<>();

    public static synchronized void register(String event, DataCallback callback) {
        callbacks.computeIfAbsent(event, key -> new ArrayList<>()).add(callback);
    }

    public static synchronized void unregister(String event, DataCallback callback) {
        List<DataCallback> list = callbacks.get(event);
        if (list != null) {
            list.remove(callback);
        }
    }

    public static void post(String event, Object data) {
        List<DataCallback> list;
        synchronized (EventBus.class) {
            // The list is copied under the lock and the callbacks run outside it, so a callback
            // may register or unregister without a concurrent-modification error. Callbacks run in
            // registration order.
            list = new ArrayList<>(callbacks.getOrDefault(event, new ArrayList<>()));
        }
        for (DataCallback callback : list) {
            callback.onFileLayoutChanged(data);
        }
    }
}
