/*
 * Shows the files from a storage scan that pass a large-file filter, sorted largest first, and
 * lets the user open or delete a selection from a bottom bar. The scan runs on a background
 * thread, and only once storage access is held. Without access, a settings dialog (Android 11 and
 * later) or a runtime prompt is shown instead, and onResume starts the scan once access appears.
 * The field files is replaced by each scan and trimmed by deletion before the adapter is
 * refreshed. The bottom bar follows the adapter's selection state.
 */
package com.brilemex.filepick.ui.big;

import app.model.FileItem;

import app.res.ColorRes;
import app.res.IdRes;
import res.LayoutRes;
import app.res.StringRes;

import base.BaseActivity;

import loading.LoadingDialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dialog.ConfirmDialog;
import dialog.PermissionDialog;

import util.FileItemFactory;
import util.FileOpener;
import util.MimeUtils;

public class BigFileListActivity extends BaseActivity {
    /**
     * The list the adapter shows. Each scan replaces it wholesale, and deleteFiles removes deleted
     * entries from it in place.
     */
    List<FileItem> files = new ArrayList<>();
    private FileListAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout bottomBar;
    private PermissionDialog permissionDialog;
    private ConfirmDialog deleteDialog;
    /**
     * Created on the first scan and never set back to null, so onResume uses its null state to
     * tell whether a scan has started yet.
     */
    private LoadingDialog loadingDialog;
    private LinearLayout openButton;
    private LinearLayout shareButton;
    private LinearLayout deleteButton;

    /**
     * Only open and delete get handlers; the second bar button is hidden.
     */
    private void initButtons() {
        openButton = findViewById(IdRes.bar_bt1);
        shareButton = findViewById(IdRes.bar_bt2);
        deleteButton = findViewById(IdRes.bar_bt3);
        shareButton.setVisibility(View.GONE);
        openButton.setOnClickListener(view -> openSelected(view));
        deleteButton.setOnClickListener(view -> confirmDelete(view));
    }

    private void openSelected(View view) {
        //判断有无文件夹
        List<FileItem> selected = adapter.selectedItems;
        // A single folder anywhere in the selection stops the whole action with a toast, before
        // anything is opened.
        for(FileItem file : selected) {
            if(file.dirFlag == 1){
                FileOpener.showToast(this, getResources().getString(StringRes.choose_one_file_too_open));
                return;
            }
        }

        //打开一个
        if(selected.size() == 1){
            FileItem file = selected.get(0);
            if(file.isImage()){
                // Images are decoded to a bitmap before opening, a large one at a fraction of its
                // size.
                Bitmap bitmap = FileOpener.decodeImage(file.path);
                FileOpener.openImage(this, bitmap);
            }else if(file.isVideo()){
                FileOpener.openVideo(this, file.path);
            }else {
                FileOpener.openFile(this, file.path);
            }
        }else if(selected.size() > 1){
            //多个的情况
            ArrayList uris = new ArrayList<>();
            for(FileItem file : selected) {
                uris.add(FileItemFactory.fromPath(file.path));
            }
            FileOpener.openMultiple(this, uris);
        }
    }

    private void confirmDelete(View view) {
        // With nothing selected, no dialog is shown.
        if (!hasSelection()) {
            return;
        }

        List<FileItem> selected = adapter.selectedItems;
        long totalSize = 0;
        // Sums the byte sizes for the prompt. Example: selected files of 1, 2 and 4 MB pass 7 MB
        // worth of bytes to formatSize.
        for (FileItem file : selected) {
            totalSize += file.size;
        }

        deleteDialog = new ConfirmDialog(this);
        deleteDialog.show();

        deleteDialog.setContent(
                null,
                "确定删除" + selected.size() + "个文件（" + MimeUtils.formatSize(totalSize) + "）吗",
                null
        );

        // 设置确认回调
        deleteDialog.setOnConfirm(() -> {
            // Deletion runs only from the dialog's confirm callback, and it uses the selection
            // list taken when the prompt was built.
            deleteFiles(selected);
        });
    }

