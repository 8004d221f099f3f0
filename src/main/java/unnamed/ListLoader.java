/*
 * Returns the decoders for a MIME type, given whether secure and tunneling decoders are required,
 * or throws ListLoadException when the list cannot be read.
 */
package unnamed;

import java.util.List;

/**
 * media3 MediaCodecSelector: lists the decoders for a MIME type.
 */
public interface ListLoader {
    List loadList(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder)
            throws ListLoadException;
}
