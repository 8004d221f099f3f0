package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.exoplayer.ExoPlayer;

import com.best.deskclock.DeskClockApplication;

/**
 * The ringtone player chosen by the "advanced audio playback" setting.
 */
public final class AdvancedPlayer {
    public static final Logger log = new Logger("AdvancedPlayer");

    public final Context context;
    public final RingtonePlayer ringtonePlayer;
    public final AudioManager audioManager;
    public final SharedPreferences preferences;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The ExoPlayer playing, or null. */
    public ExoPlayer player;
    /** While playing with a fade-in: when it ends and how long it lasts, in ms. */
    public long fadeEndTime;
    public long fadeDuration;
    /** True while the sound goes to an external output. */
    public boolean externalOutput;
    /** True while the media volume is set by setVolume; savedVolume is the level before, or -1. */
    public boolean volumeOverridden;
    public int savedVolume = -1;

    public AdvancedPlayer(Context context) {
        this.context = context;
        this.ringtonePlayer = new RingtonePlayer(context);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.preferences = DeskClockApplication.getDefaultSharedPreferences(context);
    }

    public void play(Uri uri, long crescendoDuration) {
        this.ringtonePlayer.play(uri, crescendoDuration);
    }

    public void stop() {
        this.ringtonePlayer.stop();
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
        externalOutput = external;
    }

    /** Sets the media volume, keeping the level before the first change in savedVolume. */
    public void setVolume(int volume) {
        if (!volumeOverridden) {
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            volumeOverridden = true;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
