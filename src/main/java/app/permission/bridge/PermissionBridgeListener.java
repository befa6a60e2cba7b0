/*
 * A listener type in the bridge package that adds nothing to ProgressListener.
 */
package app.permission.bridge;

import app.permission.base.ProgressListener;

public interface PermissionBridgeListener extends ProgressListener {
}
