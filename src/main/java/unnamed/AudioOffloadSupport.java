/*
 * An immutable snapshot of three flags, copied from the builder at construction; later builder
 * changes do not reach it.
 */
package unnamed;

/**
 * media3 AudioOffloadSupport, built from an {@link AudioOffloadSupportBuilder} (the library's
 * constructor is private): whether a format plays offloaded, gapless and at changed speed.
 */
public final class AudioOffloadSupport {
    public final boolean isFormatSupported;
    public final boolean isGaplessSupported;
    public final boolean isSpeedChangeSupported;

    public AudioOffloadSupport(AudioOffloadSupportBuilder builder) {
        // The builder's isFormatSupportedForOffload becomes isFormatSupported.
        this.isFormatSupported = builder.isFormatSupportedForOffload;
        this.isGaplessSupported = builder.isGaplessSupported;
        this.isSpeedChangeSupported = builder.isSpeedChangeSupported;
    }
}
