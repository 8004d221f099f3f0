package unnamed;

/**
 * media3 MetadataDecoder: decodes one buffer of timed metadata into an {@link Item}.
 */
public interface MetadataDecoder {
    /**
     * Decodes the buffer held by the context, or returns null when it holds nothing this decoder
     * reads.
     */
    Item decode(DecodeContext context);
}
