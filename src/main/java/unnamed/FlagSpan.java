package unnamed;

/**
 * media3 HorizontalTextInVerticalContextSpan: marks text drawn horizontally inside vertical text.
 */
public final class FlagSpan {
}
