/*
 * Starts each media list screen under Robolectric over files written to external storage and reads
 * the rows back. It checks that entries sit under one header per day, with newer days first and
 * newer files first within a day. A tap on an entry must start the matching preview or player. The
 * test takes that intent from nextStarted and starts the target screen with it to check what it
 * shows. Each test begins from Fixtures.reset and writes only the files it expects.
 */
package com.brilemex.filepick;

import static com.brilemex.filepick.Fixtures.day;
import static com.brilemex.filepick.Fixtures.nextStarted;
import static com.brilemex.filepick.Fixtures.rows;
import static com.brilemex.filepick.Fixtures.start;
import static com.brilemex.filepick.Fixtures.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableRes;
import app.res.IdRes;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.brilemex.filepick.ui.audio.MusicListActivity;
import com.brilemex.filepick.ui.file.FileListActivity;
import com.brilemex.filepick.ui.image.ImageListActivity;
import com.brilemex.filepick.ui.video.ConditionVideoView;
import com.brilemex.filepick.ui.video.VideoListActivity;
import com.brilemex.filepick.ui.video.VpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MediaListTest {
    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
    }

    /**
     * Writes a real 4x3 RGB picture in the given ImageIO format instead of placeholder bytes, so
     * the preview has something it can decode.
     */
    private static File picture(String path, String format, long time) throws Exception {
        File file = write(path, time, "");
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), format, file);
        // ImageIO.write rewrites the file and so moves its modification time; setting it again
        // keeps the day the lists group by.
        file.setLastModified(time);
        return file;
    }

    @Test
    public void imagesAreGroupedByDayNewestFirstAndATapPreviewsThePicture() throws Exception {
        picture("DCIM/old.png", "png", day(9, 12));
        picture("DCIM/morning.jpg", "jpg", day(10, 9));
        File evening = picture("Pictures/evening.png", "png", day(10, 20));
        // This is a text file on the newer day, yet that day's header still counts 2 items, so the
        // image list leaves non-images out.
        write("Download/notes.txt", day(10, 8), "1");

        RecyclerView list = start(ImageListActivity.class).findViewById(IdRes.recyclerView);
        assertEquals(Arrays.asList("2026-03-10 | 2 items", "evening.png", "morning.jpg", "2026-03-09 | 1 items", "old.png"),
                rows(list));

        // Row 0 is the newer day's header, so row 1 is evening.png, the latest picture.
        Fixtures.row(list, 1).performClick();
        Intent preview = nextStarted();
        assertEquals(BGAPhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(evening.getPath(), preview.getStringExtra(BGAPhotoPreviewActivity.EXTRA_PHOTO_PATH));
        Activity shown = start(BGAPhotoPreviewActivity.class, preview);
        // A non-null drawable on the content view's only child shows that the preview loaded
        // something from that path.
        assertNotNull(((ImageView) ((android.view.ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0))
                .getDrawable());
    }

    @Test
    public void videosAreGroupedAndATapPlaysThePath() throws Exception {
        // The provider picks the media type from the extension alone, so these bytes don't decide
        // that the files count as videos.
        write("Movies/first.mp4", day(1, 10), "....ftyp");
        File second = write("Movies/second.mp4", day(2, 10), "....ftyp");

        RecyclerView list = start(VideoListActivity.class).findViewById(DrawableRes.recyclerView);
        assertEquals(Arrays.asList("2026-03-02 | 1 items", "second.mp4", "2026-03-01 | 1 items", "first.mp4"), rows(list));

        Fixtures.row(list, 1).performClick();
        Intent play = nextStarted();
        assertEquals(VpActivity.class.getName(), play.getComponent().getClassName());
        // The -1 default makes a missing extra fail the check instead of matching it.
        assertEquals(1, play.getIntExtra("videoType", -1));
        assertEquals(second.getPath(), play.getStringExtra("videoPath"));
        ConditionVideoView video = start(VpActivity.class, play).findViewById(DrawableRes.videoView);
        // Robolectric's VideoView shadow records the path set on the view, which must be the
        // tapped file.
        assertEquals(second.getAbsolutePath(), shadowOf(video).getVideoPath());
    }

    @Test
    public void audioIsGroupedByDayWithoutTheBottomBar() throws Exception {
        write("Music/a.mp3", day(3, 10), "ID3");
        write("Music/b.mp3", day(3, 11), "ID3");
        // a and b share day 3, with b given the larger second argument, and b must come first in
        // the rows.
        write("Music/c.mp3", day(4, 10), "ID3");

        MusicListActivity music = start(MusicListActivity.class);
        assertEquals(Arrays.asList("2026-03-04 | 1 items", "c.mp3", "2026-03-03 | 2 items", "b.mp3", "a.mp3"),
                rows(music.findViewById(IdRes.recycler_view)));
        assertEquals(View.GONE, music.findViewById(IdRes.bottom_bar).getVisibility());
    }

    @Test
    public void allFilesListShowsTheImagesVideosAndAudioOfTheMediaStore() throws Exception {
        // a.pdf is indexed with MEDIA_TYPE_NONE. The day-5 header counts only 2 items, so this
        // list keeps just image, video and audio rows, though the provider's table holds every
        // file.
        write("Download/a.pdf", day(5, 10), "1");
        picture("DCIM/b.png", "png", day(6, 10));
        write("Music/c.mp3", day(5, 11), "ID3");
        write("Movies/d.mp4", day(5, 12), "....ftyp");
        RecyclerView list = start(FileListActivity.class).findViewById(IdRes.recyclerView);
        assertEquals(Arrays.asList("2026-03-06 | 1 items", "b.png", "2026-03-05 | 2 items", "d.mp4", "c.mp3"), rows(list));
    }

    @Test
    public void anEmptyMediaStoreGivesAnEmptyList() {
        RecyclerView list = start(ImageListActivity.class).findViewById(IdRes.recyclerView);
        // With no files there is no header row either.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void theHeaderBackArrowClosesEachList() {
        for (Class<? extends Activity> screen : Arrays.asList(ImageListActivity.class, FileListActivity.class,
                VideoListActivity.class)) {
            Activity activity = start(screen);
            activity.findViewById(IdRes.ivBack).performClick();
            // The screen's class name is the message, so a failure says which list did not finish.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
