/*
 * Browses a folder tree and lets the user open, move, delete and sort its entries. pathStack holds
 * the breadcrumb: its last entry is the folder on screen, and an empty stack means the root from
 * MimeUtils.getRootPath(). Every navigation path (folder tap, breadcrumb tap, back, root label,
 * onResume) ends in loadDirectory. loadDirectory lists the folder on a posted Handler task, sorts
 * it with compareFiles, and hands the result to fileAdapter on the UI thread. The sort popup
 * changes sortMode, sortDirection and folderOrder and re-sorts the current list in place.
 * Selection mode in MediaSelectAdapter drives a bottom bar whose actions act on
 * fileAdapter.selectedItems.
 */
package file.picker;

import app.media.picker.MediaSelectAdapter;
import app.media.picker.PathAdapter;
import app.App;
import app.model.FileItem;
import shadow.ShadowHelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilemex.filepick.R;
import com.brilemex.filepick.ui.MoveActivity;

import callback.DataCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dialog.ConfirmDialog;
import dialog.NewFolderDialog;
import dialog.PermissionDialog;

import util.DateUtils;
import util.DensityUtils;
import util.FileItemFactory;
import util.FileOpener;
import util.MimeUtils;

/**
 * Loaded folders delivered through DataCallback are shown only when they still match the top of
 * pathStack, so a late result for a folder the user has left is dropped.
 */
public class FileListFragment extends Fragment implements DataCallback {

    private PermissionDialog permissionDialog;
    private RecyclerView fileRecyclerView;
    private RecyclerView pathRecyclerView;
    private TextView selectText;
    private ImageView newFolderButton;
    private ImageView gridToggle;
    private ImageView moreButton;
    private LinearLayout sortMenuLayout;
    private LinearLayout sortByNameLayout;
    private LinearLayout sortBySizeLayout;
    private LinearLayout sortByTimeLayout;
    private LinearLayout openLayout;
    private LinearLayout moveButton;
    private LinearLayout deleteButton;
    private LinearLayout bottomBar;
    private LinearLayout emptyView;
    private TextView nameSortText;
    private TextView timeSortText;
    private TextView sizeSortText;
    private TextView switchLabel;
    private Switch sortOrderSwitch;
    private ImageView nameSortIcon;
    private ImageView timeSortIcon;
    private ImageView sizeSortIcon;

    private MediaSelectAdapter fileAdapter;
    private PathAdapter pathAdapter;

    /**
     * The list on screen; loadDirectory and onDirectoryLoaded replace it, and sortFiles reorders
     * it in place.
     */
    private List<FileItem> fileItems = new ArrayList<>();
    /**
     * Entries run from the first folder below root down to the current folder; the root itself is
     * never pushed, so clearing the list means "at root".
     */
    private List<FileItem> pathStack = new ArrayList<>();

    /**
     * ASC puts folders before files; the sort order switch sets 0, which puts files first.
     */
    private int folderOrder = ASC;

    /**
     * Direction fields hold only 1 (ASC) or 0, and toggling uses 1 - value, so 1 becomes 0 and 0
     * becomes 1.
     */
    private final static int ASC = 1;
    private final static int SORT_BY_NAME = 1;
    private final static int SORT_BY_TIME = 2;
    private final static int SORT_BY_FILESIZE = 3;
    private int sortMode = SORT_BY_NAME;
    private int sortDirection = ASC;

