/*
 * Runs one system permission prompt for a PermissionConfig. request first filters out the
 * permissions already held; if none are missing, it reports the whole requested list at once, with
 * no prompt. Otherwise it registers a launcher under a fresh key and launches it with only the
 * missing permissions. onAnswer unregisters the launcher and reports each requested permission
 * that is granted.
 */
package app.permission.request;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The grant flow: asks the system for the requested permissions not yet held and hands the ones
 * granted, held before or given now, to its owner.
 */
public class ProgressDialog {
    /**
     * A shared counter that gives each registration its own key, so flows running together
     * register under different keys.
     */
    private static final AtomicInteger nextKey = new AtomicInteger();

    private final PermissionConfig config;
    private final PermissionListener owner;
    private ActivityResultLauncher<String[]> launcher;

    ProgressDialog(PermissionConfig config, PermissionListener owner) {
        this.config = config;
        this.owner = owner;
    }

    void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : config.requestedPermissions) {
            if (!PermissionUtils.isGranted(config.context, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            owner.onPermissionsResult(new ArrayList<>(config.requestedPermissions));
            return;
        }
        launcher = config.context.getActivityResultRegistry().register(
                "permission_request_" + nextKey.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), this::onAnswer);
        launcher.launch(missing.toArray(new String[0]));
    }

    private void onAnswer(Map<String, Boolean> answers) {
        launcher.unregister();
        List<String> granted = new ArrayList<>();
        for (String permission : config.requestedPermissions) {
            Boolean answer = answers.get(permission);
            // A permission left out of the answer map, such as one already held before the prompt,
            // falls back to a live check.
            if (answer == null ? PermissionUtils.isGranted(config.context, permission) : answer) {
                granted.add(permission);
            }
        }
        owner.onPermissionsResult(granted);
    }
}
