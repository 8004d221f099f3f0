/*
 * Listens for the platform's audio-becoming-noisy broadcast. For that action only, it posts a
 * DispatchTask with code 9 and this receiver onto the given Handler. The work then runs on that
 * Handler's thread rather than inside onReceive.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class NoisyAudioReceiver extends BroadcastReceiver {
    public final ReceiverRegistrar player;
    public final Handler eventQueue;
    public final Holder listener;

    public NoisyAudioReceiver(ReceiverRegistrar player, Handler eventQueue, Holder listener) {
        this.player = player;
        this.eventQueue = eventQueue;
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            DispatchTask task = new DispatchTask(9, this);
            eventQueue.post(task);
        }
    }
}
