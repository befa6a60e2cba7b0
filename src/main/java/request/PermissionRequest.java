/*
 * Builds a PermissionConfig from the activity and permissions. request then stores the callback in
 * that config and starts a runtime requester that shares it.
 */
package request;

import androidx.fragment.app.FragmentActivity;

import app.permission.request.PermissionConfig;
import app.permission.request.RuntimePermissionRequester;

import callback.PermissionCallback;

public class PermissionRequest {
    private final PermissionConfig config;

    public PermissionRequest(FragmentActivity activity, String... permissions) {
        config = new PermissionConfig(activity, permissions);
    }

    public void request(PermissionCallback callback) {
        config.resultCallback = callback;
        new RuntimePermissionRequester(config).startRequest();
    }
}
