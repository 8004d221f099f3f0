/*
 * Single-method handle; removeFromHeap is the only operation it offers.
 */
package unnamed;

/** kotlinx-coroutines' DisposableHandle of a delayed task: takes it off its heap. */
public interface Removable {
    void removeFromHeap();
}
