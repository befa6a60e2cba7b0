/*
 * Wraps a DocumentFile and forwards name, type, modified time, URI and delete calls to it. fromUri
 * chooses the tree form for a tree URI and the single-document form otherwise.
 */
package media;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

/**
 * A file or folder reached by a content URI.
 */
public class FileEntry {
    private final DocumentFile file;

    public FileEntry(DocumentFile file) {
        this.file = file;
    }

    public static FileEntry fromUri(Context context, Uri uri) {
        // A single-document DocumentFile cannot list children, so only a tree URI gives a
        // browsable folder.
        return new FileEntry(DocumentsContract.isTreeUri(uri)
                ? DocumentFile.fromTreeUri(context, uri) : DocumentFile.fromSingleUri(context, uri));
    }

    public String getName() {
        return file.getName();
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    public long lastModified() {
        return file.lastModified();
    }

    public Uri getUri() {
        return file.getUri();
    }

    public boolean delete() {
        return file.delete();
    }
}
