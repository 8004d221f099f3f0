/*
 * A listener that does nothing, so a sink can call it without first checking for null.
 */
package unnamed;

/**
 * The {@link VideoListener} a sink starts with; frames are not reported anywhere.
 */
public final class DefaultListener implements VideoListener {
    @Override
    public void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format) {
    }
}
