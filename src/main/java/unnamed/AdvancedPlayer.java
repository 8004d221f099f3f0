/*
 * play always begins by calling stop, so at most one ExoPlayer exists at a time. stop is the one
 * place that releases it, cancels the handler's pending work, unregisters the device listener and
 * restores the media volume. The fade steps, the error retry and the device callbacks all go
 * through the main-looper handler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.best.deskclock.DeskClockApplication;

/**
 * The ringtone player chosen by the "advanced audio playback" setting: media3's ExoPlayer, looping
 * the ringtone (or playing it once, with {@link #onCompletion}), with the fade-in of
 * DispatchRunnable case 21 and, when the setting asks, the routing to an external output of
 * AudioDeviceListener kind 2. A ringtone that can't be read is replaced by the default alarm sound.
 */
public final class AdvancedPlayer {
    public static final Logger log = new Logger("AdvancedPlayer");

    public final Context context;
    public final AudioManager audioManager;
    public final SharedPreferences preferences;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The ExoPlayer playing, or null. */
    public ExoPlayer player;
    /** While playing with a fade-in: when it ends and how long it lasts, in ms. */
    public long fadeEndTime;
    public long fadeDuration;
    /** Run when the ringtone ends, which then plays once; null to loop. */
    public Runnable onCompletion;
    /** True while the sound goes to an external output. */
    public boolean externalOutput;
    /** True while the media volume is set by setVolume; savedVolume is the level before, or -1. */
    public boolean volumeOverridden;
    public int savedVolume = -1;
    /** Registered while playing when the sound is to follow an external output, else null. */
    public AudioDeviceListener deviceListener;

    public AdvancedPlayer(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.preferences = DeskClockApplication.getDefaultSharedPreferences(context);
    }

    /**
     * Starts the ringtone at uri, its volume rising from silence over crescendoDuration ms (0 for
     * none).
     */
    public void play(Uri uri, long crescendoDuration) {
        // Stopping first releases any earlier player and restores the volume, even when the new
        // uri is silent.
        stop();
        // Silent plays nothing; shuffle plays one of the custom ringtones.
        if (RingtoneUtils.SILENT_URI.equals(uri)) {
            return;
        }
        // A null uri, passed in or returned here, falls back to the system default alarm sound.
        uri = RingtoneUtils.resolveShuffle(context, uri);
        final Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        final Uri source = uri != null ? uri : defaultUri;
        // false keeps ExoPlayer from handling audio focus itself. Playback always starts with
        // alarm usage.
        player = new ExoPlayer.Builder(context).setAudioAttributes(buildAudioAttributes(false), false).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                log.info("Cannot play " + source + ": " + error.getMessage());
                // Retries once with the default sound. If the default itself fails, the error is
                // only logged, so there is no retry loop.
                if (!source.equals(defaultUri)) {
                    // Posted rather than run inline, so stop releases the failing player outside
                    // its own listener call. The retry keeps the crescendo.
                    handler.post(() -> play(defaultUri, crescendoDuration));
                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED && onCompletion != null) {
                    onCompletion.run();
                }
            }
        });
        // onCompletion must be set before play, because the repeat mode is chosen here and a
        // looping item never reaches the ended state.
        player.setRepeatMode(onCompletion == null ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        player.setMediaItem(MediaItem.fromUri(source));
        player.prepare();
        player.setPlayWhenReady(true);
        // Example: a crescendo of 10000 ms started at time T gives fadeEndTime T + 10000 and
        // fadeDuration 10000. The volume starts at 0, and DispatchRunnable case 21 takes over from
        // there.
        if (crescendoDuration > 0) {
            fadeDuration = crescendoDuration;
            fadeEndTime = System.currentTimeMillis() + crescendoDuration;
            player.setVolume(0f);
            handler.post(new DispatchRunnable(21, this));
        }
        if (AppSettings.isAutoRoutingToExternalAudioDevice(preferences) && audioManager != null) {
            deviceListener = new AudioDeviceListener(2, this);
            // Given the main handler, so device changes are reported on the main thread.
            audioManager.registerAudioDeviceCallback(deviceListener, handler);
        }
    }

    /**
     * Stops and releases the player, and gives the media volume back its level from before.
     */
    public void stop() {
        // Clears everything queued on the handler, including a pending fade step and a pending
        // retry from onPlayerError.
        handler.removeCallbacksAndMessages(null);
        if (deviceListener != null) {
            audioManager.unregisterAudioDeviceCallback(deviceListener);
            deviceListener = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        // Restores the volume only when setVolume changed it and a level was read. Example: level
        // 7, then setVolume(12) and setVolume(15), restores 7 here.
        if (volumeOverridden && savedVolume >= 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        }
        volumeOverridden = false;
        externalOutput = false;
    }

    /**
     * @return the attributes of the alarm sound: media usage on an external output, which the
     *         system then plays it on alone, else alarm usage
     */
    public static AudioAttributes buildAudioAttributes(boolean external) {
        return new AudioAttributes.Builder()
                .setUsage(external ? C.USAGE_MEDIA : C.USAGE_ALARM)
                .setContentType(C.AUDIO_CONTENT_TYPE_SONIFICATION)
                .build();
    }

    public void setExternalOutput(boolean external) {
        // Only records the choice; stop resets it to false.
        externalOutput = external;
    }

    /** Sets the media volume, keeping the level before the first change in savedVolume. */
    public void setVolume(int volume) {
        // Saves the level only on the first change since the last stop, so later calls never
        // overwrite it.
        if (!volumeOverridden) {
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            volumeOverridden = true;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
