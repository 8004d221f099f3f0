/*
 * Owns one receiver built at construction and registers it with the application context only while
 * enabled. setEnabled tracks registration in the playing flag, so repeated calls with the same
 * value do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;

/**
 * media3 AudioBecomingNoisyManager: while enabled, listens for AUDIO_BECOMING_NOISY (headphones
 * unplugged) and has the listener pause playback.
 */
public final class ReceiverRegistrar {
    public final Object context;
    public final Object receiver;
    /** Whether the receiver is registered. */
    public boolean playing;

    public ReceiverRegistrar(Context context, Handler eventHandler, Holder listener) {
        this.context = context.getApplicationContext();
        this.receiver = new NoisyAudioReceiver(this, eventHandler, listener);
    }

    /** Registers or unregisters the receiver. */
    public void setEnabled(boolean enabled) {
        // Guarding on playing avoids a double registration, and it avoids unregistering a receiver
        // that is not registered, which throws IllegalArgumentException.
        if (enabled && !playing) {
            ((Context) context).registerReceiver((NoisyAudioReceiver) receiver,
                    new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
            playing = true;
        } else if (!enabled && playing) {
            ((Context) context).unregisterReceiver((NoisyAudioReceiver) receiver);
            playing = false;
        }
    }
}
