/*
 * Wraps the app's private SharedPreferences file under fixed string keys. Each call to of makes a
 * new wrapper over the same file, and writes go through apply, so they are saved in the
 * background.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: the start-up flag and the storage figures shown at the next start.
 */
public class Prefs {
    public static final String KEY_STARTUP_TASK = "startup_task";
    public static final String KEY_TOTAL_SPACE = "internal_space";
    public static final String KEY_FREE_SPACE = "external_space";

    private final SharedPreferences preferences;

    private Prefs(Context context) {
        preferences = context.getSharedPreferences("filepick", Context.MODE_PRIVATE);
    }

    public static Prefs of(Context context) {
        return new Prefs(context);
    }

    public String getString(String key) {
        // A key that was never written reads as the empty string, never null.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
