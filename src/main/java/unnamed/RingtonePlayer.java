/*
 * Keeps at most one MediaPlayer. play stops the previous one, then tries the requested sound and,
 * if that fails, the default alarm sound. A crescendo is driven by fadeStep on a main-looper
 * handler, which reads the clock again every 50 ms and reposts itself until the volume reaches 1.
 * stop removes the step before releasing the player.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

/**
 * Plays a ringtone in a loop (or once, with {@link #onCompletion}) on the alarm stream with the
 * platform MediaPlayer. A ringtone that can't be read (or none) is replaced by the default alarm
 * sound.
 */
public final class RingtonePlayer {
    public final Context context;
    public MediaPlayer mediaPlayer;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** While fading in: when the fade ends (SystemClock.elapsedRealtime) and how long it lasts, in ms. */
    public long fadeEndTime;
    public long fadeDuration;
    /** Run when the ringtone ends, which then plays once; null to loop. */
    public Runnable onCompletion;
    /** Sets the volume of the fade-in every 50 ms until it ends. */
    public final Runnable fadeStep = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                final float volume = VolumeRamp.volumeAt(SystemClock.elapsedRealtime(), fadeEndTime, fadeDuration);
                mediaPlayer.setVolume(volume, volume);
                // The loop ends once volumeAt gives 1 or more, and also when there is no player.
                if (volume < 1f) {
                    handler.postDelayed(this, 50);
                }
            }
        }
    };

    public RingtonePlayer(Context context) {
        this.context = context;
    }

    /**
     * Starts the ringtone at uri, its volume rising from silence over crescendoDuration ms (0 for
     * none).
     */
    public void play(Uri uri, long crescendoDuration) {
        // Stopping first releases any earlier player and its fade, so two sounds never overlap.
        stop();
        // Silent plays nothing; shuffle plays one of the custom ringtones.
        if (RingtoneUtils.SILENT_URI.equals(uri)) {
            return;
        }
        uri = RingtoneUtils.resolveShuffle(context, uri);
        final Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        this.mediaPlayer = start(uri != null ? uri : defaultUri);
        // A failed custom sound falls back to the default once. When uri was null or already the
        // default, the first try was the default, so nothing more is tried and mediaPlayer may
        // stay null.
        if (this.mediaPlayer == null && uri != null && !uri.equals(defaultUri)) {
            this.mediaPlayer = start(defaultUri);
        }
        if (crescendoDuration > 0) {
            fadeDuration = crescendoDuration;
            fadeEndTime = SystemClock.elapsedRealtime() + crescendoDuration;
            // The first step runs now, so the starting volume is set at once instead of 50 ms
            // later; a 10000 ms crescendo then takes about 200 steps.
            fadeStep.run();
        }
    }

    /**
     * @return a player of the sound at uri, or null when it can't be read
     */
    private MediaPlayer start(Uri uri) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            player.setDataSource(this.context, uri);
            // onCompletion is read when the player is made, so changing it later only affects the
            // next play. A looping player never completes, so the listener is set only when the
            // player does not loop.
            player.setLooping(onCompletion == null);
            if (onCompletion != null) {
                player.setOnCompletionListener(completed -> onCompletion.run());
            }
            // prepare is synchronous, so a sound that can't be read or decoded fails here, inside
            // the try.
            player.prepare();
            player.start();
            return player;
        } catch (Exception e) {
            Log.e("RingtonePlayer", "Cannot play " + uri, e);
            // Any failure releases the half-built player so its native resources are freed, and
            // the null return tells play to fall back.
            player.release();
            return null;
        }
    }

    public void stop() {
        // Removing the queued fade step ends the crescendo loop before the player goes away.
        handler.removeCallbacks(fadeStep);
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    public void release() {
        stop();
    }
}
