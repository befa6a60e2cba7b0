/*
 * Reuses ImageAdapter's grid unchanged; setData only forwards a new item list to setItems.
 */
package adapter;

import android.content.Context;

import imageadapter.ImageAdapter;

import java.util.List;

/**
 * The video list's day-grouped grid.
 */
public class VideoAdapter extends ImageAdapter {
    public VideoAdapter(Context context) {
        super(context);
    }

    public void setData(List items) {
        setItems(items);
    }
}
