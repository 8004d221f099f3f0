/*
 * Keeps one renderer per track type in a sparse array. A parameter is delivered straight to the
 * matching renderer on the calling thread. It is wrapped in a PlayerMessage that is finished
 * whatever the outcome.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

/**
 * media3 ExoPlayerImpl, reduced to the audio session: it keeps the session id and passes
 * parameters to the renderers by track type (1 audio, 2 video).
 */
public final class AudioRouter {
    public final Context context;
    public final ThreadStateHandler registry;
    /** The renderer of each track type. */
    public final SparseArray<PlayerMessage.Target> renderers = new SparseArray<>();

    public AudioRouter(Context context, ThreadStateHandler registry) {
        this.context = context;
        this.registry = registry;
    }

    /** Sends the parameter (message type, e.g. 10 the audio session id) to the track type's renderer. */
    public void setParameter(int trackType, int messageType, Object payload) {
        PlayerMessage.Target renderer = renderers.get(trackType);
        // With no renderer for the track type, the parameter is dropped and no message is built.
        if (renderer == null) {
            return;
        }
        PlayerMessage message = new PlayerMessage(renderer, messageType, payload);
        try {
            renderer.handleMessage(messageType, payload);
        } catch (Owner e) {
            Log.e(PlayerUtil.TAG, "Renderer rejected parameter " + messageType, e);
        } finally {
            // finish(true) runs on success and failure alike.
            message.finish(true);
        }
    }
}
