package fileadapter;

import android.content.Context;

import imageadapter.ImageAdapter;

/**
 * The all-files list's day-grouped grid.
 */
public class FileAdapter extends ImageAdapter {
    /**
     * Adds nothing to ImageAdapter; the grid and headers behave as there.
     */
    public FileAdapter(Context context) {
        super(context);
    }
}
