/*
 * Lists the device's videos in a four-column grid, grouped under one header entry per day with the
 * newest day first. onCreate finds the RecyclerView and calls initList, which must create and
 * attach the VideoAdapter before loadVideos runs, because loadVideos ends by handing its result to
 * that adapter. loadVideos reads MediaStore into FileItems, sorts them oldest first and passes
 * them through groupByDate, whose header insertion depends on that ascending order. The videoList
 * field is then replaced by the grouped list.
 */
package com.brilemex.filepick.ui.video;

import app.model.FileItem;
import app.model.FileKind;

import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.IdRes;

import base.BaseActivity;

import adapter.VideoAdapter;

import util.DateUtils;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class VideoListActivity extends BaseActivity {
    private String logTag = "ImageListActivity: ";
    /**
     * Holds the raw query results while loading, then the grouped list with header entries that
     * the adapter receives.
     */
    List videoList = new ArrayList();
    private RecyclerView recyclerView;
    private VideoAdapter adapter;
    private LinearLayout placeholderLayout;

    /**
     * Expects the list in ascending date order. Each run of items sharing a formatted day gets one
     * extra FileItem, with header set to true and childCount set to the run length, appended
     * after the run's last item. The final reverse then puts each such entry ahead of its day's
     * items and orders everything newest first. Example: A and B on day 1, then C on day 2, gives
     * A, B, H1(2), C, H2(1), which reverses to H2, C, H1, B, A. An empty list returns empty.
     */
    private List groupByDate(List list) {
        List videoItems = new ArrayList();
        long start = System.currentTimeMillis();

        // Counts the current item, so a day with a single video gets a header whose childCount is
        // 1.
        int videoCount = 1;
        for (int i = 0; i < list.size(); i++) {
            videoItems.add(list.get(i));
            String nowDate = DateUtils.format(new Date(((FileItem) list.get(i)).lastModified),
                    DateUtils.dateFormat);
            String nextDate = "";
            if (!(i == list.size() - 1)) {
                nextDate = DateUtils.format(new Date(((FileItem) list.get(i + 1)).lastModified),
                        DateUtils.dateFormat);
            }
            // Only adjacent items are compared, so a day's items must already be contiguous, which
            // the sort in loadVideos ensures.
            if (nowDate.equals(nextDate)) {
                videoCount++;
            } else {
                FileItem sep = new FileItem();
                // The header takes the timestamp of its run's last item, so it carries that day's
                // date.
                sep.lastModified = ((FileItem) list.get(i)).lastModified;
                sep.header = true;
                sep.childCount = videoCount;
                videoItems.add(sep);
                // Restarts the count for the next day's first item.
                videoCount = 1;
            }
        }
        Log.d("timedur2", System.currentTimeMillis() - start + "");
        Collections.reverse(videoItems);
        return videoItems;
    }

    private void loadVideos() {
        // A null projection returns every column, and the MediaStore sort order is discarded by
        // the date sort below.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Video.Media.DEFAULT_SORT_ORDER);
        long start = System.currentTimeMillis();
        videoList.clear();
        int nameCol = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
        int pathCol = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
        int durationCol = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
        int lastModifiedCol = cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED);
        while (cursor.moveToNext()) {
            FileItem fileItem = new FileItem();
            fileItem.name = cursor.getString(nameCol);
            fileItem.path = cursor.getString(pathCol);
            // The DURATION value is kept in the position field.
            fileItem.position = cursor.getInt(durationCol);
            // DATE_MODIFIED is in seconds, and multiplying by 1000 gives the milliseconds Date
            // expects, so 5 seconds becomes 5000.
            fileItem.lastModified = cursor.getLong(lastModifiedCol) * 1000;
            videoList.add(fileItem);
        }
        cursor.close();
        Collections.sort(videoList, (o1, o2) -> compareByDate((FileItem) o1, (FileItem) o2));
        videoList = groupByDate(videoList);
        Log.d(logTag, System.currentTimeMillis() - start + "");
        adapter.setData(videoList);
    }

    /**
     * 比较文件的最后修改日期（升序，分组后再反转）
     **/
    private static int compareByDate(FileItem file1, FileItem file2) {
        // For 1000 and 2000 diff is 1000, giving -1, so the older file1 sorts first, and equal
        // times return 0.
        long diff = file2.lastModified - file1.lastModified;
        return (diff == 0) ? 0 : (diff > 0) ? -1 : 1;
    }

    private void initList() {
        /**创建适配器**/
        adapter = new VideoAdapter(this);
        // Grid of four columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        /**设置适配器**/
        recyclerView.setAdapter(adapter);
        /**设置标题栏**/
        setupTitleBar();

        // Runs last, once the adapter exists, since loadVideos passes its result to
        // adapter.setData.
        loadVideos();
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();

        TextView titleView = findViewById(DrawableRes.titleText);
        titleView.setText(FileKind.VIDEO.getLabel());

        // The back button closes this screen.
        findViewById(DrawableRes.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(IdRes.videoListLayout);

        setBarColor(ColorRes.statusBarLight, false);

        recyclerView = findViewById(DrawableRes.recyclerView);

        placeholderLayout = findViewById(DrawableRes.bottomBar);
        // The bottom bar is hidden on this screen.
        placeholderLayout.setVisibility(View.GONE);

        initList();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
