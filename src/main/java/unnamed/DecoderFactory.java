/*
 * Pairs a format test with decoder creation, so a caller can ask whether a format is handled
 * before creating a decoder for it.
 */
package unnamed;

/**
 * media3 MetadataDecoderFactory: creates a {@link MetadataDecoder} for a metadata format.
 */
public interface DecoderFactory {
    /** Whether {@link #createDecoder} has a decoder for the format's MIME type. */
    boolean isMetadataMimeType(Format format);

    MetadataDecoder createDecoder(Format format);
}
