/*
 * Declares an empty interface with no methods to implement.
 */
package app.permission.base;

public interface ProgressListener {
}
