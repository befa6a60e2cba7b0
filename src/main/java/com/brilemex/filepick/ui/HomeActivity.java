/*
 * Home screen with a four-column grid of file categories and a storage summary of total size, free
 * size and an arc progress. onCreate binds the views, fills the grid, shows sizes cached in Prefs,
 * then recomputes the sizes on a worker thread. That thread posts the text back to the UI thread
 * and stores it in Prefs for the next launch. Image, video and audio categories go through
 * PermissionRequester. Every other category needs broad storage access before its target activity
 * starts.
 */
package com.brilemex.filepick.ui;

import adapter.CategoryAdapter;
import app.model.FileKind;
import request.PermissionRequest;
import app.res.ColorRes;
import app.res.DimenRes;
import app.res.DrawableRes;
import app.res.IdRes;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilemex.filepick.ui.audio.MusicListActivity;
import com.brilemex.filepick.ui.big.BigFileListActivity;
import com.brilemex.filepick.ui.doc.DocumentListActivity;
import com.brilemex.filepick.ui.image.ImageListActivity;
import com.brilemex.filepick.ui.video.VideoListActivity;
import com.github.lzyzsd.circleprogress.ArcProgress;

import listener.DataCallback;

import java.util.ArrayList;
import java.util.List;

import util.DateUtils;
import util.FileItemFactory;
import util.FileOpener2;
import util.Prefs;
import util.StorageInfo;

import base.BaseActivity;

import callback.PermissionCallback;

import permission.PermissionRequester;

public class HomeActivity extends BaseActivity implements DataCallback {
    TextView totalSpaceText;
    TextView freeSpaceText;
    ArcProgress progressView;
    LinearLayout folderEntry;

    private RecyclerView categoryList;
    private CategoryAdapter categoryAdapter;
    /**
     * Rebuilt by buildCategories and passed to the adapter, so the order of additions is the order
     * shown in the grid.
     */
    private List<CategoryAdapter.Category> categories = new ArrayList<>();

    private void setupClicks() {
        folderEntry.setOnClickListener(this::onFolderClicked);
    }

    /**
     * Runs on the worker thread from loadStorageInfoAsync, so size queries and formatting stay off
     * the UI thread and only view updates are posted. The total is saved to Prefs here, while the
     * free size is saved inside showFreeSpace on the UI thread.
     */
    private void loadStorageInfo() {
        String size = FileOpener2.formatSize(StorageInfo.getTotalBytes(activity));
        activity.runOnUiThread(() -> totalSpaceText.setText(size));
        Prefs.of(activity).putString(Prefs.KEY_TOTAL_SPACE, size);
        String freeSize = FileOpener2.formatSize(StorageInfo.getFreeBytes(activity));
        activity.runOnUiThread(() -> showFreeSpace(freeSize));
    }

