/*
 * Checks the big-files screen against files on a test storage: which files it lists and in what
 * order, and opening one or several selected files. It also covers deleting through a confirm
 * dialog and asking for all-files access. Each test starts from a reset storage with access
 * granted, and open waits for the list to fill before the test acts on it.
 */
package com.brilemex.filepick;

import static com.brilemex.filepick.Fixtures.chosen;
import static com.brilemex.filepick.Fixtures.nextStarted;
import static com.brilemex.filepick.Fixtures.row;
import static com.brilemex.filepick.Fixtures.rows;
import static com.brilemex.filepick.Fixtures.settle;
import static com.brilemex.filepick.Fixtures.sparse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.FileItem;
import app.res.IdRes;
import app.res.StringRes;
import com.brilemex.filepick.ui.big.BigFileListActivity;
import com.brilemex.filepick.ui.big.FileListAdapter;
import dialog.ConfirmDialog;
import dialog.PermissionDialog;
import loading.LoadingDialog;
import util.FileItemFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BigFileListTest {
    private static final long MB = 1024 * 1024;

    private File big1;
    private File big2;
    private BigFileListActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
        Fixtures.allFilesAccess(true);
        // Of these four, only the two of 10 MB or more should be listed. almost.bin, one byte
        // short, must be left out, and big2 sits in a subfolder, so the scan has to go into
        // folders.
        sparse("Download/small.txt", MB);
        sparse("Download/almost.bin", 10 * MB - 1);
        big2 = sparse("Download/sub/big2.zip", 12 * MB);
        big1 = sparse("Movies/big1.mp4", 30 * MB);
    }

    private void open() throws Exception {
        activity = Fixtures.start(BigFileListActivity.class);
        list = activity.findViewById(IdRes.recycler_view);
        // Nothing is asserted until the adapter has a row, since the list fills after the activity
        // starts.
        Fixtures.waitFor(() -> list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void scanListsOnlyBigFilesLargestFirst() throws Exception {
        open();
        // The largest comes first, 30 MB before 12 MB. The size cell shows "12MB" with no space,
        // unlike the delete message.
        assertEquals(Arrays.asList("big1.mp4", "big2.zip"), rows(list));
        assertEquals("12MB", ((TextView) row(list, 1).findViewById(res.ViewIds.file_size)).getText());
        // The loading dialog was the last one shown, and it must be dismissed once the scan is
        // done.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(StringRes.big_files),
                ((TextView) activity.findViewById(IdRes.title_tv_title)).getText());
    }

    @Test
    public void openHandsOnOneOrSeveralFilesButNoFolder() throws Exception {
        open();
        // A long press enters selection mode with that row selected and shows the bottom bar,
        // whose first button opens the selection.
        row(list, 1).performLongClick();
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.bottom_bar).getVisibility());
        activity.findViewById(IdRes.bar_bt1).performClick();
        Intent one = chosen();
        assertEquals(Intent.ACTION_VIEW, one.getAction());
        // One file opens with ACTION_VIEW, with its content URI as data and the type taken from
        // its extension, zip here.
        assertEquals(FileItemFactory.toUri(big2.getPath()), one.getData());
        assertEquals("application/zip", one.getType());

        // In selection mode a plain click adds row 0, so the two files go out together as a stream
        // list, big2 then big1.
        row(list, 0).performClick();
        activity.findViewById(IdRes.bar_bt1).performClick();
        assertEquals(Arrays.asList(FileItemFactory.toUri(big2.getPath()), FileItemFactory.toUri(big1.getPath())),
                chosen().getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        // A folder is put straight into the adapter's selection to reach the refusal path, which
        // shows a toast and starts nothing.
        FileItem folder = new FileItem(big2.getParent());
        folder.dirFlag = 1;
        ((FileListAdapter) list.getAdapter()).selectedItems.add(folder);
        activity.findViewById(IdRes.bar_bt1).performClick();
        assertEquals(activity.getString(StringRes.choose_one_file_too_open), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // The first back press only leaves selection mode; the second finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertFalse(((FileListAdapter) list.getAdapter()).selectionMode);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingSelectionDropsWhatWasSelected() throws Exception {
        open();
        // Back must clear the selection: after a new long press on row 0, only big1 is opened.
        row(list, 1).performLongClick();
        activity.onBackPressed();
        row(list, 0).performLongClick();
        activity.findViewById(IdRes.bar_bt1).performClick();
        assertEquals(FileItemFactory.toUri(big1.getPath()), chosen().getData());
    }

    @Test
    public void deleteRemovesTheSelectedFilesAndTellsHowMuch() throws Exception {
        open();
        row(list, 1).performLongClick();
        activity.findViewById(IdRes.bar_bt3).performClick();
        ConfirmDialog dialog = Fixtures.dialog();
        TextView message = dialog.findViewById(android.R.id.message);
        // Confirming deletes only big2, removes its row, and turns the dialog's message into a
        // result naming the count and size.
        assertTrue(message.getText().toString().contains("1个文件（12 MB）"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertFalse(big2.exists());
        assertTrue(big1.exists());
        assertEquals(Arrays.asList("big1.mp4"), rows(list));
        assertEquals("Deleted 1 files (12 MB)", message.getText().toString());
    }

    @Test
    public void withoutAccessItAsksForItAndOpensTheSettingsAndScansOnReturn() throws Exception {
        Fixtures.allFilesAccess(false);
        // The activity is built directly so that the same controller can later be taken through a
        // return from the settings screen.
        ActivityController<BigFileListActivity> controller = Robolectric.buildActivity(BigFileListActivity.class).setup();
        PermissionDialog dialog = Fixtures.dialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, nextStarted().getAction());

        Fixtures.allFilesAccess(true);
        // Pausing, stopping and resuming again acts as the return from settings with access now
        // granted, which must start the scan.
        controller.pause().stop().restart().start().resume();
        RecyclerView list = controller.get().findViewById(IdRes.recycler_view);
        Fixtures.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("big1.mp4", "big2.zip"), rows(list));
    }
}