    /**
     * Wires the back arrow to finish the host activity and makes visible the three header buttons
     * that setupListeners later gives click handlers.
     */
    protected void setupHeader(View view) {
        view.findViewById(R.id.iv_header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity(v);

            }
        });

        TextView tv = view.findViewById(R.id.tv_title);
        tv.setText(R.string.browser);

        view.findViewById(R.id.btn_new_folder).setVisibility(View.VISIBLE);
        view.findViewById(R.id.btn_grid_toggle).setVisibility(View.VISIBLE);
        view.findViewById(R.id.btn_more).setVisibility(View.VISIBLE);
    }

    /**
     * A fragment re-created by the framework comes through here with an empty stack, so its first
     * onResume loads the root.
     */
    public FileListFragment() {
    }

    public FileListFragment(String path) {
        Log.d("timi", "FileListFragment: " + path);
        // The stack is filled at once, so the first onResume loads this path; the breadcrumb view
        // is updated later by the task setInitialPath posts.
        setInitialPath(path, 50);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_central, container, false);

        selectText = view.findViewById(R.id.tv_select);
        fileRecyclerView = view.findViewById(R.id.fileRecyclerView);
        pathRecyclerView = view.findViewById(R.id.path_recycler_view);
        newFolderButton = view.findViewById(R.id.btn_new_folder);
        gridToggle = view.findViewById(R.id.btn_grid_toggle);
        moreButton = view.findViewById(R.id.btn_more);
        sortMenuLayout = view.findViewById(R.id.sort_menu_layout);
        sortByNameLayout = view.findViewById(R.id.sort_by_name_layout);
        sortByTimeLayout = view.findViewById(R.id.sort_by_data_layout);
        sortBySizeLayout = view.findViewById(R.id.sort_by_file_size_layout);
        nameSortText = view.findViewById(R.id.sort_by_name_text);
        timeSortText = view.findViewById(R.id.sort_by_data_text);
        sizeSortText = view.findViewById(R.id.sort_by_file_size_text);
        switchLabel = view.findViewById(R.id.sort_order_label);
        sortOrderSwitch = view.findViewById(R.id.sort_order_switch);
        nameSortIcon = view.findViewById(R.id.sort_by_name_icon);
        timeSortIcon = view.findViewById(R.id.sort_by_data_icon);
        sizeSortIcon = view.findViewById(R.id.sort_by_file_size_icon);
        emptyView = view.findViewById(R.id.empty_view);
        // Order matters: setupRecyclerViews creates fileAdapter and pathAdapter before
        // setupListeners attaches to them, and bindActions finds bottomBar before any selection
        // callback can change its visibility.
        setupRecyclerViews();
        bindActions(view);
        setupListeners();
        setupHeader(view);
        setupSortMenu();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }

        // Each resume reloads the current folder (or the root when the stack is empty), so the
        // listing is read again after the fragment comes back, for example from MoveActivity.
        String path;
        if (pathStack.size() == 0) {
            Log.d("timi", "onresume");
            path = MimeUtils.getRootPath();
        } else {
            Log.d("timi", "onresume：" + pathStack.get(pathStack.size() - 1).path);
            path = pathStack.get(pathStack.size() - 1).path;
        }
        loadDirectory(path);

        // Reapplies list or grid from MediaSelectAdapter.viewType so the layout matches the
        // current view mode.
        updateLayoutManager();

        // 在onResume中确保BottomBar状态正确
        updateBottomBarVisibility();
    }

    /**
     * Back first leaves selection mode; otherwise it pops one level. Example: stack [R/a, R/a/b]
     * pops to [R/a] and loads R/a, the next back empties it and loads R, and a back with an empty
     * stack finishes the activity.
     */
    public void onBackPressed() {
        if (fileAdapter.selectionMode) {
            fileAdapter.setSelectionMode(false);
            bottomBar.setVisibility(View.GONE);

        } else {

            if (pathStack != null && pathStack.size() > 0) {
                pathStack.remove(pathStack.size() - 1);
                String pathtmp;
                if (pathStack.size() > 0) {
                    FileItem f = pathStack.get(pathStack.size() - 1);
                    refreshPathList();
                    pathtmp = f.path;
                } else {
                    pathStack.clear();
                    refreshPathList();
                    pathtmp = MimeUtils.getRootPath();

                }
                loadDirectory(pathtmp);
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * Returns the caller's handle flag unchanged, except when the sort popup is visible and the
     * touch lands outside it; then the popup is hidden and false is returned.
     */
    public boolean dispatchPopupTouch(MotionEvent ev, boolean handle) {
        // 点击弹框以外，弹框消失
        if (!isTouchInside(sortMenuLayout, ev) && sortMenuLayout.getVisibility() == View.VISIBLE) {
            sortMenuLayout.setVisibility(View.GONE);
            handle = false;
        }
        return handle;
    }

    /**
     * Rebuilds pathStack from an absolute path. Example: with root R and path R/a/b, stripping R
     * leaves "/a/b", which splits to "", "a", "b". The empty segment is skipped, giving entries
     * R/a named "a" and R/a/b named "b". Empty segments from doubled slashes are skipped the same
     * way.
     */
    public void setInitialPath(String path, int postDelay) {
        String[] paths = path.replaceFirst(MimeUtils.getRootPath(), "").split("/");
        String tmp = MimeUtils.getRootPath();
        pathStack.clear();
        for (String p : paths) {
            if (DateUtils.isEmpty( p)) continue;
            tmp += ("/" + p);
            FileItem item = new FileItem(tmp);
            item.name = new File(tmp).getName();
            pathStack.add(item);
        }
        // Runs postDelay milliseconds later on the calling thread's looper; it resets the root
        // label to its unselected style and shows the rebuilt stack in the breadcrumb.
        new Handler().postDelayed(() -> {
            selectText.setTextColor(App.instance.getResources().getColor(R.color.root_normal_text));
            selectText.setBackground(App.instance.getResources().getDrawable(R.drawable.bg_root_normal));
            pathAdapter.setItems(pathStack);
        }, postDelay);
    }


    private void setupRecyclerViews() {
        // 文件列表
        fileAdapter = new MediaSelectAdapter(getActivity());
        fileRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        fileRecyclerView.setHasFixedSize(true);
        fileRecyclerView.setAdapter(fileAdapter);
        // Replaces the linear manager set above with a grid when the current view type calls for
        // one.
        updateLayoutManager();


        pathAdapter = new PathAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The breadcrumb scrolls sideways, one item per pathStack entry.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pathRecyclerView.setLayoutManager(linearLayoutManager);
        pathRecyclerView.setHasFixedSize(true);
        pathRecyclerView.setAdapter(pathAdapter);
    }


    private void setupListeners() {
        fileAdapter.setSelectionListener(new MediaSelectAdapter.SelectionListener() {
            @Override
            public void onItemSelected(FileItem item) {
                // A dirFlag of 1 marks a folder: tapping it loads its contents and pushes it onto
                // the stack, so it becomes the new top. Any other entry is opened directly.
                if (item.dirFlag == 1) {
                    selectText.setTextColor(getResources().getColor(R.color.root_normal_text));
                    selectText.setBackground(getResources().getDrawable(R.drawable.bg_root_normal));
                    loadDirectory(item.path);
                    pathStack.add(item);
                    pathAdapter.setItems(pathStack);
                } else {
                    item.open(getContext());
                }
            }

            @Override
            public void onSelectionChanged() {
                // The bar shows only when at least one entry in selectedItems has its checked flag
                // set.
                boolean hasSelected = false;
                for (FileItem item : fileAdapter.selectedItems) {
                    if (item.checked) {
                        hasSelected = true;
                        break;
                    }
                }
                bottomBar.setVisibility(hasSelected ? View.VISIBLE : View.INVISIBLE);
            }
        });

        pathAdapter.setOnPathClickListener((pathItem) -> {
            selectText.setTextColor(getResources().getColor(R.color.root_normal_text));
            selectText.setBackground(getResources().getDrawable(R.drawable.bg_root_normal));
            // Copies entries up to and including the clicked one. Example: stack [a, a/b, a/b/c]
            // and a click on a/b gives [a, a/b]. If nothing matches, the whole stack is copied,
            // but the clicked path is still loaded.
            List<FileItem> newStack = new ArrayList<>();
            for (FileItem p : pathStack) {
                newStack.add(p);
                // Matches on path, so of two ancestors with the same name the stack is cut at the
                // one clicked.
                if (p.path.equals(pathItem.path)) {
                    break;
                }
            }
            // pathStack now refers to the new list; the old list object is no longer updated.
            pathStack = newStack;
            pathAdapter.setItems(pathStack);
            loadDirectory(pathItem.path);

        });

        selectText.setOnClickListener((v) -> goToRoot(v));


        newFolderButton.setOnClickListener((View v) -> onNewFolderClick(v));

        gridToggle.setOnClickListener((v) -> toggleViewMode(v));

        moreButton.setOnClickListener((v) -> onMoreClick(v));
    }


    private void updateLayoutManager() {
        // A viewType of 0 means a single-column list; any other value gives a grid of 4 columns.
        if (MediaSelectAdapter.viewType == 0) {
            fileRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        } else {
            fileRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Builds the FileItem now but lists its children in a task posted 20 ms later on the calling
     * thread's looper. Content URIs are listed with getChildren and plain paths with
     * listFoldersFirst. The result is then sorted again with compareFiles, so the menu's settings
     * decide the final order.
     */
    private void loadDirectory(String path) {
        Log.d("timi", "load data: " + path);
        FileItem item = new FileItem(path, getContext());
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (FileItem.isContentUri(path)) {
                    fileItems=item.getChildren();
                } else {
                    fileItems = item.listFoldersFirst();
                }


                // The listing keeps the sort that the user chose.
                Collections.sort(fileItems, (a, b) -> compareFiles(a, b));
                // getActivity() is null once the fragment is detached, and the view update is
                // skipped then.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(()->updateViews());
                }
            }
            private void updateViews() {
                fileAdapter.setItems(fileItems);
                // An empty folder shows emptyView in place of the list.
                emptyView.setVisibility(fileItems.size()==0?View.VISIBLE:View.GONE);
            }
        }, 20);


    }

    /**
     * Finds the bottom bar and its three actions; each action works on fileAdapter.selectedItems.
     */
    private void bindActions(View view) {

        bottomBar = view.findViewById(R.id.bottom_bar);
        openLayout = view.findViewById(R.id.open_layout);
        moveButton = view.findViewById(R.id.move_layout);
        deleteButton = view.findViewById(R.id.delete_layout);

        openLayout.setOnClickListener((v) -> openSelectedFile(v));

        moveButton.setOnClickListener((v) -> onMoveClick(v));

        deleteButton.setOnClickListener((v) -> onDeleteClick(v));

    }

    private void closeActivity(View v) {
        this.getActivity().finish();
    }

    /**
     * Marks the root label as selected; the other navigation paths set it back to its normal
     * style.
     */
    private void goToRoot(View v) {

        selectText.setTextColor(getResources().getColor(R.color.root_selected_text));
        selectText.setBackground(getResources().getDrawable(R.drawable.bg_root_selected));
        pathStack.clear();
        refreshPathList();
        loadDirectory(MimeUtils.getRootPath());
    }

    private void refreshPathList() {
        pathAdapter.setItems(pathStack);
    }

    private void toggleViewMode(View v) {
        // 1 - viewType flips between list (0) and grid (1); updateLayoutManager then reads the
        // static MediaSelectAdapter.viewType to pick the manager.
        fileAdapter.setViewType(1 - fileAdapter.viewType);
        updateLayoutManager();
    }

    private void onMoreClick(View v) {
        // Only shows the popup; dispatchPopupTouch hides it again when a touch lands outside it.
        sortMenuLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Kept as a field so deleteFiles, called from the confirm listener, can update the dialog that
     * onDeleteClick opened.
     */
    private ConfirmDialog progressDialog;

    /**
     * Nothing happens without a selection. The confirm listener captures the adapter's
     * selectedItems list as it is at the time of this click.
     */
    private void onDeleteClick(View v) {
        if (hasSelection()) {
            List<FileItem> selectedItems = fileAdapter.selectedItems;
            int folderCount = 0;
            int fileCount = 0;
            for (FileItem item : selectedItems) {
                if (item.dirFlag == 1) {
                    folderCount++;
                } else {
                    fileCount++;
                }
            }
            progressDialog = new ConfirmDialog(getContext());
            progressDialog.show();
            progressDialog.setContent(null, buildSelectionMessage(folderCount, fileCount), null);
            progressDialog.setOnConfirmListener(()->deleteFiles(selectedItems));
        }
    }

    private String buildSelectionMessage(int folderCount, int fileCount) {
        return "" + getResources().getString(R.string.delete_hint);
    }

    private void deleteFiles(List<FileItem> selectedItems) {

        // The current folder is resolved before deleting, so the reload below shows the folder
        // that held the deleted entries.
        int s = pathStack.size();
        String currentpath = s > 0 ? (pathStack.get(s - 1)).path : MimeUtils.getRootPath();

        progressDialog.updateProgress(0,"",false);
        // Items are deleted one after another on the thread that runs the confirm listener,
        // between the two progress updates.
        for (FileItem item : selectedItems) {
            item.deleteTree();
        }

        progressDialog.updateProgress(0,"",true);

        loadDirectory(currentpath);
        bottomBar.setVisibility(View.GONE);
    }

    /**
     * Checks only that selectedItems is non-null and non-empty; unlike onSelectionChanged, it does
     * not look at checked flags.
     */
    private boolean hasSelection() {
        return fileAdapter.selectedItems != null && fileAdapter.selectedItems.size() > 0;
    }

    private void onMoveClick(View v) {
        if (hasSelection()) {
            Intent intent = new Intent(getActivity(), MoveActivity.class);
            // The current folder is passed as the "path" extra, falling back to the root when the
            // stack is empty.
            intent.putExtra("path", pathStack.size() == 0 ? MimeUtils.getRootPath() : pathStack.get(pathStack.size() - 1).path);
            startActivityForResult(intent, 1001);
        }
    }

    /**
     * If any selected entry is a folder, the method shows a toast and opens nothing. One file is
     * opened by its type, several files are sent together as a URI list, and an empty selection
     * does nothing.
     */
    private void openSelectedFile(View v) {
        List<FileItem> list = fileAdapter.selectedItems;
        for (FileItem item : list) {
            if (item.dirFlag == 1) {
                FileOpener.showToast(getContext(), getResources().getString(R.string.not_support));
                return;
            }
        }

        if (list.size() == 1) {
            FileItem fi = list.get(0);
            if (fi.isImage()) {
                // decodeImage returns null when the file cannot be decoded, and that null is what
                // gets passed to openImage; a large picture is decoded at a fraction of its size.
                Bitmap image = FileOpener.decodeImage(fi.path);
                FileOpener.openImage(getActivity(),image);
            } else if (fi.isVideo()) {
                FileOpener.openVideo(getActivity(), fi.path);
            } else {
                FileOpener.openFile(getActivity(), fi.path);
            }
        } else if (list.size() > 1) {
            ArrayList<Uri> uriList = new ArrayList<>();
            for (FileItem item : list) {
                uriList.add(FileItemFactory.toUri(item.path));
            }
            FileOpener.openMultiple(getActivity(), uriList);
        }
    }


    /**
     * Checked puts files before folders and unchecked restores folders first; either way the
     * current list is re-sorted at once.
     */
    private void onSortOrderChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            folderOrder = 0;
            switchLabel.setText(R.string.sort_order_desc);
        } else {
            folderOrder = ASC;
            switchLabel.setText(R.string.sort_order_asc);
        }
        sortFiles();
    }

    @Override
    public void onDataChanged(Object data) {
        // The callback can arrive off the UI thread, so the list update is moved onto it.
        getActivity().runOnUiThread(() -> onDirectoryLoaded(data));
    }

    private void onDirectoryLoaded(Object data) {
        FileItem item = (FileItem) data;
        // At root any delivered item is accepted; otherwise only one whose path equals the top of
        // the stack replaces the list.
        if (pathStack.size() == 0 || item.path.equals(pathStack.get(pathStack.size() - 1).path)) {
            fileItems = item.children;
            Collections.sort(fileItems, FileItem::compare);
            fileAdapter.setItems(fileItems);

        }

    }

    /**
     * Re-sorts the list already loaded with the current settings, without reading the folder
     * again, and rebinds it to the adapter.
     */
    private void sortFiles() {
        Collections.sort(fileItems, (a, b) -> compareFiles(a, b));
        fileAdapter.setItems(fileItems);
    }

    /**
     * With dirFlag values of 0 and 1, a sum of 1 means one folder and one file; two folders or two
     * files fall through to compareByMode.
     */
    private int compareFiles(FileItem a, FileItem b) {
        if (a.dirFlag + b.dirFlag == 1) {
            // Directory-before-file only holds while folderOrder is ASC; when the switch sets it
            // to 0 the files come first, e.g. flags a=1, b=0 give 1 instead of -1.
            return folderOrder == ASC ? b.dirFlag - a.dirFlag : a.dirFlag - b.dirFlag;
        }

        return compareByMode(a, b);
    }

    private int compareByMode(FileItem a, FileItem b) {
        int result = 0;
        if (sortMode == SORT_BY_NAME) {
            // String.compareTo compares UTF-16 code units, so names are case-sensitive: "B" sorts
            // before "a".
            result = a.name.compareTo(b.name);
        } else if (sortMode == SORT_BY_TIME) {
            result = compareLong(a.lastModified, b.lastModified);
        } else if (sortMode == SORT_BY_FILESIZE) {
            result = compareLong(a.size, b.size);
        }
        // A sortDirection of 0 negates the result, reversing the order inside each group; an
        // unknown sortMode gives 0, so the two entries count as equal.
        return sortDirection == ASC ? result : -result;
    }

    private int compareLong(long a, long b) {
        // Reduces the comparison to 1, 0 or -1. Example: a=5, b=3 gives 1; a=3, b=3 gives 0.
        return a - b > 0 ? 1 : (a == b ? 0 : -1);
    }

    private void onSortByNameClick(View view) {
        sortByNameLayout.setBackgroundColor(getResources().getColor(R.color.sort_item_selected_bg));
        sortByTimeLayout.setBackgroundColor(getResources().getColor(R.color.sort_item_bg));
        sortBySizeLayout.setBackgroundColor(getResources().getColor(R.color.sort_item_bg));
        nameSortText.setTextColor(getResources().getColor(R.color.sort_item_selected_text));
        timeSortText.setTextColor(getResources().getColor(R.color.sort_item_text));
        sizeSortText.setTextColor(getResources().getColor(R.color.sort_item_text));
        // A second click on the active mode flips the direction, while switching modes keeps the
        // current direction. Example: name ascending, click name gives name descending, then click
        // time gives time descending.
        if (sortMode == SORT_BY_NAME) {
            sortDirection = 1 - sortDirection;
        }
        nameSortIcon.setImageResource(sortDirection == ASC ? R.drawable.ic_sort_asc : R.drawable.ic_sort_desc);
        timeSortIcon.setImageResource(R.drawable.ic_sort_none);
        sizeSortIcon.setImageResource(R.drawable.ic_sort_none);
        sortMode = SORT_BY_NAME;
        sortFiles();
    }

    private void onSortByTimeClick(View view) {
        sortByNameLayout.setBackgroundColor(getResources().getColor(R.color.sort_item_bg));
        sortByTimeLayout.setBackgroundColor(getResources().getColor(R.color.sort_item_selected_bg));
        sortBySizeLayout.setBackgroundColor(getResources().getColor(R.color.sort_item_bg));
        nameSortText.setTextColor(getResources().getColor(R.color.sort_item_text));
        timeSortText.setTextColor(getResources().getColor(R.color.sort_item_selected_text));
        sizeSortText.setTextColor(getResources().getColor(R.color.sort_item_text));
        // Same toggle rule as the name handler: the direction flips only when time is already the
        // active mode.
        if (sortMode == SORT_BY_TIME) {
            sortDirection = 1 - sortDirection;
        }
        nameSortIcon.setImageResource(R.drawable.ic_sort_none);
        timeSortIcon.setImageResource(sortDirection == ASC ? R.drawable.ic_sort_asc : R.drawable.ic_sort_desc);
        sizeSortIcon.setImageResource(R.drawable.ic_sort_none);
        sortMode = SORT_BY_TIME;
        sortFiles();
    }

    private void onSortBySizeClick(View view) {
        sortByNameLayout.setBackgroundColor(getResources().getColor(R.color.sort_item_bg));
        sortByTimeLayout.setBackgroundColor(getResources().getColor(R.color.sort_item_bg));
        sortBySizeLayout.setBackgroundColor(getResources().getColor(R.color.sort_item_selected_bg));
        nameSortText.setTextColor(getResources().getColor(R.color.sort_item_text));
        timeSortText.setTextColor(getResources().getColor(R.color.sort_item_text));
        sizeSortText.setTextColor(getResources().getColor(R.color.sort_item_selected_text));
        // Same toggle rule again: the direction flips only when size is already the active mode.
        if (sortMode == SORT_BY_FILESIZE) {
            sortDirection = 1 - sortDirection;
        }
        nameSortIcon.setImageResource(R.drawable.ic_sort_none);
        timeSortIcon.setImageResource(R.drawable.ic_sort_none);
        sizeSortIcon.setImageResource(sortDirection == ASC ? R.drawable.ic_sort_asc : R.drawable.ic_sort_desc);
        sortMode = SORT_BY_FILESIZE;
        sortFiles();
    }

    /**
     * 判断点击事件是否发生在指定的View内部
     */
    private boolean isTouchInside(View v, MotionEvent event) {
        // Builds the view's rectangle from its on-screen position and size; the edges count as
        // inside.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int top = location[1];
        int left = location[0];
        int bottom = top + v.getHeight();
        int right = left + v.getWidth();

        return event.getX() >= left && event.getX() <= right && event.getY() >= top && event.getY() <= bottom;
    }

    private void updateBottomBarVisibility() {
        // The bar follows the adapter's selection mode, so it reappears on resume if a selection
        // is still active.
        bottomBar.setVisibility(fileAdapter.selectionMode ? View.VISIBLE : View.GONE);
    }

    private void setupSortMenu() {
        ShadowHelper.setShadow(
                sortMenuLayout,
                Color.parseColor("#ffffff"),
                DensityUtils.dpToPx(getContext(), 8.0f),
                Color.parseColor("#66000000"),
                DensityUtils.dpToPx(getContext(), 10.0f),
                0,
                0
        );
        // The switch handler and the three sort rows all end in sortFiles, so each change reorders
        // the list on screen.
        sortOrderSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onSortOrderChanged(buttonView, isChecked));
        sortByNameLayout.setOnClickListener(view -> onSortByNameClick(view));
        sortByTimeLayout.setOnClickListener(view -> onSortByTimeClick(view));
        sortBySizeLayout.setOnClickListener(view -> onSortBySizeClick(view));
    }

    private void onNewFolderClick(View v) {
        NewFolderDialog dialog = new NewFolderDialog(getActivity());
        dialog.show();
        // The dialog stays open after a failed create and is closed only in createFolder after a
        // success.
        dialog.setOnNameConfirmedListener(name -> createFolder(dialog, name));
    }

    private void createFolder(NewFolderDialog dialog, String name) {
        int s = pathStack.size();
        String currentpath = s > 0 ? (pathStack.get(s - 1)).path : MimeUtils.getRootPath();

        // The new folder goes under the top of the stack, or under the root when the stack is
        // empty; on success the folder is reloaded so the new entry appears.
        if (MimeUtils.createDirectory(currentpath + "/" + name)) {
            FileOpener.showToast(getContext(), getResources().getString(R.string.new_folder_succuess));
            dialog.dismiss();
            loadDirectory(currentpath);
        } else {
            // On failure only a toast is shown and the dialog stays open for another name.
            FileOpener.showToast(getContext(), getResources().getString(R.string.new_folder_failure));
        }
    }

}