    private void onCategoryClicked(CategoryAdapter.Category category) {
        // Kinds are matched by label string, so only VIDEO, IMAGE and AUDIO take the runtime
        // permission path.
        if (category.kind.equals(FileKind.VIDEO.getLabel()) || category.kind.equals(FileKind.IMAGE.getLabel()) || category.kind.equals(FileKind.AUDIO.getLabel())) {
            PermissionRequest permissionRequest;
            PermissionCallback onPermissionListener;
            // Android 13+ asks for the granular media permissions instead of storage access
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionRequest = PermissionRequester.with(this).permissions(
                        "android.permission.READ_MEDIA_IMAGES",
                        "android.permission.READ_MEDIA_AUDIO",
                        "android.permission.READ_MEDIA_VIDEO"
                );
                onPermissionListener = (allGranted, grantedList, deniedList) -> {
                    onMediaPermissionResult(category, allGranted, grantedList, deniedList);
                };
            } else {
                permissionRequest = PermissionRequester.with(this).permissions(category.permissions);
                onPermissionListener = (allGranted, grantedList, deniedList) -> {
                    onStoragePermissionResult(category, allGranted, grantedList, deniedList);
                };
            }
            // Both callbacks open the target only when every requested permission is granted; a
            // denial or partial grant opens nothing.
            permissionRequest.request(onPermissionListener);
        } else {
            // On Android 11+ this means All Files Access; on older versions it means both read and
            // write storage permission.
            if (hasStoragePermission()) {
                Intent intent = new Intent(this, category.target);
                // ZIP and APK open DocumentListActivity, the same screen as DOC, so the tab index
                // selects the tab: 4 for ZIP, 5 for APK; DOC passes no extra and gets the
                // activity's default.
                if (category.kind.equals(FileKind.ZIP.getLabel())) {
                    intent.putExtra("tabIndex", 4);
                }
                if (category.kind.equals(FileKind.APK.getLabel())) {
                    intent.putExtra("tabIndex", 5);
                }
                startActivity(intent);
            } else {
                // The category is not opened again once access is granted, so the user must tap it
                // again.
                requestStoragePermission();
            }
        }
    }

    /**
     * Runs on the UI thread and caches the formatted free size, so refreshStorageInfo can show it
     * at once on the next launch.
     */
    private void showFreeSpace(String size) {
        freeSpaceText.setText(size);
        Prefs.of(activity).putString(Prefs.KEY_FREE_SPACE, size);
    }

    private void onFolderClicked(View v) {
        startActivity(new Intent(activity, FolderActivity.class));
    }

    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            int read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return read == PackageManager.PERMISSION_GRANTED && write == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Only allGranted is checked; the per-permission lists are not consulted.
     */
    private void onMediaPermissionResult(CategoryAdapter.Category category, boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            startActivity(new Intent(this, category.target));
        }
    }

    private void onStoragePermissionResult(CategoryAdapter.Category category, boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            startActivity(new Intent(this, category.target));
        }
    }

    private void loadStorageInfoAsync() {
        // A new plain thread per call; onCreate starts one each time the activity is created.
        new Thread(this::loadStorageInfo).start();
    }

    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11+ access comes from FileItemFactory instead of a runtime dialog. Older
            // versions ask only for WRITE_EXTERNAL_STORAGE with request code 100. No handler for
            // that code is defined in this class.
            FileItemFactory.requestAllFilesAccess(this);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
    }

    private void buildCategories() {
        // Cleared first so repeated calls do not duplicate entries; eight entries fill two rows of
        // four.
        categories.clear();
        // A null permission array marks categories that are not opened through
        // PermissionRequester. The three media entries list read and write storage, which are
        // requested only below Android 13.
        categories.add(new CategoryAdapter.Category(DimenRes.iconDoc, FileKind.DOC.getLabel(), DocumentListActivity.class, null));

        categories.add(new CategoryAdapter.Category(DimenRes.iconImage, FileKind.IMAGE.getLabel(), ImageListActivity.class, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}));
        categories.add(new CategoryAdapter.Category(DimenRes.iconVideo, FileKind.VIDEO.getLabel(), VideoListActivity.class, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}));
        categories.add(new CategoryAdapter.Category(DimenRes.iconAudio, FileKind.AUDIO.getLabel(), MusicListActivity.class, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}));
        categories.add(new CategoryAdapter.Category(DimenRes.iconZip, FileKind.ZIP.getLabel(), DocumentListActivity.class, null));
        categories.add(new CategoryAdapter.Category(DimenRes.iconApk, FileKind.APK.getLabel(), DocumentListActivity.class, null));
        categories.add(new CategoryAdapter.Category(DimenRes.iconBigFile, FileKind.BIG_FILE.getLabel(), BigFileListActivity.class, null));
        categories.add(new CategoryAdapter.Category(DimenRes.folderIcon, FileKind.FOLDER.getLabel(), FolderActivity.class, null));

        categoryAdapter.setCategories(categories);
        categoryAdapter.setOnCategoryClickListener(this::onCategoryClicked);
    }

    private void refreshStorageInfo() {
        // Shows values cached by an earlier run before the worker thread finishes; missing or
        // empty values leave the text unchanged.
        String totalSpace = Prefs.of(this).getString(Prefs.KEY_TOTAL_SPACE);
        if (!DateUtils.StringUtils.isEmpty(totalSpace)) {
            totalSpaceText.setText(totalSpace);
        }
        String freeSpace = Prefs.of(this).getString(Prefs.KEY_FREE_SPACE);
        if (!DateUtils.StringUtils.isEmpty(freeSpace)) {
            freeSpaceText.setText(freeSpace);
        }
        // Free space as a percent, computed on the UI thread; for example, 32 GB free of 128 GB
        // gives 32 * 100 / 128 = 25. Multiplying before the long division keeps whole-percent
        // precision.
        progressView.setProgress(StorageInfo.getFreeBytes(this) * 100L / StorageInfo.getTotalBytes(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(IdRes.homeLayout);
        setStatusBar(ColorRes.homeStatusBar, true);

        folderEntry = findViewById(DrawableRes.folderEntry);

        categoryList = findViewById(DrawableRes.categoryList);
        totalSpaceText = findViewById(DrawableRes.totalSpaceText);
        freeSpaceText = findViewById(DrawableRes.freeSpaceText);
        progressView = findViewById(DrawableRes.arcProgress);

        // Four categories per row.
        categoryList.setLayoutManager(new GridLayoutManager(this, 4));
        categoryAdapter = new CategoryAdapter(this);
        categoryList.setAdapter(categoryAdapter);
        // buildCategories uses categoryAdapter, so it must follow the adapter's creation.
        buildCategories();
        refreshStorageInfo();

        // Storage sizes are read on a separate thread. Both sizes are posted back to the UI
        // thread.
        loadStorageInfoAsync();

        setupClicks();
    }

    /**
     * DataCallback events are ignored by this screen.
     */
    @Override
    public void onDataChanged(Object event) {

    }
}
