package util;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import app.model.FileIcon;
import app.model.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * File types, the storage root and the storage-wide scan.
 */
public class MimeUtils {
    /**
     * Files of this size or more are big files.
     */
    public static final long LARGE_FILE_SIZE = 10L * 1024 * 1024;

    /**
     * Keys are lower-case extensions without the dot, as getMimeType looks them up.
     */
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        // Extension and type alternate. The count must stay even, or the loop reads past the end.
        String[] types = {
                "jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "gif", "image/gif",
                "webp", "image/webp", "bmp", "image/bmp",
                "mp4", "video/mp4", "3gp", "video/3gpp", "mkv", "video/x-matroska", "webm", "video/webm",
                "avi", "video/x-msvideo",
                "mp3", "audio/mpeg", "wav", "audio/x-wav", "ogg", "audio/ogg", "m4a", "audio/mp4",
                "aac", "audio/aac", "flac", "audio/flac",
                "apk", "application/vnd.android.package-archive", "pdf", "application/pdf",
                "txt", "text/plain", "zip", "application/zip", "rar", "application/x-rar-compressed",
                "doc", "application/msword", "xls", "application/vnd.ms-excel",
                "ppt", "application/vnd.ms-powerpoint"};
        for (int i = 0; i < types.length; i += 2) {
            MIME_TYPES.put(types[i], types[i + 1]);
        }
    }

    /**
     * The MIME type of a file name, "*&#47;*" when the extension is not known; never null.
     */
    public static String getMimeType(String name) {
        String extension = getExtension(name);
        String type = extension.isEmpty() ? null : MIME_TYPES.get(extension.substring(1));
        return type == null ? "*/*" : type;
    }

    /**
     * The lower-case extension with its dot, e.g. ".pdf"; "" when the name has none.
     */
    public static String getExtension(String name) {
        // Only the last dot counts. A name starting with a dot, such as ".nomedia", is all
        // extension.
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot).toLowerCase(Locale.ROOT);
    }

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * True when the folder was made; false when it exists already or can't be made.
     */
    public static boolean createDirectory(String path) {
        // Also makes any missing parent folders.
        return new File(path).mkdirs();
    }

    /**
     * Every visible file under the storage root, in all its folders.
     */
    public static List<FileItem> scanStorage() {
        List<FileItem> files = new ArrayList<>();
        scan(new File(getRootPath()), files);
        return files;
    }

    private static void scan(File dir, List<FileItem> files) {
        // Null for a folder that can't be read; it is skipped without an error.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            // Names starting with a dot are left out, and so is everything below a folder whose
            // name starts with one.
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                scan(file, files);
            } else {
                FileItem item = new FileItem(file.getPath());
                item.name = file.getName();
                item.size = file.length();
                item.lastModified = file.lastModified();
                files.add(item);
            }
        }
    }

    public static List<FileItem> filterLargeFiles(List<FileItem> files) {
        List<FileItem> large = new ArrayList<>();
        for (FileItem file : files) {
            // At least 10 MB counts: exactly 10 MB is large, one byte less is not.
            if (file.size >= LARGE_FILE_SIZE) {
                large.add(file);
            }
        }
        return large;
    }

    public static String formatSize(long bytes) {
        return FileOpener2.formatSize(bytes);
    }

    /**
     * An APK's own icon and label, read by the package manager; null when it has none.
     */
    public static FileIcon getFileIcon(Activity activity, File file) {
        PackageManager pm = activity.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(file.getPath(), 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        ApplicationInfo app = info.applicationInfo;
        // For an archive that isn't installed, these paths must point at the file, or loadLabel
        // and loadIcon can't read its resources.
        app.sourceDir = file.getPath();
        app.publicSourceDir = file.getPath();
        FileIcon icon = new FileIcon();
        icon.setPath(file.getPath());
        icon.setName(app.loadLabel(pm).toString());
        icon.setDrawable(app.loadIcon(pm));
        return icon;
    }
}
