package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import app.App;

import java.io.File;

/**
 * Hands files on to other apps: content URIs from the app's FileProvider, and the all-files-access
 * settings screen.
 */
public class FileItemFactory {
    /**
     * Added to the package name to form the provider's authority. It has to match the authority
     * the FileProvider is declared under.
     */
    private static final String AUTHORITY_SUFFIX = ".fileprovider";

    public static void requestAllFilesAccess(Activity activity) {
        // The package: URI opens this app's own page of the setting rather than the list of all
        // apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * A path as a content URI that another app can read.
     */
    public static Uri toUri(String path) {
        // Uses the application, so no activity is needed. getUriForFile throws
        // IllegalArgumentException for a path outside the provider's configured roots.
        return FileProvider.getUriForFile(App.instance, App.instance.getPackageName() + AUTHORITY_SUFFIX,
                new File(path));
    }

    public static Uri fromPath(String path) {
        return toUri(path);
    }

    public static Uri getUri(String path) {
        return toUri(path);
    }
}
