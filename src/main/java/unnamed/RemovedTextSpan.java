package unnamed;

/**
 * Marks subtitle text that is removed before the cue is shown (media3's DeleteTextSpan).
 */
public final class RemovedTextSpan {
}
