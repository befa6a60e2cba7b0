package base;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.brilemex.filepick.R;

/**
 * A screen that shows one fragment, added as soon as the screen is created.
 */
public abstract class SingleFragmentActivity extends BaseActivity {
    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The id lets the transaction find the container.
        container.setId(R.id.fragment_container);
        setContentView(container);
        // commitNow puts the fragment in place before onCreate returns; replace swaps out any
        // fragment restored with the screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, createFragment()).commitNow();
    }
}
