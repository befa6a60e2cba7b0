package app;

import android.app.Application;

/**
 * Holds the running application, so that code without a Context (FileKind's labels) can reach
 * its resources.
 */
public class App {
    /**
     * Null until init runs; nothing may read it before then.
     */
    public static Application instance;

    public static void init(Application application) {
        instance = application;
    }
}
