package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * The ringtone player chosen by the "advanced audio playback" setting.
 */
public final class AdvancedPlayer {
    public final Context context;
    public final RingtonePlayer ringtonePlayer;

    public AdvancedPlayer(Context context) {
        this.context = context;
        this.ringtonePlayer = new RingtonePlayer(context);
    }

    public void play(Uri uri, long crescendoDuration) {
        this.ringtonePlayer.play(uri, crescendoDuration);
    }

    public void stop() {
        this.ringtonePlayer.stop();
    }
}
