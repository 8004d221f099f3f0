/*
 * Routes frame-release notices to the target given at construction; onFrameReleased casts the
 * target to VideoSinkImpl whatever the kind.
 */
package unnamed;

/**
 * The callback a {@link VideoRenderer} reports released frames to. Kind 5, the only one, serves
 * a {@link VideoSinkImpl}: the frame leaves the sink's queue and its video listener is told.
 */
public final class LambdaCallback {
    public final int kind;
    public final Object target;

    public LambdaCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onFrameReleased(long presentationTimeUs, long releaseTimeNs) {
        VideoSinkImpl sink = (VideoSinkImpl) target;
        // The oldest pending frame is dropped before the listener is told, so the queue head is
        // the next frame still waiting for release.
        sink.pendingFrames.poll();
        sink.listener.onVideoFrameAboutToBeRendered(presentationTimeUs, releaseTimeNs, sink.inputFormat);
    }
}
