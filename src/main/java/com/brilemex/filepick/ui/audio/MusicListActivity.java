/*
 * Lists the device's audio files from the media store in a four-column grid, grouped by the day
 * each file was last modified, with one header item per day. Each onResume clears and rebuilds the
 * list. Rows are read from the cursor, checked on disk for time and size, and sorted oldest first.
 * The list is then walked to insert headers and reversed, so the newest day comes first and each
 * header precedes its files. The adapter is created in onCreate, which runs before onResume, so it
 * exists when the list is handed over.
 */
package com.brilemex.filepick.ui.audio;

import app.model.FileItem;
import app.model.FileKind;

import app.res.ColorRes;
import app.res.IdRes;
import res.LayoutRes;

import util.DateUtils;

import adapter.MusicListAdapter;

import base.BaseActivity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MusicListActivity extends BaseActivity{
	private RecyclerView recyclerView;
	private MusicListAdapter adapter;
	private LinearLayout bottomBar;
	/**
	 * After a load this holds the files plus their header items, because the list returned by
	 * addDateHeaders replaces it.
	 */
	List<FileItem> files = new ArrayList<>();

	/**
	 * Expects files sorted oldest first. A header is appended after the last file of each day,
	 * carrying that day's file count, and then the whole list is reversed. Example: days A, A, B
	 * give a1, a2, hA(2), b1, hB(1), which reverses to hB(1), b1, hA(2), a2, a1. An empty input
	 * gives an empty list.
	 */
	private List addDateHeaders(List<FileItem> files){
		List newlist = new ArrayList<>();
		int count =1;
		long time1 = System.currentTimeMillis();
		for (int i = 0; i < files.size(); i++) {
			newlist.add(files.get(i));
			Date date = new Date(files.get(i).lastModified);
			String day = DateUtils.formatDate(date, DateUtils.dayFormat);

			Date date2 = null;
			String nextDay = "";
			// The last item has no successor to compare with, so nextDay keeps its default and the
			// final group is closed at that item.
			if(i != files.size()-1){
				date2 = new Date(files.get(i +1).lastModified);
				nextDay = DateUtils.formatDate(date2, DateUtils.dayFormat);
			}

			if(!day.equals(nextDay)){
				//头
				FileItem sep = new FileItem();
				sep.lastModified = files.get(i).lastModified;
				// Header items carry header = true and no path, which is what tells them apart
				// from real files in this list.
				sep.header = true;
				sep.childCount = count;
				newlist.add(sep);
				// The count restarts at 1 because the next item opens a new group.
				count =1;
			}else count++;
		}
		long time2 = System.currentTimeMillis();
		Log.d("timedur2", (time2 - time1) + "");
		Collections.reverse(newlist);
		return newlist;
	}

	private void loadAudioFiles() {
		ContentResolver resolver = getContentResolver();
		Uri audioUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		Cursor cursor = resolver.query(audioUri, null, null, null, null);
		files.clear();
		while (cursor.moveToNext()) {
			String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME));
			byte[] bytes = cursor.getBlob(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA));
			// The last byte of the blob is dropped when the path string is built.
			String filePath = new String(bytes, 0, bytes.length - 1);
			File file = new File(filePath);
			FileItem aFile = new FileItem();
			aFile.name = title;
			aFile.path = filePath;
			// File.lastModified and File.length return 0 for a file that does not exist, so such
			// entries sort as oldest and report size 0.
			aFile.lastModified = file.lastModified();
			aFile.size = file.length();
			files.add(aFile);
		}
		cursor.close();
		//以最新修改日期大小排序
		Collections.sort(files, (o1, o2) -> compareByModifiedTime(o1, o2));
		//添加日期头
		files = addDateHeaders(files);

		//刷新列表
		adapter.setItems(files);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadAudioFiles();
	}

	/**
	 * Compares the long times without narrowing their difference to int. Returns -1 when o1 is
	 * older, so the sort is oldest first; the newest-first order comes from the reversal in
	 * addDateHeaders. Example: o1=100 and o2=200 give diff 100 and -1, which places o1 first.
	 */
	private static int compareByModifiedTime(FileItem o1, FileItem o2) {
		long diff = o2.lastModified - o1.lastModified;
		if(diff== 0) return 0;
		return (diff > 0) ? -1 : 1;
	}

	private void initRecyclerView() {
		//创建适配器并设置到 RecyclerView
		adapter = new MusicListAdapter(this);

		//创建 GridLayoutManager, 布局管理器 (Layout Manager)
		GridLayoutManager layoutManager = new GridLayoutManager(this, 4);

		//RecyclerView 设置布局管理器（LinearLayout, GridLayoutManager 或 StaggeredGridLayoutManage）
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);

		setupTitle();
	}

	@Override
	protected void setupTitle() {
		super.setupTitle();

		//标题设置
		TextView tv_title = findViewById(IdRes.title_tv_title);
		tv_title.setText(FileKind.AUDIO.getLabel());

		//切换按钮
		findViewById(IdRes.settings_iv_tab).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.page_filemanager_list);
		setStatusBar(ColorRes.gray_02,false);

		recyclerView = findViewById(IdRes.recycler_view);
		bottomBar = findViewById(IdRes.bottom_bar);
		// The bottom bar from the shared layout is hidden here and never shown again on this
		// screen.
		bottomBar.setVisibility(View.GONE);
		//初始化列表
		initRecyclerView();
	}
}
