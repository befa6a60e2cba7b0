/*
 * Checks the document screen, a ViewPager2 of file-type tabs whose pages each hold a
 * FileListFragment, against small files written on set days. Each test opens the activity at a tab
 * index given in the intent. It then moves between pages through the pager and finds each page's
 * fragment by the tag the pager gives it. From there it drives selection, sharing, deleting,
 * layout toggling, recreation, empty tabs and the all-files-access prompt.
 */
package com.brilemex.filepick;

import static com.brilemex.filepick.Fixtures.chosen;
import static com.brilemex.filepick.Fixtures.day;
import static com.brilemex.filepick.Fixtures.nextStarted;
import static com.brilemex.filepick.Fixtures.row;
import static com.brilemex.filepick.Fixtures.rows;
import static com.brilemex.filepick.Fixtures.settle;
import static com.brilemex.filepick.Fixtures.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.gallery.FileGridAdapter;
import app.gallery.FileListAdapter;
import app.gallery.FileListFragment;
import app.model.FileItem;
import app.res.DrawableRes;
import app.res.StringRes;
import com.brilemex.filepick.ui.doc.DocumentListActivity;
import com.google.android.material.tabs.TabLayout;
import dialog.ConfirmDialog;
import dialog.PermissionDialog;
import res.ViewIds;
import util.FileItemFactory;
import util.FileRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DocumentListTest {
    private ActivityController<DocumentListActivity> controller;
    private DocumentListActivity activity;

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
        Fixtures.allFilesAccess(true);
        // There are six files, one for each type tab: five on day 1 at rising hours, and b.pdf on
        // day 2. The hours fix the order within a day, d.tar.gz tests matching on the last
        // extension, and f.dat tests an unknown type.
        write("Download/a.txt", day(1, 10), "a");
        write("Download/b.pdf", day(2, 10), "b");
        write("Download/c.pptx", day(1, 11), "c");
        write("Download/d.tar.gz", day(1, 12), "d");
        write("Download/e.apk", day(1, 13), "e");
        write("Download/f.dat", day(1, 14), "f");
    }

    private DocumentListActivity open(int tab) {
        // The starting tab is passed in the tabIndex extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentListActivity.class).putExtra("tabIndex", tab);
        controller = Robolectric.buildActivity(DocumentListActivity.class, intent).setup();
        activity = controller.get();
        settle();
        return activity;
    }

    /**
     * A press held past the long-press time, then let go, as a finger gives it.
     */
    private static void holdAndRelease(View view) {
        // Down and up share one downTime, and the looper runs past the long-press timeout between
        // them. The view's own long-press detection therefore fires, as on a device, instead of a
        // direct performLongClick.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        settle();
    }

    /**
     * The fragment of the page at that position (the pager tags it with the page's id).
     */
    private Fragment page(int position) {
        ViewPager2 pager = activity.findViewById(ViewIds.content);
        // FragmentStateAdapter tags each fragment with "f" plus its item id, so this finds the
        // live fragment. It returns null for a page that was never created.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(position));
    }

    /**
     * The list of the tab at that position, once its files are loaded.
     */
    private RecyclerView tab(int position) throws Exception {
        ((ViewPager2) activity.findViewById(ViewIds.content)).setCurrentItem(position, false);
        // A page's view exists only after the pager has laid it out, so the test settles before
        // looking it up.
        settle();
        RecyclerView list = page(position).getView().findViewById(DrawableRes.fileList);
        // A non-null adapter marks the tab's files as loaded.
        Fixtures.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private View bar() {
        // The bottom bar is looked up in page 0's view, so the tests that use it act on the first
        // tab.
        return page(0).getView().findViewById(DrawableRes.bottomBar);
    }

    @Test
    public void eachTabListsItsTypeByDay() throws Exception {
        open(4);
        TabLayout tabs = activity.findViewById(ViewIds.tab_layout);
        // Tab 4 is selected from the extra and titled ZIP, and it holds d.tar.gz, which is matched
        // by its last extension.
        assertEquals(4, tabs.getSelectedTabPosition());
        assertEquals("ZIP", ((TextView) tabs.getTabAt(4).getCustomView().findViewById(ViewIds.tab_title)).getText());
        assertEquals(Arrays.asList("2026-03-01 | 1 items", "d.tar.gz"), rows(tab(4)));

        // Tab 0 holds all six files under day headers that give the date and the item count. Days
        // run newest first, and so do the files within a day: f.dat at 14h comes first and a.txt
        // at 10h last.
        assertEquals(Arrays.asList("2026-03-02 | 1 items", "b.pdf", "2026-03-01 | 5 items",
                "f.dat", "e.apk", "d.tar.gz", "c.pptx", "a.txt"), rows(tab(0)));
        assertEquals(Arrays.asList("2026-03-01 | 1 items", "a.txt"), rows(tab(1)));
        assertEquals(Arrays.asList("2026-03-02 | 1 items", "b.pdf"), rows(tab(2)));
        assertEquals(Arrays.asList("2026-03-01 | 1 items", "c.pptx"), rows(tab(3)));
        assertEquals(Arrays.asList("2026-03-01 | 1 items", "e.apk"), rows(tab(5)));
        assertEquals(Arrays.asList("2026-03-01 | 1 items", "f.dat"), rows(tab(6)));
    }

    @Test
    public void aRecreatedScreenKeepsTheTypeOfEachTab() throws Exception {
        open(4);
        // Recreation rebuilds the activity and restores its fragments, and tab 4 must still list
        // only d.tar.gz.
        activity = controller.recreate().get();
        settle();
        assertEquals(Arrays.asList("2026-03-01 | 1 items", "d.tar.gz"), rows(tab(4)));
    }

    @Test
    public void aLoadEndingAfterTheScreenClosedTouchesNothing() throws Exception {
        open(0);
        Fragment fragment = page(0);
        // The activity is destroyed first, and then the private loadFiles is called by reflection
        // on its old fragment. The test passes only if that call throws nothing.
        controller.pause().stop().destroy();
        Method load = FileListFragment.class.getDeclaredMethod("loadFiles");
        load.setAccessible(true);
        load.invoke(fragment);
    }

    @Test
    public void anEmptyTabShowsItsEmptyView() throws Exception {
        // With a.txt gone, the txt tab has no rows at all, not even a day header, and its empty
        // view is shown.
        new File(Fixtures.storage(), "Download/a.txt").delete();
        open(1);
        assertEquals(0, tab(1).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page(1).getView().findViewById(DrawableRes.emptyView).getVisibility());
    }

    @Test
    public void theToggleRelaysEveryOpenTab() throws Exception {
        open(0);
        // Visiting tab 1 and coming back creates its fragment, so the toggle has at least two open
        // tabs to switch.
        tab(1);
        tab(0);
        activity.findViewById(ViewIds.layout_toggle).performClick();
        int open = 0;
        // Every created fragment must switch to the list adapter, not only the visible one.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            RecyclerView list = fragment.getView().findViewById(DrawableRes.fileList);
            assertTrue(list.getAdapter() instanceof FileListAdapter);
            open++;
        }
        assertTrue(open >= 2);
        assertEquals(Arrays.asList("2026-03-01 | 1 items", "a.txt"), rows(tab(1)));

        activity.findViewById(ViewIds.layout_toggle).performClick();
        assertTrue(tab(1).getAdapter() instanceof FileGridAdapter);
    }

    @Test
    public void shareHandsOnOneOrSeveralFilesButNoFolder() throws Exception {
        open(0);
        RecyclerView list = tab(0);
        File a = new File(Fixtures.storage(), "Download/a.txt");
        File b = new File(Fixtures.storage(), "Download/b.pdf");
        // Row 7 is a.txt, the last row of tab 0. One selected file goes out as ACTION_SEND with a
        // single stream extra.
        row(list, 7).performLongClick();
        assertEquals(View.VISIBLE, bar().getVisibility());
        bar().findViewById(DrawableRes.shareButton).performClick();
        Intent one = chosen();
        assertEquals(Intent.ACTION_SEND, one.getAction());
        assertEquals(FileItemFactory.toUri(a.getPath()), one.getParcelableExtra(Intent.EXTRA_STREAM));

        // Row 1 is b.pdf. With two files selected, the share becomes ACTION_SEND_MULTIPLE, listing
        // a.txt then b.pdf in the order they were selected.
        row(list, 1).performClick();
        bar().findViewById(DrawableRes.shareButton).performClick();
        Intent two = chosen();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, two.getAction());
        assertEquals(Arrays.asList(FileItemFactory.toUri(a.getPath()), FileItemFactory.toUri(b.getPath())),
                two.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aHeldPressSelectsTheFileInGridAndList() throws Exception {
        open(0);
        Uri b = FileItemFactory.toUri(new File(Fixtures.storage(), "Download/b.pdf").getPath());
        // The held press is tried first in the default grid, then in list mode after the toggle,
        // so both adapters' long-press handling is covered.
        holdAndRelease(row(tab(0), 1));
        bar().findViewById(DrawableRes.shareButton).performClick();
        assertEquals(b, chosen().getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(ViewIds.layout_toggle).performClick();
        holdAndRelease(row(tab(0), 1));
        bar().findViewById(DrawableRes.shareButton).performClick();
        assertEquals(b, chosen().getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aFolderInTheSelectionSharesNothing() throws Exception {
        FileItem folder = new FileItem(new File(Fixtures.storage(), "Download").getPath());
        folder.name = "Download";
        folder.dirFlag = 1;
        folder.lastModified = day(1, 9);
        // The folder, dated day 1 at 9h, goes into the cache ahead of the media-store files. Tab 0
        // then lists it at row 8, as the oldest item of day 1.
        FileRepository.cachedFiles.add(folder);
        FileRepository.cachedFiles.addAll(FileRepository.queryFiles());
        open(0);
        RecyclerView list = tab(0);
        assertEquals("Download", rows(list).get(8));
        // With a.txt and the folder selected, share refuses with a toast and starts nothing.
        row(list, 7).performLongClick();
        row(list, 8).performClick();
        bar().findViewById(DrawableRes.shareButton).performClick();
        assertEquals(activity.getString(StringRes.folderShareUnsupported), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void deleteRemovesTheFilesFromStorageListAndCache() throws Exception {
        // The cache is filled first so the test can check that deleting also removes the entries
        // from it: six go in and four remain.
        FileRepository.warmUpCache();
        open(0);
        RecyclerView list = tab(0);
        // Rows 7 and 6 are a.txt and c.pptx.
        row(list, 7).performLongClick();
        row(list, 6).performClick();
        bar().findViewById(DrawableRes.deleteButton).performClick();
        ConfirmDialog dialog = Fixtures.dialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertFalse(new File(Fixtures.storage(), "Download/a.txt").exists());
        assertFalse(new File(Fixtures.storage(), "Download/c.pptx").exists());
        List<String> names = rows(tab(0));
        // Header rows are recognised by their " | " separator and dropped, leaving the file names
        // in order.
        names.removeIf(row -> row.contains(" | "));
        assertEquals(Arrays.asList("b.pdf", "f.dat", "e.apk", "d.tar.gz"), names);
        assertEquals(4, FileRepository.cachedFiles.size());
        // After confirming, the dialog stays open with its message replaced by the done text, and
        // selection mode ends with the bar hidden.
        assertEquals(activity.getString(R.string.done), ((TextView) dialog.findViewById(android.R.id.message)).getText());
        assertEquals(View.GONE, bar().getVisibility());
    }

    @Test
    public void inListModeTheSelectionIsSharedAndDeleted() throws Exception {
        // This static field is set before the activity opens, so the screen starts in list mode.
        DocumentListActivity.layoutMode = 1;
        open(0);
        RecyclerView list = tab(0);
        assertTrue(list.getAdapter() instanceof FileListAdapter);
        File a = new File(Fixtures.storage(), "Download/a.txt");
        File b = new File(Fixtures.storage(), "Download/b.pdf");
        row(list, 7).performLongClick();
        assertEquals(View.VISIBLE, bar().getVisibility());
        row(list, 1).performClick();
        bar().findViewById(DrawableRes.shareButton).performClick();
        assertEquals(Arrays.asList(FileItemFactory.toUri(a.getPath()), FileItemFactory.toUri(b.getPath())),
                chosen().getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        bar().findViewById(DrawableRes.deleteButton).performClick();
        Fixtures.<ConfirmDialog>dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(a.exists());
        assertFalse(b.exists());
        assertFalse(rows(tab(0)).contains("a.txt"));
    }

    @Test
    public void withoutAccessATabAsksForItAndOpensTheSettings() throws Exception {
        // Without access, the tab shows the permission dialog. Its positive button opens this
        // app's all-files-access settings page, named by a package: URI.
        Fixtures.allFilesAccess(false);
        open(0);
        PermissionDialog dialog = Fixtures.dialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertEquals(Uri.parse("package:" + activity.getPackageName()), settings.getData());

        Fixtures.allFilesAccess(true);
        // Coming back from settings with access granted must close the dialog and load the files,
        // with b.pdf at row 1 under the first header.
        controller.pause().stop().restart().start().resume();
        assertFalse(dialog.isShowing());
        assertEquals("b.pdf", rows(tab(0)).get(1));
    }
}
