/*
 * Reads the total and available byte counts of the external storage root, through a new StatFs on
 * each call, so the figures are current.
 */
package util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * Size figures of the shared storage.
 */
public class StorageInfo {
    private static StatFs stat(Context context) {
        return new StatFs(Environment.getExternalStorageDirectory().getPath());
    }

    public static long getTotalBytes(Context context) {
        return stat(context).getTotalBytes();
    }

    public static long getFreeBytes(Context context) {
        return stat(context).getAvailableBytes();
    }
}
