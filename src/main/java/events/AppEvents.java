/*
 * Forwards each post straight to the static EventBus, unchanged.
 */
package events;

import event.EventBus;

public class AppEvents {
    public static void post(String event, Object data) {
        EventBus.post(event, data);
    }
}
