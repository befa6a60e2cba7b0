/*
 * Keeps a request's config and its owning listener together, and only stores them.
 */
package app.permission.request;

public class RequestState {
    private PermissionConfig config;
    private PermissionListener owner;

    RequestState(PermissionConfig config, PermissionListener owner) {
        this.config = config;
        this.owner = owner;
    }
}