    private void openAllFilesSettings() {
        try {
            // First tries the settings screen for this app's own all-files access, addressed with
            // a package: URI. If starting it throws, the general all-files access list is opened
            // instead.
            Intent intent = new Intent(
                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(
                    Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
            startActivity(intent);
        } catch (Exception ex) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
            startActivity(intent);
        }
    }

    /**
     * Sorts descending by size without narrowing the long difference. Example: o1=5 and o2=3 give
     * diff 2 and -1, so the larger file comes first; equal sizes return 0.
     */
    private static int compareBySizeDesc(FileItem o1, FileItem o2) {
        long diff = o1.size - o2.size;
        if(diff== 0) return 0;
        return (diff > 0) ? -1 : 1;
    }

    private void refreshAdapter() {
        adapter.setItems(files);
    }

    private boolean hasSelection() {
        List<FileItem> selected = adapter.selectedItems;
        // A null selection and an empty one both count as nothing selected.
        return selected != null && selected.size() > 0;
    }

    private void updateBottomBar() {
        //是否显示
        boolean isSelectAny = false;
        // Only items whose checked flag is set count. With none checked the bar becomes INVISIBLE,
        // which keeps its space, unlike the GONE used elsewhere.
        for (FileItem file : adapter.selectedItems){
            if(file.checked)
                isSelectAny = true;
        }

        bottomBar.setVisibility(!isSelectAny? View.INVISIBLE : View.VISIBLE);
    }

    private void initRecyclerView() {
        adapter = new FileListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Every selection change re-evaluates whether the bottom bar is shown.
        adapter.setSelectionListener(() -> updateBottomBar());

        //展示文件列表
        scanFiles(0);
    }

    private void deleteFiles(List<FileItem> files) {
        int deletedCount = 0;
        long deletedSize = 0;
        String deletedSizeStr = "";

        //弹框显示开始操作了
        deleteDialog.updateProgress(0, "", false);

        // A file counts only if delete succeeds. Files that fail stay in the list and add nothing
        // to the reported count or size.
        for (FileItem file : files) {
            File f = new File(file.path);
            // length must be read before the file is gone
            long length = f.length();
            if (f.delete()) {
                deletedSize += length;
                deletedCount++;
                // The parameter shadows the field, so this.files is needed to drop the entry from
                // the list that is shown.
                this.files.remove(file);
            }
        }

        deletedSizeStr = MimeUtils.formatSize(deletedSize);
        // The final update passes true, along with the count and formatted size of what was
        // actually removed.
        deleteDialog.updateProgress(deletedCount, deletedSizeStr, true);

        refreshAdapter();
        bottomBar.setVisibility(View.GONE); // 操作完成后隐藏底部操作栏
    }

    /**
     * fragmentIndex is not read. Without permission this only shows the request; onResume scans
     * once it is granted.
     */
    private void scanFiles(int fragmentIndex) {
        // 检查存储权限
        if (hasStoragePermission()) {

            // A permission dialog left open from an earlier request is closed once access is
            // found.
            if(permissionDialog != null)
                permissionDialog.dismiss();
            // 异步扫描文件
            showLoading();
            // The scan runs off the main thread, and its result reaches the list through
            // runOnUiThread in loadFilesInBackground.
            AsyncTask.execute(() -> loadFilesInBackground(BigFileListActivity.this));
        } else {
            requestPermission();
        }
    }

    /**
     * The scan, the size filter and the sort all happen on the background thread. The adapter is
     * touched only through the refresh posted to the UI thread.
     */
    private void loadFilesInBackground(Activity context) {
        // 扫描文件并更新 UI
        files = MimeUtils.filterLargeFiles(
                MimeUtils.scanStorage()
        );

        //以文件大小排序
        Collections.sort(files, (o1, o2) -> compareBySizeDesc(o1, o2));

        // 回到主线程更新 UI (在UI线程内执行)
        context.runOnUiThread(() -> refreshListOnUi());

        hideLoading();
    }

    private void requestPermission() {
        // From Android 11, broad storage access is all-files access, which is granted only in
        // system settings, so a dialog leads there instead of a runtime prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissionDialog = new PermissionDialog(this);
            permissionDialog.show();
            permissionDialog.setOnOpenSettings(() ->
                    openAllFilesSettings()
            );
        } else {
            // 100 is the request code. The scan follows in onResume once the prompt is answered.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100
            );
        }
    }

    /**
     * 展示扫描动画
     */
    public void showLoading() {
        // One dialog instance is created once and reused for every later scan.
        if(loadingDialog == null)
            loadingDialog = new LoadingDialog(this);

        loadingDialog.show();
    }

    public void hideLoading() {
        // This may be called before any scan has created the dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void refreshListOnUi() {
        refreshAdapter();
    }

    private boolean hasStoragePermission() {
        // Android 11 and later check all-files access; earlier versions need both the read and the
        // write permission granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            return ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED;
        }
    }

    private void updateActionBar() {
        // Unlike updateBottomBar, this follows selectionMode rather than which items are checked.
        bottomBar.setVisibility(adapter.selectionMode? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setupTitle() {
        super.setupTitle();

        //标题设置
        TextView tv_title = findViewById(IdRes.title_tv_title);
        tv_title.setText(getResources().getString(StringRes.big_files));
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode and hides the bar; only a further press closes the
        // screen.
        if (adapter.selectionMode) {
            adapter.setSelectionMode(false);
            bottomBar.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.page_filemanager_list);
        setStatusBar(ColorRes.gray_02,false);

        recyclerView = findViewById(IdRes.recycler_view);
        bottomBar = findViewById(IdRes.bottom_bar);
        // The adapter is created here, before initButtons, whose handlers read its selection.
        initRecyclerView();
        setupTitle();

        initButtons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A list never scanned for want of access is scanned once access is granted, in the
        // settings screen or the prompt.
        if (loadingDialog == null && hasStoragePermission()) {
            scanFiles(0);
        }
        // On each resume, bar visibility is brought back in line with the adapter's selection
        // mode.
        updateActionBar();
    }
}
