/*
 * Shows a spinner under the loading title. Because it cannot be cancelled, back presses and
 * outside taps leave it open, so its owner must dismiss it.
 */
package loading;

import android.content.Context;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.brilemex.filepick.R;

/**
 * A spinner shown while a scan runs.
 */
public class LoadingDialog extends AlertDialog {
    public LoadingDialog(Context context) {
        super(context);
        setTitle(R.string.loading);
        setView(new ProgressBar(context));
        setCancelable(false);
    }
}
