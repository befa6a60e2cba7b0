/*
 * Checks the helpers behind the screens with fixed inputs and literal expectations, starting no
 * screen and touching no file. It covers the static size and MIME helpers, FileItem predicates
 * built through named, and posts through AppEvents to callbacks registered on EventBus.
 */
package com.brilemex.filepick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.model.FileItem;
import app.model.FileType;
import app.res.DimenRes;
import event.DataCallback;
import event.EventBus;
import events.AppEvents;
import util.FileOpener2;
import util.MimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules the screens rest on: sizes, file types and categories, and the event bus.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * The name is set by hand, so each check sees exactly the given name, whatever the constructor
     * derives from the path.
     */
    private static FileItem named(String name) {
        FileItem item = new FileItem("/storage/" + name);
        item.name = name;
        return item;
    }

    @Test
    public void sizesAreShownInTheLargestWholeUnit() {
        assertEquals("0 B", FileOpener2.formatSize(0));
        assertEquals("1023 B", FileOpener2.formatSize(1023));
        // Units step by 1024: 1023 stays in bytes, and 1024 is the first value shown as 1 KB.
        assertEquals("1 KB", FileOpener2.formatSize(1024));
        // 1536 MiB keeps one decimal as 1.5 GB, while a whole count such as 2 TB drops it.
        assertEquals("1.5 GB", FileOpener2.formatSize(1536L * 1024 * 1024));
        assertEquals("2 TB", FileOpener2.formatSize(2048L * 1024 * 1024 * 1024));
        assertEquals("10 MB", MimeUtils.formatSize(MimeUtils.LARGE_FILE_SIZE));
    }

    @Test
    public void extensionsAndMimeTypesIgnoreCaseAndNeverFail() {
        assertEquals(".pdf", MimeUtils.getExtension("Report.PDF"));
        // Only the last dot counts, so a.tar.gz gives .gz; the extension keeps its dot and is
        // lowercased.
        assertEquals(".gz", MimeUtils.getExtension("a.tar.gz"));
        assertEquals("", MimeUtils.getExtension("README"));
        assertEquals("application/pdf", MimeUtils.getMimeType("Report.PDF"));
        // A name with no extension falls back to the wildcard type instead of throwing.
        assertEquals("*/*", MimeUtils.getMimeType("README"));
        assertTrue(named("app.apk").isPackage());
        assertTrue(named("clip.MP4").isVideo());
        assertFalse(named("song.mp3").isImage());
        assertTrue(named("song.mp3").isMedia());
    }

    @Test
    public void categoriesAndIconsFollowTheExtension() {
        String[] names = {"a.apk", "a.pdf", "a.txt", "a.tgz", "a.rar", "a.xlsx", "a.pptx", "a.jpeg", "a.mp4", "a.dat"};
        // This array runs parallel to names: tgz and rar both count as ZIP, jpeg as IMAGE, and the
        // unknown dat as OTHER.
        FileType[] types = {FileType.APK, FileType.PDF, FileType.TXT, FileType.ZIP, FileType.ZIP, FileType.XLS,
                FileType.PPT, FileType.IMAGE, FileType.VIDEO, FileType.OTHER};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], types[i].getCode(), named(names[i]).getCategoryCode());
        }
        // gz isn't among the names above, yet it still takes the zip icon.
        assertEquals(DimenRes.iconZip, named("a.gz").getIconResId());
        assertEquals(DimenRes.iconXls, named("a.xlsx").getIconResId());
        assertEquals(DimenRes.iconOther, named("a.dat").getIconResId());
    }

    @Test
    public void aPostReachesOnlyTheCallbacksStillRegistered() {
        List<String> seen = new ArrayList<>();
        DataCallback first = data -> seen.add("first");
        DataCallback second = data -> seen.add("second");
        EventBus.register("file_layout_change", first);
        EventBus.register("file_layout_change", second);
        EventBus.register("other", data -> seen.add("other"));
        // AppEvents.post reaches the EventBus registrations under the posted key only, so the
        // callback on other never runs.
        AppEvents.post("file_layout_change", null);
        EventBus.unregister("file_layout_change", first);
        // first was removed, so this post adds only second, giving three entries in all.
        AppEvents.post("file_layout_change", null);
        EventBus.unregister("file_layout_change", second);
        assertEquals(Arrays.asList("first", "second", "second"), seen);
    }
}
