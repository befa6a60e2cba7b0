/*
 * Declares one callback that receives changed data as an untyped Object.
 */
package listener;

public interface DataCallback {
    void onDataChanged(Object data);
}
