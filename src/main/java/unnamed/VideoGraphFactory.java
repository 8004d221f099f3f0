/*
 * One-method interface whose implementations start the effects graph.
 */
package unnamed;

/**
 * media3 VideoGraph.Factory, reduced: starts a video graph that applies effects to frames.
 */
public interface VideoGraphFactory {
    void startVideoGraph();
}
