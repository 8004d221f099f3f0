/*
 * Wraps a SeekMap and forwards everything except the duration, which is read from the owner's
 * duration field at each call.
 */
package unnamed;

import androidx.media3.extractor.ForwardingSeekMap;
import androidx.media3.extractor.SeekMap;

public final class ForwardingDurationSource extends ForwardingSeekMap {
    public final Transition owner;

    public ForwardingDurationSource(Transition transition, SeekMap source) {
        super(source);
        this.owner = transition;
    }

    @Override
    public long getDurationUs() {
        return this.owner.duration;
    }
}
