/*
 * Collects a folder name in a single-line field. OK hands the trimmed name to the listener without
 * closing the dialog, and Cancel dismisses it.
 */
package dialog;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.brilemex.filepick.R;

import java.util.function.Consumer;

/**
 * Asks for a folder name. It stays open until its owner dismisses it, so a name that fails can be
 * changed.
 */
public class NewFolderDialog extends AlertDialog {
    private final EditText nameField;
    private Consumer<String> onNameConfirmed;

    public NewFolderDialog(Activity activity) {
        super(activity);
        nameField = new EditText(activity);
        nameField.setSingleLine();
        setTitle(R.string.new_folder);
        setView(nameField);
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), (OnClickListener) null);
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), (d, which) -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        // Attached after show, because the button exists only then; replacing its handler here
        // bypasses AlertDialog's dismiss on click.
        getButton(BUTTON_POSITIVE).setOnClickListener(v -> {
            String name = nameField.getText().toString().trim();
            // Blank or whitespace-only input trims to empty and is ignored. A tap before a
            // listener is set is also ignored.
            if (!name.isEmpty() && onNameConfirmed != null) {
                onNameConfirmed.accept(name);
            }
        });
    }

    public void setOnNameConfirmedListener(Consumer<String> onNameConfirmed) {
        this.onNameConfirmed = onNameConfirmed;
    }
}
