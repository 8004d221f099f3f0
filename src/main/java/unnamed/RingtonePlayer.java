package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

/**
 * Plays a ringtone in a loop on the alarm stream with the platform MediaPlayer.
 */
public final class RingtonePlayer {
    public final Context context;
    public MediaPlayer mediaPlayer;

    public RingtonePlayer(Context context) {
        this.context = context;
    }

    /**
     * Starts the ringtone at uri; crescendoDuration is accepted for the advanced player's sake and
     * the volume stays constant here.
     */
    public void play(Uri uri, long crescendoDuration) {
        stop();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            player.setDataSource(this.context, uri);
            player.setLooping(true);
            player.prepare();
            player.start();
            this.mediaPlayer = player;
        } catch (Exception e) {
            Log.e("RingtonePlayer", "Cannot play " + uri, e);
            player.release();
        }
    }

    public void stop() {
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
