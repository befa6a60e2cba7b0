/*
 * Shows the files of one category as a grid or a list grouped under day headers, and lets the user
 * share or delete the selected ones. On view creation it checks storage access (all-files access
 * from Android 11 through a settings screen, read and write permissions below that). It then loads
 * on a background thread from the shared cache or a fresh query, filters by category, sorts and
 * inserts day headers, and builds the adapter on the UI thread. Each setupList makes a new adapter
 * and points selectedItems at that adapter's selection, which the action bar, share and delete
 * handlers read. Layout-change events from the event bus rebuild the adapter; the registration in
 * onCreate is paired with removal in onDestroy.
 */
package app.gallery;

import app.model.FileItem;
import app.model.FileType;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.StringRes;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilemex.filepick.ui.doc.DocumentListActivity;

import event.DataCallback;
import event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import dialog.ConfirmDialog;
import dialog.PermissionDialog;

import util.DateUtils;
import util.FileItemFactory;
import util.FileOpener;
import util.FileRepository;

public class FileListFragment extends Fragment implements DataCallback {
    /**
     * A category code from FileType; the code of FileType.ALL shows every file without filtering.
     */
    private int category;
    private RecyclerView fileList;
    private LinearLayout emptyView;
    private PermissionDialog storageDialog;
    private LinearLayout actionBar;
    private LinearLayout shareButton, hintLayout, deleteButton;
    /**
     * The rows shown by the adapter, day headers included, rebuilt by each load.
     */
    private List<FileItem> files = new ArrayList<>();
    /**
     * Aliases the current adapter's selection list; it stays null until the first setupList, which
     * hasSelection allows for.
     */
    private List<FileItem> selectedItems;
    private ConfirmDialog confirmDialog;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; the
     * category then comes from the arguments in onCreate.
     */
    public FileListFragment() {
    }

    public FileListFragment(int category) {
        this.category = category;
        // Kept in the arguments too, so a fragment that the system recreates shows the same files.
        Bundle arguments = new Bundle();
        arguments.putInt("category", category);
        setArguments(arguments);
    }

