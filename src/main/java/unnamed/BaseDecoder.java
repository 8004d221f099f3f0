/*
 * Checks the shape of the input buffer once, then hands it to the subclass's buffer decoder, so
 * subclasses can read the backing array directly.
 */
package unnamed;

import java.nio.ByteBuffer;
import androidx.media3.common.util.Assertions;

/**
 * media3 SimpleMetadataDecoder: a decoder whose input is an array-backed ByteBuffer read from 0.
 */
public abstract class BaseDecoder implements MetadataDecoder {

    @Override
    public final Item decode(DecodeContext context) {
        ByteBuffer buffer = context.data;
        // Throws IllegalArgumentException for a null buffer, one already read past 0, a direct
        // buffer without an array, or a slice whose array starts at a nonzero offset; after this,
        // buffer.array()[i] is byte i of the data.
        Assertions.checkArgument(buffer != null && buffer.position() == 0 && buffer.hasArray()
                && buffer.arrayOffset() == 0);
        return decode(context, buffer);
    }

    /**
     * Decodes the buffer, whose backing array starts at offset 0, or returns null.
     */
    public abstract Item decode(DecodeContext context, ByteBuffer buffer);
}
