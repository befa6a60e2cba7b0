/*
 * Starts the fluent chain: with captures the activity, and each permissions call builds a fresh
 * PermissionRequest for it. One requester can therefore start several independent requests.
 */
package permission;

import androidx.fragment.app.FragmentActivity;

import request.PermissionRequest;

/**
 * Entry to the permission requests: with(activity).permissions(...).request(callback).
 */
public class PermissionRequester {
    private final FragmentActivity activity;

    private PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionRequester with(FragmentActivity activity) {
        return new PermissionRequester(activity);
    }

    public PermissionRequest permissions(String... permissions) {
        return new PermissionRequest(activity, permissions);
    }
}
