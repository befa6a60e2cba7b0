/*
 * Robolectric tests of the home screen and the app start: the splash hand-off, the storage
 * figures, the category tiles and the permission checks in front of them, and the startup cache
 * warm-up. Each test clears the app's statics and registers fixed storage stats, so the figures
 * shown can be checked against known values. Tiles are found by the text they show, through tap(),
 * and the screens they open are read from the started intents. Permission results are fed back by
 * hand through onRequestPermissionsResult.
 */
package com.brilemex.filepick;

import static com.brilemex.filepick.Fixtures.nextStarted;
import static com.brilemex.filepick.Fixtures.start;
import static com.brilemex.filepick.Fixtures.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableRes;
import com.brilemex.filepick.ui.FolderActivity;
import com.brilemex.filepick.ui.HomeActivity;
import com.brilemex.filepick.ui.doc.DocumentListActivity;
import com.brilemex.filepick.ui.image.ImageListActivity;
import com.github.lzyzsd.circleprogress.ArcProgress;
import permission.PermissionRequester;
import util.FileOpener2;
import util.FileRepository;
import util.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Short names for the permissions the tests request and grant.
     */
    private static final String IMAGES = Manifest.permission.READ_MEDIA_IMAGES;
    private static final String AUDIO = Manifest.permission.READ_MEDIA_AUDIO;
    private static final String VIDEO = Manifest.permission.READ_MEDIA_VIDEO;
    private static final String BACKGROUND = Manifest.permission.ACCESS_BACKGROUND_LOCATION;

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
        // 1000 blocks of 4 KB, 250 of them free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 250, 250);
    }

    private HomeActivity home() {
        return start(HomeActivity.class);
    }

    /**
     * Finds the first tile whose texts include the label and taps it; fails with the label when no
     * tile shows it.
     */
    private void tap(HomeActivity home, String label) {
        RecyclerView tiles = home.findViewById(DrawableRes.categoryList);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            if (Fixtures.texts(Fixtures.row(tiles, i)).contains(label)) {
                Fixtures.row(tiles, i).performClick();
                return;
            }
        }
        throw new AssertionError(label);
    }

    @Test
    public void startOpensHomeAndLeavesTheSplash() {
        SplashActivity splash = start(SplashActivity.class);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeShowsTotalAndFreeSpaceAndKeepsThem() throws Exception {
        HomeActivity home = home();
        TextView total = home.findViewById(DrawableRes.totalSpaceText);
        TextView free = home.findViewById(DrawableRes.freeSpaceText);
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        String totalText = FileOpener2.formatSize(stat.getTotalBytes());
        String freeText = FileOpener2.formatSize(stat.getAvailableBytes());
        // The free figure is filled in by background work, so the test waits for it before reading
        // the rest.
        waitFor(() -> free.getText().toString().equals(freeText));
        assertEquals(totalText, total.getText().toString());
        // 1000 blocks of 4096 bytes is 4,096,000 bytes, about 3.9 MB.
        assertEquals("3.9 MB", totalText);
        // 25 matches the 250 free blocks out of 1000.
        assertEquals(25, Math.round(((ArcProgress) home.findViewById(DrawableRes.arcProgress)).getProgress()));
        // Both figures are also stored in the preferences under their keys.
        assertEquals(totalText, Prefs.of(home).getString(Prefs.KEY_TOTAL_SPACE));
        assertEquals(freeText, Prefs.of(home).getString(Prefs.KEY_FREE_SPACE));

    }

    @Test
    public void theFiguresReadInTheBackgroundAreShownFromTheMainThread() throws Exception {
        // Only create() is run, so the main looper has not yet handled what the background read
        // posts.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).create().get();
        TextView total = home.findViewById(DrawableRes.totalSpaceText);
        // The background read keeps the total after handing it to the main thread, which has not
        // run since.
        for (int i = 0; i < 500 && Prefs.of(home).getString(Prefs.KEY_TOTAL_SPACE).isEmpty(); i++) {
            Thread.sleep(10);
        }
        String figure = Prefs.of(home).getString(Prefs.KEY_TOTAL_SPACE);
        // The figure is already stored but not yet shown, as the main thread has not run since.
        assertNotEquals(figure, total.getText().toString());
        Fixtures.settle();
        assertEquals(figure, total.getText().toString());
    }

    @Test
    public void mediaTileOpensItsListOnlyWithThePermissions() {
        HomeActivity home = home();
        tap(home, "Images");
        // A media tile asks for the images, audio and video permissions together, in that order.
        assertEquals(Arrays.asList(IMAGES, AUDIO, VIDEO), Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        int requestCode = shadowOf(home).getLastRequestedPermission().requestCode;
        home.onRequestPermissionsResult(requestCode, new String[]{IMAGES, AUDIO, VIDEO},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        // With audio denied, the tile opens nothing.
        assertNull(nextStarted());

        shadowOf(app).grantPermissions(IMAGES, AUDIO, VIDEO);
        tap(home, "Images");
        // Once all three are granted, the tile opens the image list at once.
        assertEquals(ImageListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void resultListsGrantedAndDeniedPermissionsWithBackgroundLocationLast() {
        HomeActivity home = home();
        List<Object> results = new ArrayList<>();
        shadowOf(app).grantPermissions(IMAGES);
        PermissionRequester.with(home).permissions(IMAGES, AUDIO, BACKGROUND).request(
                (allGranted, granted, denied) -> results.addAll(Arrays.asList(allGranted, granted, denied)));
        // IMAGES is already granted and background location is left out of the prompt, so only
        // AUDIO is asked for.
        assertEquals(Arrays.asList(AUDIO), Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        // The callback gets false, the granted list, and the denied list with background location
        // after AUDIO.
        assertEquals(Arrays.asList(false, Arrays.asList(IMAGES), Arrays.asList(AUDIO, BACKGROUND)), results);

        results.clear();
        shadowOf(app).grantPermissions(AUDIO, BACKGROUND);
        // With all three already granted, the callback runs without any prompt and reports them
        // all as granted.
        PermissionRequester.with(home).permissions(IMAGES, AUDIO, BACKGROUND).request(
                (allGranted, granted, denied) -> results.addAll(Arrays.asList(allGranted, granted, denied)));
        assertEquals(Arrays.asList(true, Arrays.asList(IMAGES, AUDIO, BACKGROUND), Arrays.asList()), results);
    }

    @Test
    public void zipTileOpensTheDocumentTabsOnTabFour() {
        Fixtures.allFilesAccess(true);
        HomeActivity home = home();
        tap(home, "Zip");
        Intent intent = nextStarted();
        assertEquals(DocumentListActivity.class.getName(), intent.getComponent().getClassName());
        // The Zip tile opens the document tabs with tabIndex 4.
        assertEquals(4, intent.getIntExtra("tabIndex", -1));
        // The folder entry on the home screen opens the folder browser.
        home.findViewById(DrawableRes.folderEntry).performClick();
        assertEquals(FolderActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tileWithoutAllFilesAccessOpensItsSettings() {
        Fixtures.allFilesAccess(false);
        HomeActivity home = home();
        tap(home, "Big files");
        Intent intent = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, intent.getAction());
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
        // Without all-files access, the tile opens only the settings page for this package and not
        // its list.
        assertNull(nextStarted());
    }

    @Test
    public void startupWarmUpFillsTheCacheOnlyWhenTheFlagIsOne() throws Exception {
        Fixtures.write("Download/a.txt", Fixtures.day(2, 12), "1");
        // Any flag value other than "1", here "true", must leave the cache empty.
        Prefs.of(app).putString(Prefs.KEY_STARTUP_TASK, "true");
        app.onCreate();
        // A fixed pause, as there is no event to wait for when nothing is expected to happen.
        Thread.sleep(300);
        assertTrue(FileRepository.cachedFiles.isEmpty());

        Prefs.of(app).putString(Prefs.KEY_STARTUP_TASK, "1");
        // Running onCreate again applies the new flag value.
        app.onCreate();
        waitFor(() -> !FileRepository.cachedFiles.isEmpty());
        // The cache picks up Download/a.txt with its name and a non-empty path.
        assertEquals("a.txt", FileRepository.cachedFiles.get(0).name);
        assertFalse(FileRepository.cachedFiles.get(0).path.isEmpty());
    }
}
