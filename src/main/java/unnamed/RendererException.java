/*
 * A checked exception that wraps its cause and keeps the Format in use when it was thrown.
 */
package unnamed;

/**
 * media3 VideoSink.VideoSinkException: a video sink failure, with the input format at the time.
 */
public final class RendererException extends Exception {
    public final Format format;

    public RendererException(Throwable cause, Format format) {
        super(cause);
        this.format = format;
    }
}
