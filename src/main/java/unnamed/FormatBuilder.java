/*
 * Mutable field set handed to the Format constructor; sizes, rates and channels default to -1,
 * while the flag fields default to 0, meaning no flag set.
 */
package unnamed;

import androidx.media3.common.ColorInfo;

/**
 * media3 Format.Builder: the values a {@link Format} is built from, all unset at first.
 */
public final class FormatBuilder {
    public String mimeType;
    public String codecs;
    public int width = -1;
    public int height = -1;
    public float frameRate = -1.0F;
    public int bitrate = -1;
    public int flags;
    public ColorInfo colorInfo;
    public String id;
    public String containerMime;
    public int channels = -1;
    public int roleFlags;
    public int selectionFlags;
}
