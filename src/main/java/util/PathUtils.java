package util;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import media.FileEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Paths that are either file-system paths or content URIs of a document tree.
 */
public class PathUtils {
    /**
     * Only the scheme prefix is checked, and null counts as no content URI.
     */
    public static boolean isContentUri(String path) {
        return path != null && path.startsWith("content://");
    }

    public static Uri toUri(String path) {
        return Uri.parse(path);
    }

    public static String uriToPath(Uri uri) {
        return uri.toString();
    }

    /**
     * The children of a document-tree folder.
     */
    public static List<FileEntry> listChildren(Context context, Uri uri) {
        List<FileEntry> children = new ArrayList<>();
        // fromTreeUri may return null, and then the returned list stays empty.
        DocumentFile dir = DocumentFile.fromTreeUri(context, uri);
        if (dir != null) {
            for (DocumentFile child : dir.listFiles()) {
                children.add(new FileEntry(child));
            }
        }
        return children;
    }

    public static boolean isRootPath(String path) {
        return MimeUtils.getRootPath().equals(path);
    }
}
