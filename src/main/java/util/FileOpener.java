package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens and shares files through other apps, by content URI and through the system's chooser.
 */
public class FileOpener {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String text) {
        showToast(context, text);
    }

    /**
     * VIEW carries the URI as data with its type. Any other action carries it in EXTRA_STREAM with
     * only the type. Read permission is granted either way, or the receiver couldn't open the
     * content URI.
     */
    static Intent intent(String action, Uri uri, String type) {
        Intent intent = new Intent(action);
        if (Intent.ACTION_VIEW.equals(action)) {
            intent.setDataAndType(uri, type);
        } else {
            intent.setType(type);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        return intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    private static void choose(Activity activity, Intent intent) {
        // A null title leaves the chooser's default heading.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * A decoded picture is written to the cache as PNG and handed on from there; null (a file that
     * could not be decoded) hands on nothing.
     */
    private static Uri saveImage(Activity activity, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // One fixed file, so each picture written here replaces the one before.
        File file = new File(activity.getCacheDir(), "shared/image.png");
        // Creates the shared folder the first time; does nothing once it exists.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        // The cache folder must be among the FileProvider's paths, or getUriForFile throws.
        return FileItemFactory.toUri(file.getPath());
    }

    /**
     * A picture decoded at a fraction of its size, so that no side is over 2048 pixels; null when
     * it can't be decoded.
     */
    public static Bitmap decodeImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass: reads only the width and height, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits. For 5000 pixels, 5000/2 = 2500 is
        // still too big and 5000/4 = 1250 fits, so the size is 4. An unreadable file leaves the
        // sizes at -1, so the size stays 1.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // Second pass at that size; null when the file is not a picture.
        return BitmapFactory.decodeFile(path, options);
    }

    public static void openImage(Activity activity, Bitmap bitmap) {
        Uri uri = saveImage(activity, bitmap);
        if (uri != null) {
            choose(activity, intent(Intent.ACTION_VIEW, uri, "image/png"));
        }
    }

    public static void shareImage(Activity activity, Bitmap bitmap) {
        Uri uri = saveImage(activity, bitmap);
        if (uri != null) {
            choose(activity, intent(Intent.ACTION_SEND, uri, "image/png"));
        }
    }

    public static void openVideo(Activity activity, String path) {
        openFile(activity, path);
    }

    public static void shareVideo(Activity activity, String path) {
        shareFile(activity, path);
    }

    public static void openFile(Activity activity, String path) {
        choose(activity, intent(Intent.ACTION_VIEW, FileItemFactory.toUri(path), MimeUtils.getMimeType(path)));
    }

    public static void shareFile(Activity activity, String path) {
        choose(activity, intent(Intent.ACTION_SEND, FileItemFactory.toUri(path), MimeUtils.getMimeType(path)));
    }

    /**
     * Several files can only be handed on together, so opening them is sharing them.
     */
    public static void openMultiple(Activity activity, List<Uri> uris) {
        shareFiles(activity, uris);
    }

    public static void shareFiles(Activity activity, List<Uri> uris) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(uris));
        choose(activity, intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
