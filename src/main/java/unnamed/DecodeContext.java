package unnamed;

import java.nio.ByteBuffer;

/**
 * media3 MetadataInputBuffer: the input of a {@link MetadataDecoder}.
 */
public class DecodeContext {
    /** The encoded metadata, positioned at 0. */
    public ByteBuffer data;
    /** Presentation time of the buffer, in microseconds. */
    public long timeUs;
}
