/*
 * Robolectric tests of the folder browser, driven through its views: each test writes files under
 * the emulated storage, opens FolderActivity with open(), taps rows and buttons, and checks the
 * rows shown and the files left on disk. Fixtures.reset() runs before every test, because the app
 * keeps listing caches, layout modes and selections in statics that would otherwise carry over.
 * Background work is let through with settle(), which idles the main looper for 200 ms after a
 * tap. The move tests also run MoveActivity and then hand its result back to the browser, the way
 * the system would.
 */
package com.brilemex.filepick;

import static com.brilemex.filepick.Fixtures.chosen;
import static com.brilemex.filepick.Fixtures.day;
import static com.brilemex.filepick.Fixtures.nextStarted;
import static com.brilemex.filepick.Fixtures.row;
import static com.brilemex.filepick.Fixtures.rows;
import static com.brilemex.filepick.Fixtures.settle;
import static com.brilemex.filepick.Fixtures.storage;
import static com.brilemex.filepick.Fixtures.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableRes;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.brilemex.filepick.ui.FolderActivity;
import com.brilemex.filepick.ui.MoveActivity;
import dialog.ConfirmDialog;
import dialog.NewFolderDialog;
import util.FileItemFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class FolderTest {
    /**
     * Kept so the move test can pause and resume the browser around handing it MoveActivity's
     * result.
     */
    private ActivityController<FolderActivity> controller;
    private FolderActivity activity;

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
    }

    private RecyclerView open() {
        // setup() runs the activity through create, start and resume, so the first listing has
        // already been requested.
        controller = Robolectric.buildActivity(FolderActivity.class).setup();
        activity = controller.get();
        // Idling the main looper lets the listing post its rows before the caller reads them.
        settle();
        return activity.findViewById(R.id.fileRecyclerView);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * Finds the first EditText depth-first, so the dialog's text field can be filled without
     * knowing its id; returns null if the tree holds none.
     */
    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The instanceof check sits in the loop condition, so a plain View is never cast and the
        // loop is skipped.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void browsingEntersFoldersAndBackStepsUp() throws Exception {
        // Rows come back folders first, then files by name, and the dot file is left out, which
        // gives A, C, p.png.
        write("A/B/b.txt", day(1, 10), "b");
        write("A/a1.txt", day(1, 10), "a");
        new File(storage(), "C").mkdirs();
        File picture = write("p.png", day(1, 10), "p");
        write(".hidden", day(1, 10), "h");
        RecyclerView list = open();
        RecyclerView path = activity.findViewById(R.id.path_recycler_view);
        assertEquals(Arrays.asList("A", "C", "p.png"), rows(list));
        // A holds B and a1.txt, so its second text counts two items.
        assertEquals(Arrays.asList("A", "2 items"), Fixtures.texts(row(list, 0)).subList(0, 2));

        row(list, 0).performClick();
        settle();
        assertEquals(Arrays.asList("B", "a1.txt"), rows(list));
        row(list, 0).performClick();
        settle();
        assertEquals(Arrays.asList("b.txt"), rows(list));
        // The path bar holds one entry per level below the storage root, each written with a
        // leading "> ".
        assertEquals(Arrays.asList("> A", "> B"), rows(path));

        // Tapping the first path entry goes back to A and drops the entries below it.
        row(path, 0).performClick();
        settle();
        assertEquals(Arrays.asList("B", "a1.txt"), rows(list));
        assertEquals(Arrays.asList("> A"), rows(path));
        activity.onBackPressed();
        settle();
        assertEquals(Arrays.asList("A", "C", "p.png"), rows(list));
        // At the storage root the path bar is empty.
        assertEquals(Collections.emptyList(), rows(path));

        // Row 2 is p.png; a picture opens the photo preview with its full path rather than
        // entering anything.
        row(list, 2).performClick();
        assertEquals(picture.getPath(), nextStarted().getStringExtra(BGAPhotoPreviewActivity.EXTRA_PHOTO_PATH));
        // Back at the root finishes the activity instead of stepping up.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // A fresh activity is opened so the header's back arrow can be checked on its own.
        open();
        click(R.id.iv_header_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void browsingLeavesNoListingThreadsRunning() throws Exception {
        write("A/B/b.txt", day(1, 10), "b");
        // Threads alive before the screen opens are noted, so only threads started by the listing
        // are checked afterwards.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        RecyclerView list = open();
        row(list, 0).performClick();
        settle();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // The "pool-" prefix is the one given to threads by the default thread factory of
            // java.util.concurrent executors.
            if (!before.contains(thread) && thread.getName().startsWith("pool-")) {
                // Each new pool thread gets 5 s to end; one still alive fails with its name as the
                // message.
                thread.join(5000);
                assertFalse(thread.getName(), thread.isAlive());
            }
        }
    }

    @Test
    public void aPictureStillLoadingDoesNotLandOnTheRowThatTakesItsPlace() throws Exception {
        // Both root rows and both rows of A are laid out the same way: root is A then p.png, A
        // holds B and C, so row 1 is a picture before the tap and a folder after it.
        new File(storage(), "A/B").mkdirs();
        new File(storage(), "A/C").mkdirs();
        write("p.png", day(1, 10), "p");
        // Glide's loads wait until the rows have been rebound for the next folder.
        CountDownLatch release = new CountDownLatch(1);
        List<Thread> loaders = new ArrayList<>();
        // Every thread made for Glide's disk-cache and source work blocks on the latch before
        // running its job, so the load of p.png cannot finish while the root listing is shown.
        GlideExecutor held = GlideExecutor.newSourceBuilder().setThreadTimeoutMillis(100).setThreadFactory(work -> {
            Thread thread = new Thread(() -> {
                try {
                    release.await();
                } catch (InterruptedException e) {
                    return;
                }
                work.run();
            });
            loaders.add(thread);
            return thread;
        }).build();
        // Glide is rebuilt with the holding executor so this test controls when picture loads
        // complete.
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder().setDiskCacheExecutor(held).setSourceExecutor(held));
        try {
            RecyclerView list = open();
            assertEquals(Arrays.asList("A", "p.png"), rows(list));
            row(list, 0).performClick();
            settle();
            assertEquals(Arrays.asList("B", "C"), rows(list));
            // This is the same view that showed p.png, now rebound for folder C; its folder
            // drawable is kept to compare later.
            ImageView icon = row(list, 1).findViewById(DrawableRes.fileThumbnail);
            Drawable folder = icon.getDrawable();
            release.countDown();
            // The loop runs over a copy, since the factory may add threads to the list while it
            // runs.
            for (Thread loader : new ArrayList<>(loaders)) {
                loader.join(5000);
            }
            settle();
            // The drawable must be the very same object, showing the late picture result was not
            // put into the reused view.
            assertSame(folder, icon.getDrawable());
        } finally {
            // Counting down again frees any loader still waiting if an assertion failed first, and
            // tearDown drops the custom Glide for later tests.
            release.countDown();
            Glide.tearDown();
        }
    }

    @Test
    public void theGridToggleSwitchesToFourColumns() throws Exception {
        write("a.txt", day(1, 10), "a");
        RecyclerView list = open();
        click(R.id.btn_grid_toggle);
        // The grid has 4 columns, and toggling again puts back a layout manager that is not a
        // grid.
        assertEquals(4, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("a.txt"), rows(list));
        click(R.id.btn_grid_toggle);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void sortOrdersByNameTimeAndSizeAndTheSwitchPutsFilesFirst() throws Exception {
        // Sizes are 3, 1 and 2 bytes and days 1, 3 and 2, so each sort key gives a different
        // order.
        write("b.txt", day(1, 10), "bbb");
        write("a.txt", day(3, 10), "a");
        write("c.txt", day(2, 10), "cc");
        new File(storage(), "D").mkdirs();
        RecyclerView list = open();
        // By default folders come first and files are sorted by name ascending.
        assertEquals(Arrays.asList("D", "a.txt", "b.txt", "c.txt"), rows(list));
        click(R.id.btn_more);
        View menu = activity.findViewById(R.id.sort_menu_layout);
        assertEquals(View.VISIBLE, menu.getVisibility());

        // Choosing the name sort again flips it, so files run c, b, a while the folder stays
        // first.
        click(R.id.sort_by_name_layout);
        assertEquals(Arrays.asList("D", "c.txt", "b.txt", "a.txt"), rows(list));
        // Sorting by date starts newest first: a is day 3, c day 2, b day 1.
        click(R.id.sort_by_data_layout);
        assertEquals(Arrays.asList("D", "a.txt", "c.txt", "b.txt"), rows(list));
        // A second tap on the date key flips it to oldest first.
        click(R.id.sort_by_data_layout);
        assertEquals(Arrays.asList("D", "b.txt", "c.txt", "a.txt"), rows(list));
        // Size sort starts smallest first: a is 1 byte, c 2, b 3.
        click(R.id.sort_by_file_size_layout);
        assertEquals(Arrays.asList("D", "a.txt", "c.txt", "b.txt"), rows(list));
        ((Switch) activity.findViewById(R.id.sort_order_switch)).setChecked(true);
        // The switch moves the folder after the files and keeps the size order among them.
        assertEquals(Arrays.asList("a.txt", "c.txt", "b.txt", "D"), rows(list));

        long now = SystemClock.uptimeMillis();
        // A touch at (5, 600), outside the sort menu, must hide the menu.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 600, 0));
        assertEquals(View.GONE, menu.getVisibility());

        // x.txt is 2 bytes and y.txt 1, so inside D the size order puts y first.
        write("D/x.txt", day(1, 10), "xx");
        write("D/y.txt", day(1, 10), "y");
        // With files first, D is now the last row, at position 3.
        row(list, 3).performClick();
        settle();
        assertEquals(Arrays.asList("y.txt", "x.txt"), rows(list));
    }

    @Test
    public void newFolderIsMadeOnceAndAnExistingNameFails() throws Exception {
        RecyclerView list = open();
        click(R.id.btn_new_folder);
        NewFolderDialog dialog = Fixtures.dialog();
        field(dialog.getWindow().getDecorView()).setText("Docs");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(new File(storage(), "Docs").isDirectory());
        // A new name makes the folder, shows the success toast, closes the dialog and lists the
        // folder.
        assertEquals(activity.getString(R.string.new_folder_succuess), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("Docs"), rows(list));

        click(R.id.btn_new_folder);
        NewFolderDialog again = Fixtures.dialog();
        field(again.getWindow().getDecorView()).setText("Docs");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Reusing the name shows the failure toast and keeps the dialog open; no settle is needed
        // since the check is immediate.
        assertEquals(activity.getString(R.string.new_folder_failure), ShadowToast.getTextOfLatestToast());
        assertTrue(again.isShowing());
    }

    @Test
    public void selectionOpensFilesButNotFolders() throws Exception {
        new File(storage(), "A").mkdirs();
        File p = write("p.png", day(1, 10), "p");
        File z = write("z.txt", day(1, 10), "z");
        RecyclerView list = open();
        // Rows are A, p.png and z.txt; a long press on z.txt starts selection and shows the bottom
        // bar.
        row(list, 2).performLongClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_bar).getVisibility());
        click(R.id.open_layout);
        Intent one = chosen();
        // A single file is opened through the chooser with its content Uri and a type taken from
        // its extension.
        assertEquals(FileItemFactory.toUri(z.getPath()), one.getData());
        assertEquals("text/plain", one.getType());

        // Once selection is on, a plain tap adds p.png rather than opening it.
        row(list, 1).performClick();
        click(R.id.open_layout);
        // Several files go out as EXTRA_STREAM in the order they were picked, z before p, not in
        // list order.
        assertEquals(Arrays.asList(FileItemFactory.toUri(z.getPath()), FileItemFactory.toUri(p.getPath())),
                chosen().getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        row(list, 0).performClick();
        click(R.id.open_layout);
        // With folder A also selected, open shows the not-supported toast and starts nothing.
        assertEquals(activity.getString(R.string.not_support), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void deleteRemovesFilesAndWholeFolders() throws Exception {
        write("A/B/b.txt", day(1, 10), "b");
        write("A/a1.txt", day(1, 10), "a");
        // The dangling link inside A checks that removing a folder also removes entries that point
        // nowhere.
        Files.createSymbolicLink(new File(storage(), "A/gone").toPath(), new File(storage(), "nowhere").toPath());
        write("z.txt", day(1, 10), "z");
        write("keep.txt", day(1, 10), "k");
        RecyclerView list = open();
        // Rows are A, keep.txt and z.txt; z.txt and A are selected, leaving keep.txt alone.
        row(list, 2).performLongClick();
        row(list, 0).performClick();
        click(R.id.delete_layout);
        ConfirmDialog dialog = Fixtures.dialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(new File(storage(), "A").exists());
        assertFalse(new File(storage(), "z.txt").exists());
        assertEquals(Arrays.asList("keep.txt"), rows(list));
    }

    @Test
    public void leavingSelectionDropsWhatWasSelected() throws Exception {
        File a = write("a.txt", day(1, 10), "a");
        File b = write("b.txt", day(1, 10), "b");
        RecyclerView list = open();
        row(list, 0).performLongClick();
        // Back leaves selection mode and must clear a.txt from it, so only b.txt is deleted.
        activity.onBackPressed();
        row(list, 1).performLongClick();
        click(R.id.delete_layout);
        Fixtures.<ConfirmDialog>dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(a.exists());
        assertFalse(b.exists());
    }

    @Test
    public void moveHereMovesTheSelectionAndTheBrowserShowsTheFolder() throws Exception {
        new File(storage(), "D").mkdirs();
        write("x.txt", day(1, 10), "x");
        write("y.txt", day(1, 10), "y");
        RecyclerView list = open();
        // Rows are D, x.txt and y.txt; both files are selected before moving.
        row(list, 1).performLongClick();
        row(list, 2).performClick();
        click(R.id.move_layout);
        Intent moveIntent = nextStarted();
        assertEquals(MoveActivity.class.getName(), moveIntent.getComponent().getClassName());

        // MoveActivity is started by hand from the intent the browser sent, as Robolectric does
        // not launch it.
        MoveActivity move = Fixtures.start(MoveActivity.class, moveIntent);
        settle();
        RecyclerView folders = move.findViewById(R.id.fileRecyclerView);
        // The move picker lists folders only, so D is its one row.
        assertEquals(Arrays.asList("D"), rows(folders));
        row(folders, 0).performClick();
        move.findViewById(R.id.move_layout).performClick();
        assertTrue(move.isFinishing());
        // After moving, the picker finishes with result code 1001, and both files have left the
        // root.
        assertEquals(1001, shadowOf(move).getResultCode());
        assertTrue(new File(storage(), "D/x.txt").exists());
        assertFalse(new File(storage(), "y.txt").exists());

        // The result is delivered between pause and resume, matching how a returning activity
        // receives it.
        controller.pause();
        shadowOf(activity).receiveResult(moveIntent, shadowOf(move).getResultCode(), shadowOf(move).getResultIntent());
        controller.resume();
        settle();
        // The browser then shows D, holding both moved files, with D in its path bar.
        assertEquals(Arrays.asList("x.txt", "y.txt"), rows(list));
        assertEquals(Arrays.asList("> D"), rows(activity.findViewById(R.id.path_recycler_view)));
    }

    @Test
    public void backOutOfThePickerMovesNothing() throws Exception {
        new File(storage(), "D").mkdirs();
        File x = write("x.txt", day(1, 10), "x");
        RecyclerView list = open();
        row(list, 1).performLongClick();
        click(R.id.move_layout);
        MoveActivity move = Fixtures.start(MoveActivity.class, nextStarted());
        move.onBackPressed();
        assertTrue(move.isFinishing());
        // Backing out of the picker cancels, and the selected file stays where it was.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(move).getResultCode());
        assertTrue(x.exists());
    }
}
