/*
 * Callbacks for one permission request step: it starts, receives results, then completes.
 */
package app.permission.request;

import java.util.List;

public interface PermissionListener {

    void startRequest();

    void onPermissionsResult(List results);
    void onRequestComplete();
}
