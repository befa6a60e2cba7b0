package com.brilemex.filepick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.media.picker.MediaSelectAdapter;
import com.brilemex.filepick.ui.FolderActivity;
import com.brilemex.filepick.ui.doc.DocumentListActivity;
import mediastore.MediaStoreProvider;
import util.FileRepository;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the screen tests share: files on the emulated storage, the media store stand-in, waiting
 * for the app's background work, and reading and tapping what a screen shows.
 */
final class Fixtures {
    private Fixtures() {
    }

    /**
     * The app keeps some state in statics, which live on from one test to the next.
     */
    static void reset() throws ReflectiveOperationException {
        // FileProvider keeps the storage root it first saw; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private static, so only reflection reaches it. If the field is absent,
        // getDeclaredField throws NoSuchFieldException and every test's setUp fails.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Each static goes back to 0, null or empty. A grid mode, selection or start path left
        // behind would otherwise change what the next test reads.
        FileRepository.cachedFiles.clear();
        DocumentListActivity.layoutMode = 0;
        MediaSelectAdapter.viewType = 0;
        MediaSelectAdapter.selectedItems.clear();
        FolderActivity.initialPath = null;
        // This registers a fresh MediaStoreProvider under the authority "media" for this test.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /**
     * Gives or takes the all-files access that Environment.isExternalStorageManager reads.
     */
    static void allFilesAccess(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("emulated");
        // The app-op check pairs the uid with a package, so the app's own uid has to map to its
        // package name.
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /**
     * Paths given to write and sparse are relative to this root.
     */
    static File storage() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * Noon of the given day of March 2026, in this machine's time zone.
     */
    static long day(int dayOfMonth, int hour) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so equal arguments always give equal millis.
        // Within this month a higher day always sorts as newer.
        calendar.clear();
        calendar.set(2026, Calendar.MARCH, dayOfMonth, hour, 0);
        return calendar.getTimeInMillis();
    }

    static File write(String path, long time, String content) throws IOException {
        File file = new File(storage(), path);
        // The result is ignored, since false also means the folders already exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The byte count is what size sorting sees: "bbb" is 3 bytes and "a" is 1.
            out.write(content.getBytes());
        }
        // This runs after the stream is closed, because writing would otherwise leave the time at
        // now.
        file.setLastModified(time);
        return file;
    }

    static File sparse(String path, long size) throws IOException {
        File file = new File(storage(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Sets the length without writing data, so a large size costs no time. The modified
            // time is left at now.
            out.setLength(size);
        }
        return file;
    }

    static void settle() {
        // Advances the paused main looper by 200 ms, so tasks the app posts with up to that delay
        // also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Runs the main thread until the app's background work makes the condition true.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 passes take at least 5 s of real time and move the looper clock 100 s.
        for (int i = 0; i < 500; i++) {
            settle();
            if (condition.getAsBoolean()) {
                return;
            }
            // settle only moves the main looper's clock; the sleep gives background threads real
            // time.
            Thread.sleep(10);
        }
        fail("timed out");
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * The next activity started, past the system's permission prompts.
     */
    static Intent nextStarted() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    /**
     * The intent handed to the system's chooser by the next activity started.
     */
    static Intent chosen() {
        Intent chooser = nextStarted();
        // A wrong next activity fails here rather than on a missing extra.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @SuppressWarnings("unchecked")
    static <T extends Dialog> T dialog() {
        // Unchecked cast, so a wrong type fails at the caller with ClassCastException. The result
        // is null if no dialog has been shown.
        return (T) ShadowDialog.getLatestDialog();
    }

    /**
     * A row of a list: the one shown, else one made and bound by the adapter (in a parent, as a
     * long press needs one).
     */
    static View row(RecyclerView list, int position) {
        // Null for rows not laid out, such as those off screen.
        RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(position);
        if (shown != null) {
            return shown.itemView;
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        // An unshown row is made anew on every call, so state set on one returned view is gone on
        // the next call.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        new FrameLayout(list.getContext()).addView(holder.itemView);
        return holder.itemView;
    }

    /**
     * The first text of each row: a file's name, a header's title.
     */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row must hold some non-empty text, or get(0) throws.
            rows.add(texts(row(list, i)).get(0));
        }
        return rows;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Views that are not visible are still read. Only empty text is skipped, and order is
        // depth first.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
