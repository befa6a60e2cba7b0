/*
 * Stand-in for the device's media store (authority "media"), which Robolectric lacks: the
 * launcher and the tests register it. It answers the Images, Video, Audio and Files tables from
 * the files really present under external storage, through a real SQLite cursor.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Files.FileColumns;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi");
    private static final List<String> AUDIO = Arrays.asList("mp3", "wav", "ogg", "m4a", "aac", "flac");

    @Override
    public boolean onCreate() {
        return true;
    }

    private static int mediaType(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if (IMAGES.contains(extension)) {
            return FileColumns.MEDIA_TYPE_IMAGE;
        }
        if (VIDEOS.contains(extension)) {
            return FileColumns.MEDIA_TYPE_VIDEO;
        }
        return AUDIO.contains(extension) ? FileColumns.MEDIA_TYPE_AUDIO : FileColumns.MEDIA_TYPE_NONE;
    }

    private static void index(SQLiteDatabase db, File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            if (file.isDirectory()) {
                index(db, file);
                continue;
            }
            ContentValues row = new ContentValues();
            row.put(FileColumns.DISPLAY_NAME, file.getName());
            row.put(FileColumns.TITLE, file.getName().replaceFirst("\\.[^.]*$", ""));
            row.put(FileColumns.DATA, file.getAbsolutePath());
            row.put(FileColumns.SIZE, file.length());
            row.put(FileColumns.DATE_MODIFIED, file.lastModified() / 1000);
            row.put(FileColumns.MEDIA_TYPE, mediaType(file.getName()));
            db.insert("files", null, row);
        }
    }

    /**
     * The table is read from the uri: images, video, audio, or every file for "file".
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Each query builds a new in-memory database and rescans storage, so files written between
        // queries show up at once, unlike the device's media store, which keeps a persistent
        // index.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // DURATION stays 0 for every row here, whereas the real store records the length of audio
        // and video.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, " + FileColumns.DISPLAY_NAME + " TEXT, "
                + FileColumns.TITLE + " TEXT, "
                + FileColumns.DATA + " TEXT, " + FileColumns.SIZE + " INTEGER, " + FileColumns.DATE_MODIFIED
                + " INTEGER, " + FileColumns.MEDIA_TYPE + " INTEGER, " + FileColumns.DURATION + " INTEGER DEFAULT 0)");
        index(db, Environment.getExternalStorageDirectory());
        String table = uri.getPathSegments().get(1);
        int type = table.equals("images") ? FileColumns.MEDIA_TYPE_IMAGE : table.equals("video")
                ? FileColumns.MEDIA_TYPE_VIDEO : table.equals("audio") ? FileColumns.MEDIA_TYPE_AUDIO : -1;
        if (type >= 0) {
            String where = FileColumns.MEDIA_TYPE + " = ?";
            selection = selection == null ? where : "(" + selection + ") AND " + where;
            String[] args = selectionArgs == null ? new String[0] : selectionArgs;
            selectionArgs = Arrays.copyOf(args, args.length + 1);
            selectionArgs[args.length] = String.valueOf(type);
        }
        return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
