package unnamed;

/**
 * media3 ColorInfo: the color transfer of a video format (6 is ST 2084 / PQ, 7 is HLG).
 */
public final class ColorInfo {
    public final int colorTransfer;

    public ColorInfo(int colorTransfer) {
        this.colorTransfer = colorTransfer;
    }
}
