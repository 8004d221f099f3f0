/*
 * Stores its renderer as a plain Object; readers cast value back to RendererImpl.
 */
package unnamed;

/**
 * media3 MediaCodecAudioRenderer.AudioSinkListener: the audio sink's listener, which forwards
 * sink events to the renderer that owns it.
 */
public final class AudioSinkListener {
    /** The owning renderer, a {@link RendererImpl}. */
    public final Object value;

    public AudioSinkListener(RendererImpl renderer) {
        this.value = renderer;
    }
}
