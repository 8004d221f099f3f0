/*
 * Interface with one nanoTime method, so a method reference such as System::nanoTime implements
 * it.
 */
package unnamed;

/**
 * media3 Clock, as given to the video frame release control: the time source frames are
 * released against.
 */
public interface RendererCapabilities {
    /** The system clock. */
    RendererCapabilities DEFAULT = System::nanoTime;

    long nanoTime();
}
