package adapter;

import android.content.Context;

import imageadapter.ImageAdapter;

/**
 * The audio list's day-grouped grid.
 */
public class MusicListAdapter extends ImageAdapter {
    /**
     * Adds nothing to ImageAdapter; items must be FileItem objects as there.
     */
    public MusicListAdapter(Context context) {
        super(context);
    }
}
