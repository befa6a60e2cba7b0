/*
 * A callback type in the bridge package that adds nothing to PermissionCallbacks.
 */
package app.permission.bridge;

import app.permission.callback.PermissionCallbacks;

public interface PermissionCallbackBridge extends PermissionCallbacks {
}
