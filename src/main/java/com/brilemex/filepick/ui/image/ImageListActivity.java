/*
 * Shows the images in external storage in a four-column grid, grouped by modification date with
 * the newest first. onCreate binds the views, reads the "mediaType" extra and calls
 * setupRecyclerView, which attaches the adapter and then runs loadMedia. loadMedia copies each row
 * of the MediaStore image table into a FileItem and sorts the items oldest first. groupByDate adds
 * a header per date holding that date's item count, then reverses the list so headers lead their
 * items.
 */
package com.brilemex.filepick.ui.image;

import app.model.FileItem;

import app.model.FileKind;

import app.res.ColorRes;

import app.res.IdRes;

import res.LayoutRes;

import imageadapter.ImageAdapter;

import base.BaseActivity;

import util.DateUtils;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ImageListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private ImageAdapter adapter;
    /**
     * Replaced by the grouped list on each load, so it ends up holding header items as well as
     * images.
     */
    List mediaItems = new ArrayList<>();
    private int mediaType = 0;

    /**
     * 读取图片
     */
    private void loadMedia() {
        // 这里写 null 表示查询全部，或者写成具体的约束
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        // The query above passes no projection, selection or sort order, so every image row and
        // every column comes back.
        mediaItems.clear(); // 清空之前的数据

        // 遍历游标以读取数据
        int displayNameIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
        int dataColIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
        int durationColIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION);
        int lastModifiedColIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);
        int sizeColIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
        while (cursor.moveToNext()) {
            FileItem item = new FileItem();
            item.name = cursor.getString(displayNameIndex);
            item.path = cursor.getString(dataColIndex);
            item.position = cursor.getInt(durationColIndex);
            // Seconds are scaled to milliseconds for Date, so 1700000000 becomes 1700000000000.
            item.lastModified = cursor.getLong(lastModifiedColIndex) * 1000L;
            item.size = cursor.getLong(sizeColIndex);
            mediaItems.add(item);
        }
        cursor.close();

        // 先按日期升序排序，分组后反转为降序
        mediaItems.sort((Comparator<FileItem>) (a, b) -> compareByDate(a, b));

        // Grouping relies on the ascending order produced just above.
        mediaItems = groupByDate(mediaItems);

        // adapter must already be set, which setupRecyclerView does before calling loadMedia.
        adapter.setItems(mediaItems);
    }

    /**
     * 按日期升序排序
     */
    private static int compareByDate(FileItem a, FileItem b) {
        long dateB = b.lastModified;
        long dateA = a.lastModified;
        // Sorts ascending by sign alone: with a=5000 and b=3000, dateB - dateA is -2000, so the
        // result is 1 and b sorts before a.
        return dateB - dateA == 0 ? 0 : (dateB - dateA > 0 ? -1 : 1);
    }

    /**
     * 每个日期分组之后新增 sep 数据，最后对列表进行反转
     */
    private List groupByDate(List items) {
        List res = new ArrayList<>();
        // Size of the current same-date run, including the item just added.
        int dateCount = 1;
        for (int i = 0; i < items.size(); i++) {
            res.add(items.get(i));
            Date cur = new Date(((FileItem) items.get(i)).lastModified);
            SimpleDateFormat format = DateUtils.dateFormat;
            // 当前数据的日期
            String curDate = DateUtils.formatDate(cur, format);
            // 最后一条数据没有下一条，否则取下一条的日期
            String nextDate = (i == items.size() - 1) ? ""
                    : DateUtils.formatDate(new Date(((FileItem) items.get(i + 1)).lastModified), format);

            // A run closes when the next item formats to another date. For dates 3, 3, 4 of one
            // month, a header with childCount 2 follows the second item and the count resets to 1.
            if (!curDate.equals(nextDate)) {
                FileItem sep = new FileItem();
                sep.lastModified = ((FileItem) items.get(i)).lastModified;
                sep.header = true;
                sep.childCount = dateCount;
                res.add(sep);
                dateCount = 1;
            } else {
                dateCount++;
            }
        }
        // Reversing moves each header from after its run to before it and turns the order newest
        // first.
        Collections.reverse(res);
        return res;
    }

    private void readMediaType() {
        // Keeps 0 as the default when the intent has no such extra.
        mediaType = getIntent().getIntExtra("mediaType", mediaType);
    }

    /**
     * Four columns per row; the adapter is attached before loadMedia hands it data.
     */
    private void setupRecyclerView() {
        adapter = new ImageAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        setupViews();
        loadMedia();
    }

    /**
     * Sets the title from FileKind.IMAGE and wires the back icon to finish.
     */
    @Override
    protected void setupViews() {
        super.setupViews();
        ((TextView) (findViewById(IdRes.tvTitle))).setText(FileKind.IMAGE.getLabel());
        findViewById(IdRes.ivBack).setOnClickListener(ImageListActivity::onBackClicked);
    }

    private static void onBackClicked(View v) {
        ((android.app.Activity) v.getContext()).finish();
    }

    // ------------------- 重写activity的方法 -------------------

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below so they find the inflated views.
        setContentView(LayoutRes.activity_media_list);

        setStatusBarColor(ColorRes.white, false);

        // 初始化 RecyclerView
        recyclerView = findViewById(IdRes.recyclerView);
        emptyView = findViewById(IdRes.emptyView);

        emptyView.setVisibility(View.GONE);

        readMediaType();

        setupRecyclerView();

    }

}
