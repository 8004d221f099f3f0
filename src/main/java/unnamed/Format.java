/*
 * Immutable track description, filled only through a FormatBuilder: the constructor copies the
 * builder's fields one by one, so reassigning builder fields afterwards does not reach a built
 * Format.
 */
package unnamed;

import androidx.media3.common.ColorInfo;

/**
 * media3 Format: the properties of a media track; -1 (or -1.0F) marks a value as unset.
 */
public final class Format {
    public final String mimeType;
    /** The RFC 6381 codecs string, e.g. "dvhe.05.06", or null. */
    public final String codecs;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int bitrate;
    /** The role flags, e.g. 1 for the main track and 0x4000 for trick play. */
    public final int flags;
    public final ColorInfo colorInfo;
    public final int channels;
    public final int roleFlags;
    /** The selection flags; bit 0 marks the default track. */
    public final int selectionFlags;

    /**
     * Unset values stay as the builder's -1 defaults, so readers must check for -1 before using
     * width, height, bitrate, frame rate or channels.
     */
    public Format(FormatBuilder builder) {
        this.mimeType = builder.mimeType;
        this.codecs = builder.codecs;
        this.width = builder.width;
        this.height = builder.height;
        this.frameRate = builder.frameRate;
        this.bitrate = builder.bitrate;
        this.flags = builder.flags;
        this.colorInfo = builder.colorInfo;
        this.channels = builder.channels;
        this.roleFlags = builder.roleFlags;
        this.selectionFlags = builder.selectionFlags;
    }
}
