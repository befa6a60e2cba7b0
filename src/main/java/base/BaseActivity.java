package base;

import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * The screens' common base: the status bar colour and a hook for the screen's own header.
 */
public class BaseActivity extends AppCompatActivity {
    protected BaseActivity activity = this;

    /**
     * Colours the status bar with a color resource; lightIcons is for a dark bar.
     */
    protected void setStatusBar(int colorRes, boolean lightIcons) {
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, colorRes));
        // A light status bar appearance draws dark icons, hence the negation of lightIcons.
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(!lightIcons);
    }

    /**
     * Same as setStatusBar, as is setBarColor below.
     */
    protected void setStatusBarColor(int colorRes, boolean lightIcons) {
        setStatusBar(colorRes, lightIcons);
    }

    protected void setBarColor(int colorRes, boolean lightIcons) {
        setStatusBar(colorRes, lightIcons);
    }

    /**
     * Sets up the screen's header; screens override it to fill in their own.
     */
    protected void setupTitle() {
    }

    /**
     * These three all end in setupTitle, so overriding setupTitle alone covers each.
     */
    protected void setupViews() {
        setupTitle();
    }

    protected void setupToolbar() {
        setupTitle();
    }

    protected void setupTitleBar() {
        setupTitle();
    }
}
