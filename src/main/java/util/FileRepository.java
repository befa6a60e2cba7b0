/*
 * Reads the media store's Files table into FileItem objects and keeps a shared list of them.
 * queryFiles builds a new list on each call, and warmUpCache swaps that list into the cache while
 * holding the cache's own lock, so readers that take the same lock never see it half-filled.
 */
package util;

import android.database.Cursor;
import android.provider.MediaStore;

import app.App;
import app.model.FileItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The media store's files, and a cache of them filled at start-up.
 */
public class FileRepository {
    /**
     * Public and mutable, so other code adds to and reads it directly; iterating it needs its lock
     * held.
     */
    public static List<FileItem> cachedFiles = Collections.synchronizedList(new ArrayList<>());

    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED};

    /**
     * Every file of the media store's Files table; lastModified in milliseconds.
     */
    public static List<FileItem> queryFiles() {
        List<FileItem> files = new ArrayList<>();
        // The cursor's column indexes below follow PROJECTION's order: name 0, path 1, size 2,
        // modified 3.
        Cursor cursor = App.instance.getContentResolver().query(
                MediaStore.Files.getContentUri("external"), PROJECTION, null, null, null);
        if (cursor == null) {
            return files;
        }
        while (cursor.moveToNext()) {
            FileItem item = new FileItem(cursor.getString(1));
            item.name = cursor.getString(0);
            item.size = cursor.getLong(2);
            // The column is in seconds, so a stored 5 becomes 5000 ms.
            item.lastModified = cursor.getLong(3) * 1000L;
            files.add(item);
        }
        cursor.close();
        return files;
    }

    public static void warmUpCache() {
        List<FileItem> files = queryFiles();
        synchronized (cachedFiles) {
            cachedFiles.clear();
            cachedFiles.addAll(files);
        }
    }
}
