/*
 * Stand-in for the photo preview screen of the BGAPhotoPicker library, which no registry here
 * serves: it shows the one picture whose path or content URI it is given. The builder's member
 * names are the ones the app calls.
 */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class BGAPhotoPreviewActivity extends Activity {
    public static final String EXTRA_PHOTO_PATH = "photo_path";
    public static final String EXTRA_SAVE_DIR = "save_dir";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView photo = new ImageView(this);
        photo.setBackgroundColor(Color.BLACK);
        photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String path = getIntent().getStringExtra(EXTRA_PHOTO_PATH);
        Uri uri = path.startsWith("content://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            photo.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // A picture that can't be read leaves the screen black.
        }
        setContentView(photo);
    }

    /**
     * Builds the intent that opens the preview.
     */
    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPreviewActivity.class);
        }

        /**
         * The folder a picture would be saved to; null for none.
         */
        public IntentBuilder saveImgDir(String saveDir) {
            // This stub never reads the folder, so no save option appears; the library's preview
            // offers saving into this folder.
            intent.putExtra(EXTRA_SAVE_DIR, saveDir);
            return this;
        }

        public IntentBuilder previewPhoto(String photoPath) {
            intent.putExtra(EXTRA_PHOTO_PATH, photoPath);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
