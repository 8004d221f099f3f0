/*
 * An immutable record of a media3 Timeline, an index into it and a long position value.
 */
package unnamed;

import androidx.media3.common.Timeline;

public final class ItemRecord {
    public final Timeline source;
    public final int index;
    public final long positionUs;

    public ItemRecord(final Timeline source, final int index, final long positionUs) {
        this.source = source;
        this.index = index;
        this.positionUs = positionUs;
    }
}
