package app.permission.request;

import androidx.fragment.app.FragmentActivity;

import callback.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * One permission request's state, shared by the requester and its grant flow. Background
 * location is asked for last, so it is kept apart from the others.
 */
public class PermissionConfig {
    static final String BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION";

    public FragmentActivity context;
    public List<String> requestedPermissions = new ArrayList<>();
    public List<String> grantedPermissions = new ArrayList<>();
    public List<String> deniedPermissions = new ArrayList<>();
    public List<String> rationalePermissions = new ArrayList<>();
    public boolean backgroundLocation;
    public PermissionCallback resultCallback;

    /**
     * Background location never enters requestedPermissions; it only sets backgroundLocation. The
     * other names keep their order, duplicates included, and an empty call leaves every list
     * empty.
     */
    public PermissionConfig(FragmentActivity context, String... permissions) {
        this.context = context;
        for (String permission : permissions) {
            if (BACKGROUND_LOCATION.equals(permission)) {
                backgroundLocation = true;
            } else {
                requestedPermissions.add(permission);
            }
        }
    }
}
