/*
 * Immutable pairing of a platform AudioTrack with the int id its events carry; both are set once.
 */
package unnamed;

import android.media.AudioTrack;

/**
 * An audio track being played to, with the id it reports events under.
 */
public final class OutputTrack {
    public final AudioTrack audioTrack;
    public final int id;

    public OutputTrack(AudioTrack audioTrack, int id) {
        this.audioTrack = audioTrack;
        this.id = id;
    }
}
