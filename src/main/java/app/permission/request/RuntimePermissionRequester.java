package app.permission.request;

import java.util.List;

/**
 * Asks the system for the runtime permissions of its config, then reports them.
 */
public class RuntimePermissionRequester extends PermissionRequester {
    public RuntimePermissionRequester(PermissionConfig config) {
        super(config);
    }

    @Override
    public void startRequest() {
        grantFlow.request();
    }

    /**
     * results holds the permissions granted; each requested one moves to the granted or the
     * denied list.
     */
    @Override
    public void onPermissionsResult(List results) {
        // Sorts each requested permission into granted or denied, then empties the request list so
        // none sits in two places.
        for (String permission : config.requestedPermissions) {
            (results.contains(permission) ? config.grantedPermissions : config.deniedPermissions).add(permission);
        }
        config.requestedPermissions.clear();
        onRequestComplete();
    }
}
