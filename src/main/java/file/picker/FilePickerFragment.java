/*
 * Keeps the folder being browsed as pathStack, a list of FileItem folders below the storage root.
 * navigate rebuilds the stack from a path string, folder taps push onto it, and breadcrumb taps
 * cut it back. Each change calls showFolder, which lists the current folder's subfolders and
 * redraws both lists. scheduleNavigate may run before the views exist, so the path waits in
 * pendingPath until onViewCreated opens it.
 */
package file.picker;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.picker.FileListAdapter;
import app.media.picker.MediaSelectAdapter;
import app.media.picker.PathAdapter;
import app.model.FileItem;
import util.MimeUtils;

import com.brilemex.filepick.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the folder that the items selected in the folder screen move to: it browses folders, and
 * "move here" moves them into the folder shown and returns it as the result.
 */
public class FilePickerFragment extends Fragment {
    /**
     * The result code handed to setResult after a move; the folder moved to travels in the "path"
     * extra.
     */
    private static final int RESULT_MOVED = 1001;

    private FileListAdapter folderAdapter;
    private PathAdapter pathAdapter;
    private final List<FileItem> pathStack = new ArrayList<>();
    private String pendingPath;

    /**
     * Opens the folder once the views exist, or at once when they do.
     */
    public void scheduleNavigate(String path) {
        pendingPath = path;
        if (getView() != null) {
            navigate(path);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picker, container, false);
        folderAdapter = new FileListAdapter(getActivity());
        folderAdapter.setSelectionListener(item -> {
            pathStack.add(item);
            showFolder();
        });
        pathAdapter = new PathAdapter(getActivity());
        pathAdapter.setOnPathClickListener(item -> {
            // Drops every entry after the tapped one, which makes it the current folder. For
            // example, stack [A, B, C] and a tap on A leaves [A].
            pathStack.subList(pathStack.indexOf(item) + 1, pathStack.size()).clear();
            showFolder();
        });
        RecyclerView folders = view.findViewById(R.id.fileRecyclerView);
        folders.setLayoutManager(new LinearLayoutManager(getActivity()));
        folders.setAdapter(folderAdapter);
        RecyclerView path = view.findViewById(R.id.path_recycler_view);
        path.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        path.setAdapter(pathAdapter);
        view.findViewById(R.id.iv_header_back).setOnClickListener(v -> closeActivity());
        view.findViewById(R.id.tv_select).setOnClickListener(v -> navigate(MimeUtils.getRootPath()));
        view.findViewById(R.id.move_layout).setOnClickListener(v -> moveHere());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navigate(pendingPath == null ? MimeUtils.getRootPath() : pendingPath);
    }

    private void navigate(String path) {
        pathStack.clear();
        String root = MimeUtils.getRootPath();
        String current = root;
        // Strips the root prefix, then adds one folder per path segment, skipping the empty
        // segments left by doubled or trailing slashes. For example, root /r and path /r/a/b give
        // /r/a and /r/a/b. The min keeps a path shorter than the root from throwing; it then
        // yields an empty stack.
        for (String name : path.substring(Math.min(root.length(), path.length())).split("/")) {
            if (!name.isEmpty()) {
                current += "/" + name;
                FileItem item = new FileItem(current);
                item.name = name;
                item.dirFlag = 1;
                pathStack.add(item);
            }
        }
        showFolder();
    }

    private String currentPath() {
        // An empty stack means the root itself.
        return pathStack.isEmpty() ? MimeUtils.getRootPath() : pathStack.get(pathStack.size() - 1).path;
    }

    private void showFolder() {
        List<FileItem> folders = new ArrayList<>();
        // Keeps only entries with dirFlag 1, then sorts them by name with case-sensitive
        // String.compareTo, whatever order listFoldersFirst returned.
        for (Object child : new FileItem(currentPath()).listFoldersFirst()) {
            if (((FileItem) child).dirFlag == 1) {
                folders.add((FileItem) child);
            }
        }
        folders.sort((a, b) -> a.name.compareTo(b.name));
        folderAdapter.setItems(folders);
        pathAdapter.setItems(pathStack);
    }

    private void moveHere() {
        String target = currentPath();
        for (FileItem item : MediaSelectAdapter.selectedItems) {
            new File(item.path).renameTo(new File(target, item.name));
        }
        getActivity().setResult(RESULT_MOVED, new Intent().putExtra("path", target));
        getActivity().finish();
    }

    /**
     * Leaves without moving anything.
     */
    public void closeActivity() {
        getActivity().finish();
    }
}
