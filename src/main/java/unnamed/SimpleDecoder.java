package unnamed;

/** media3 SimpleDecoder, as its {@link DecoderThread} runs it (decode() is private there). */
public abstract class SimpleDecoder {
    /** Decodes one buffer; false once the decoder is released. */
    public abstract boolean decode() throws InterruptedException;
}
