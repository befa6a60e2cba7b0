/*
 * Declares an empty interface; implementers take on no methods.
 */
package app.permission.callback;

public interface PermissionCallbacks {
}
