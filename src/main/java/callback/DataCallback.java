/*
 * Declares a single callback that receives changed data as an untyped Object.
 */
package callback;

public interface DataCallback {
    void onDataChanged(Object data);
}