    private void onListSelectionChanged() {
        // Shows the share and delete bar only while at least one item is selected.
        actionBar.setVisibility(selectedItems.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void deleteFiles(List<FileItem> selectedItems) {
        confirmDialog.setProgress(0, "", false);
        for (FileItem file : selectedItems) {
            file.deleteTree();
            // Removing from the shared cache as well keeps a later load, which reads the cache
            // first, from listing the deleted file again.
            files.remove(file);
            FileRepository.cachedFiles.remove(file);
        }
        confirmDialog.setProgress(0, "", true);
        actionBar.setVisibility(View.GONE);
        // The rebuild creates a new adapter with a new selection list, so the deleted items no
        // longer count as selected.
        setupList();
    }

    private void loadFiles() {
        // Copies the shared cache, so the sorting and filtering below do not reorder it.
        List<FileItem> allFiles = new ArrayList<>(FileRepository.cachedFiles);
        // An empty cache means nothing is cached yet, so the files are queried instead.
        if (allFiles.size() == 0) {
            allFiles = FileRepository.queryFiles();
        }
        if (category == FileType.ALL.getCode()) {
            files = allFiles;
        } else {
            // For a single category the list is refilled with only the items whose category code
            // matches.
            files.clear();
            for (FileItem item : allFiles) {
                if (item.getCategoryCode() == category) {
                    files.add(item);
                }
            }
        }
        // Sorts ascending by lastModified (compareByDate returns -1 when item1 is older); the
        // reverse inside insertDateHeaders makes the result newest first.
        Collections.sort(files, (item1, item2) -> compareByDate(item1, item2));
        files = insertDateHeaders(files);
        // Runs on a background thread, so the views are only touched after switching to the UI
        // thread, and not at all once the fragment has left its activity.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                updateUi();
            });
        }
    }

    private void initData() {
        checkAndLoadFiles();
    }

    private void onGridSelectionChanged() {
        actionBar.setVisibility(selectedItems.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private boolean hasSelection() {
        return selectedItems != null && selectedItems.size() > 0;
    }

    private void onShareClick(View view) {
        for (FileItem file : selectedItems) {
            // A single folder in the selection stops the whole share with a message.
            if (file.dirFlag == 1) {
                FileOpener.showMessage(getContext(), getResources().getString(StringRes.folderShareUnsupported));
                return;
            }
        }
        // One item is shared by type: an image as a decoded bitmap, a video by path, anything else
        // as a file; with no selection nothing happens.
        if (selectedItems.size() == 1) {
            FileItem item = selectedItems.get(0);
            if (item.isImage()) {
                Bitmap bitmap = BitmapFactory.decodeFile(item.path);
                FileOpener.shareImage(getActivity(), bitmap);
            } else if (item.isVideo()) {
                FileOpener.shareVideo(getActivity(), item.path);
            } else {
                FileOpener.shareFile(getActivity(), item.path);
            }
        } else if (selectedItems.size() > 1) {
            // Several items are shared together as a list of URIs built from their paths.
            ArrayList<Uri> uris = new ArrayList<>();
            for (FileItem file : selectedItems) {
                uris.add(FileItemFactory.getUri(file.path));
            }
            FileOpener.shareFiles(getActivity(), uris);
        }
    }

    private void checkAndLoadFiles() {
        // A fresh load starts with no selection, so the bar is hidden until the user selects
        // again.
        actionBar.setVisibility(View.GONE);
        try {
            if (hasStoragePermission()) {
                // Access granted after the dialog was shown leaves the dialog open, so it is
                // closed before loading.
                if (storageDialog != null) {
                    storageDialog.dismiss();
                }
                new Thread(() -> {
                    loadFiles();
                }).start();
            } else {
                requestStoragePermission();
            }
        } catch (Exception e) {
        }
    }

    private void updateUi() {
        setupList();
    }

    private void openAllFilesSettings() {
        try {
            // Opens the all-files access screen for this app alone, found by its package URI.
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(String.format("package:%s", getActivity().getApplicationContext().getPackageName())));
            startActivity(intent);
        } catch (Exception e) {
            // When the app-specific screen cannot be started, the general list of apps with
            // all-files access is opened instead.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
            startActivity(intent);
        }
    }

    private void requestStoragePermission() {
        // From Android 11 broad file access is granted only in a system settings screen, so a
        // dialog explains it and its confirm button opens that screen; older versions use the
        // runtime permission request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            storageDialog = new PermissionDialog(getContext());
            storageDialog.show();
            storageDialog.setOnConfirmListener(() -> {
                openAllFilesSettings();
            });
        } else {
            ActivityCompat.requestPermissions(
                    getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100
            );
        }
    }

    private void onDeleteClick(View view) {
        if (hasSelection()) {
            // The selection is captured now, so the confirm handler deletes exactly the items
            // counted in the message.
            List<FileItem> selectedItems = this.selectedItems;
            confirmDialog = new ConfirmDialog(getContext());
            confirmDialog.show();
            // The message includes the number of selected items.
            confirmDialog.setContent(null, "确定要删除所选的" + selectedItems.size() + "个文件吗?", null);
            confirmDialog.setOnConfirmListener(() -> {
                deleteFiles(selectedItems);
            });
        }
    }

    private void setupList() {
        // Layout mode 0 means a four-column grid; any other value means a single-column list. The
        // shown adapter's selection is kept in the field that the selection checks read.
        if (DocumentListActivity.layoutMode == 0) {
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
            fileList.setLayoutManager(layoutManager);
            fileList.setHasFixedSize(true);
            FileGridAdapter adapter = new FileGridAdapter(getActivity());
            // Rebuilding replaces the selection list, so any earlier selection is dropped.
            selectedItems = adapter.selectedItems;
            adapter.setItems(files);
            fileList.setAdapter(adapter);
            adapter.setSelectionListener(() -> {
                onGridSelectionChanged();
            });
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            fileList.setLayoutManager(layoutManager);
            fileList.setHasFixedSize(true);
            FileListAdapter adapter = new FileListAdapter(getActivity());
            selectedItems = adapter.selectedItems;
            adapter.setItems(files);
            fileList.setAdapter(adapter);
            adapter.setSelectionListener(() -> {
                onListSelectionChanged();
            });
        }
        // The empty view appears only when the list has no rows at all, headers included.
        emptyView.setVisibility(files.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void bindViews(View view) {
        actionBar = view.findViewById(DrawableRes.bottomBar);
        shareButton = view.findViewById(DrawableRes.shareButton);
        hintLayout = view.findViewById(DrawableRes.hintLayout);
        deleteButton = view.findViewById(DrawableRes.deleteButton);
        // The hint layout stays hidden whenever this fragment's views are bound.
        hintLayout.setVisibility(View.GONE);
        shareButton.setOnClickListener(view1 -> {
            onShareClick(view1);
        });
        deleteButton.setOnClickListener(view1 -> {
            onDeleteClick(view1);
        });
    }

    private boolean hasStoragePermission() {
        // From Android 11 only all-files access counts; below that both read and write permissions
        // must be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            int readPermission = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return readPermission == PackageManager.PERMISSION_GRANTED &&
                    writePermission == PackageManager.PERMISSION_GRANTED;
        }
    }

    private static int compareByDate(FileItem item1, FileItem item2) {
        // Gives -1 when item1 is older, 1 when newer, 0 when equal: for lastModified 100 and 200
        // the difference 200 - 100 is positive, so -1 puts the older item first.
        return (item2.lastModified - item1.lastModified == 0) ? 0 : (item2.lastModified - item1.lastModified > 0 ? -1 : 1);
    }

    // Adds a header entry after each run of files from the same day, then reverses the list.
    private List<FileItem> insertDateHeaders(List<FileItem> filesToCheck) {
        List<FileItem> result = new ArrayList<>();
        int count = 1;
        // Expects files sorted oldest first, so each day's files are adjacent and a header goes
        // after the last file of each day.
        for (int i = 0; i < filesToCheck.size(); i++) {
            result.add(filesToCheck.get(i));
            String date1 = DateUtils.format(new Date(filesToCheck.get(i).lastModified), DateUtils.dayFormat);
            String date2 = i == filesToCheck.size() - 1 ? "" : DateUtils.format(
                    new Date(filesToCheck.get(i + 1).lastModified), DateUtils.dayFormat);
            // For files A and B on day 1 and C on day 2 this yields A, B, header(count 2), C,
            // header(count 1), which reverses to header, C, header, B, A, putting each header
            // above its day's files.
            if (!date1.equals(date2)) {
                FileItem timeItem = new FileItem();
                // The header takes the time of the newest file of its day, and childCount holds
                // how many files that day has.
                timeItem.lastModified = filesToCheck.get(i).lastModified;
                timeItem.header = true;
                timeItem.childCount = count;
                result.add(timeItem);
                // The count restarts at 1 because the next item starts a new day's run.
                count = 1;
            } else {
                count++;
            }
        }
        Collections.reverse(result);
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Access granted in the settings screen that the dialog opened loads the files on return,
        // if they were never loaded.
        if (storageDialog != null && fileList.getAdapter() == null && hasStoragePermission()) {
            checkAndLoadFiles();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so layout-change events stop reaching this
        // fragment.
        EventBus.unregister("file_layout_change", this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Restores the category after recreation through the no-argument constructor.
            category = getArguments().getInt("category");
        }
        EventBus.register("file_layout_change", this);
    }

    @Override
    public void onFileLayoutChanged(Object data) {
        // Rebuilds the adapter in the current layout mode, which also drops the selection.
        setupList();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(IdRes.fileListFragmentLayout, container, false);
        // The list and empty views are found before initData, because loading ends in setupList,
        // which uses both.
        fileList = rootView.findViewById(DrawableRes.fileList);
        emptyView = rootView.findViewById(DrawableRes.emptyView);
        // bindViews runs before initData, because checkAndLoadFiles hides the action bar that
        // bindViews looks up.
        bindViews(rootView);
        initData();
        return rootView;
    }
}
