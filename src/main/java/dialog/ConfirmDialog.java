/*
 * An AlertDialog whose OK button runs a confirm callback instead of closing, while Cancel
 * dismisses it. Callers fill it through setContent, then report the work through updateProgress.
 * That call first disables OK, and later hides OK and relabels Cancel as the closing button.
 */
package dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.brilemex.filepick.R;

/**
 * Asks before a change; confirming keeps the dialog open so that it shows the work running and
 * then what was done.
 */
public class ConfirmDialog extends AlertDialog {
    private Runnable onConfirm;

    public ConfirmDialog(Context context) {
        super(context);
        setMessage("");
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (OnClickListener) null);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (d, which) -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        // getButton returns a button only once the dialog is shown, so the handler is attached
        // here. Replacing the button's own click handler skips the dialog's automatic dismiss.
        getButton(BUTTON_POSITIVE).setOnClickListener(v -> {
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
    }

    public void setContent(String title, String message, String extra) {
        if (title != null) {
            setTitle(title);
        }
        // With extra, the message gets a second line. A null title keeps the current title.
        setMessage(extra == null ? message : message + "\n" + extra);
    }

    public void setOnConfirmListener(Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }

    public void setOnConfirm(Runnable onConfirm) {
        setOnConfirmListener(onConfirm);
    }

    /**
     * Shows the work running, then done: with a size, "Deleted 3 files (2 MB)".
     */
    public void updateProgress(int count, String sizeText, boolean finished) {
        if (!finished) {
            setMessage(getContext().getString(R.string.working));
            getButton(BUTTON_POSITIVE).setEnabled(false);
            return;
        }
        // An empty sizeText shows the plain done text; otherwise count and size fill the
        // deleted_files format string.
        setMessage(sizeText.isEmpty() ? getContext().getString(R.string.done)
                : getContext().getString(R.string.deleted_files, count, sizeText));
        getButton(BUTTON_POSITIVE).setVisibility(View.GONE);
        getButton(BUTTON_NEGATIVE).setText(android.R.string.ok);
    }

    public void setProgress(int count, String sizeText, boolean finished) {
        updateProgress(count, sizeText, finished);
    }
}
