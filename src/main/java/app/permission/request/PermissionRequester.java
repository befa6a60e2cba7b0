/*
 * Ends one step in a chain of permission requests: it either starts the next requester held in
 * delegate or, at the end of the chain, merges the config's requested, rationale and denied lists
 * and reports them through the result callback. Each requester builds its ProgressDialog and
 * RequestState on its own config and on itself.
 */
package app.permission.request;

import app.util.PermissionUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * 权限请求基类：有后续请求时交给后续请求，否则汇总结果并回调
 */
abstract class PermissionRequester implements PermissionListener {

    protected PermissionConfig config;
    protected PermissionListener delegate;

    ProgressDialog grantFlow;
    RequestState state;

    PermissionRequester(PermissionConfig config) {
        this.config = config;
        this.grantFlow = new ProgressDialog(this.config, this);
        this.state = new RequestState(this.config, this);
    }

    @Override
    public void onRequestComplete() {
        if (delegate != null) {
            delegate.startRequest();
            return;
        }

        // 没有后续请求：汇总未授予的权限并回调结果
        List<String> deniedList = new ArrayList<>();
        deniedList.addAll(config.requestedPermissions);
        deniedList.addAll(config.rationalePermissions);
        deniedList.addAll(config.deniedPermissions);

        if (config.backgroundLocation) {
            if (PermissionUtils.isGranted(config.context, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                config.grantedPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
            } else {
                deniedList.add("android.permission.ACCESS_BACKGROUND_LOCATION");
            }
        }

        // The callback gets a copy of grantedPermissions, and its first argument is true only when
        // deniedList is empty, so a single rationale permission makes it false; a null callback
        // drops the result.
        if (config.resultCallback != null) {
            config.resultCallback.onResult(
                    deniedList.isEmpty(),
                    new ArrayList<>(config.grantedPermissions),
                    deniedList
            );
        }
    }
}
