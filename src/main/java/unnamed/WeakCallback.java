/*
 * One-method callback run through a weak reference.
 */
package unnamed;

/**
 * A callback that a {@link WeakRunnable} holds weakly and invokes once EmojiCompat is ready.
 */
public interface WeakCallback {
    void invoke();
}
