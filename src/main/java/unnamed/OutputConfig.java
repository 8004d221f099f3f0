/*
 * Immutable pair of the output frame size and an output buffer that the constructor wraps around
 * the given size.
 */
package unnamed;

/**
 * media3 DefaultAudioSink.Configuration, reduced: the frame size of the output and its buffer.
 */
public final class OutputConfig {
    /** Bytes per audio frame, or -1 when the output is not PCM. */
    public final int frameSize;
    public final Buffer buffer;

    public OutputConfig(int frameSize, int bufferSize) {
        this.frameSize = frameSize;
        // Each config builds its own Buffer, and the size is not checked, so zero or a negative
        // size passes through unchanged.
        this.buffer = new Buffer(bufferSize);
    }

    /** The output buffer, by its size in bytes. */
    public static final class Buffer {
        public final int size;

        public Buffer(int size) {
            this.size = size;
        }
    }
}
