/*
 * Shows a fixed message with one button that runs the open-settings callback, if one is set.
 * AlertDialog's default button handling then dismisses the dialog.
 */
package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.brilemex.filepick.R;

/**
 * Tells that the screen needs all-files access; its button opens the settings for it.
 */
public class PermissionDialog extends AlertDialog {
    private Runnable onOpenSettings;

    public PermissionDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.permission_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.open_settings), (d, which) -> {
            if (onOpenSettings != null) {
                onOpenSettings.run();
            }
        });
    }

    /**
     * Both setters store the same single callback, so the later call wins.
     */
    public void setOnConfirmListener(Runnable onOpenSettings) {
        this.onOpenSettings = onOpenSettings;
    }

    public void setOnOpenSettings(Runnable onOpenSettings) {
        setOnConfirmListener(onOpenSettings);
    }
}
