package util;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.text.DecimalFormat;

public class FileOpener2 {
    private static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    /**
     * A human size: 512 gives "512 B", 1610612736 gives "1.5 GB".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        double value = bytes / 1024.0;
        int unit = 0;
        // Stops at TB, so larger sizes stay in TB: 2^50 bytes gives "1024 TB".
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // At most one decimal, and a trailing zero is dropped (1.0 gives "1"). The decimal
        // separator follows the default locale.
        return new DecimalFormat("#.#").format(value) + " " + UNITS[unit];
    }

    /**
     * Hands the file to the app that views its type; an APK goes to the package installer.
     */
    public static void openFile(Context context, File file) {
        Intent intent = FileOpener.intent(Intent.ACTION_VIEW, FileItemFactory.toUri(file.getPath()),
                MimeUtils.getMimeType(file.getName()));
        // The context may not be an activity, and starting an activity from one that isn't needs
        // the new-task flag.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
