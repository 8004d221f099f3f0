/*
 * Looks up the AudioManager through the application context, so the service is not tied to an
 * activity.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * Access to the audio system services.
 */
public final class AudioServices {
    private AudioServices() {
    }

    public static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
