/*
 * Collects audio offload capability flags and builds an AudioOffloadSupport only when they agree:
 * gapless or speed-change support needs the primary format flag.
 */
package unnamed;

public final class AudioOffloadSupportBuilder {
    public int channelCount;
    public boolean isFormatSupportedForOffload;
    public boolean isGaplessSupported;
    public boolean isSpeedChangeSupported;

    public AudioOffloadSupportBuilder() {
        this.channelCount = 0;
    }

    public AudioOffloadSupportBuilder(int ignored) {
    }

    public AudioOffloadSupport build() {
        // Passes when the format is offloadable or neither secondary flag is set; format false
        // with gapless true fails.
        if (this.isFormatSupportedForOffload || (!this.isGaplessSupported && !this.isSpeedChangeSupported)) {
            return new AudioOffloadSupport(this);
        }
        EventWrapper.illegalState("Secondary offload attribute fields are true but primary isFormatSupportedForOffload is false");
        return null;
    }
}
