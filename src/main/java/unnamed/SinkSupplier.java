/*
 * One no-argument reset hook; implementations decide what state they drop.
 */
package unnamed;

/**
 * The output behind a video sink; reset when the sink is flushed, stopped or its output reset.
 */
public interface SinkSupplier {
    void reset();
}
