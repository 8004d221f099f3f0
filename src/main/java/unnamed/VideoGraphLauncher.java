/*
 * Creates the Media3 single-input video graph factory by reflection, passing it the shared
 * FrameProcessorFactory, and forwards startVideoGraph to it. Any lookup or construction failure is
 * rethrown as an IllegalStateException.
 */
package unnamed;

import java.lang.reflect.Constructor;

public final class VideoGraphLauncher implements VideoGraphFactory {

    public final FrameProcessorFactory graphFactory = new FrameProcessorFactory();

    /**
     * A new factory is built on every call, and the class is looked up by name, so it only needs
     * to be present at run time.
     */
    public final void startVideoGraph() {
        VideoGraphFactory video2;
        try {
            Class video = Class.forName("androidx.media3.effect.SingleInputVideoGraph$Factory");
            Constructor ctor = video.getConstructor(FrameProcessorFactory.class);
            video2 = (VideoGraphFactory) ctor.newInstance(this.graphFactory);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        video2.startVideoGraph();
    }
}
