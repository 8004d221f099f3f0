package unnamed;

/**
 * A video sink listener set through {@link VideoSink#setListener}.
 */
public interface SinkCallback extends ScalingMode {
}
