/*
 * Declares the single callback the event bus invokes with posted data.
 */
package event;

public interface DataCallback {
    void onFileLayoutChanged(Object data);
}
