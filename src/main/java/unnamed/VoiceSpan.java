/*
 * Immutable holder of the speaker name of a text span.
 */
package unnamed;

/**
 * media3 VoiceSpan: names the speaker of the spanned text.
 */
public final class VoiceSpan {
    public static final String KEY_NAME = "0";
    public final String name;

    public VoiceSpan(String name) {
        this.name = name;
    }
}
