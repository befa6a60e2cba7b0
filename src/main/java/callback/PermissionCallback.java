package callback;

import java.util.List;

/**
 * The answer to a permission request: allGranted is true when nothing was denied.
 */
public interface PermissionCallback {
    void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
}
