/*
 * The setters return the factory so calls chain before create builds a source for one media item.
 */
package unnamed;

/** media3 MediaSource.Factory, as {@link ProgressiveMediaSourceFactory} implements it. */
public interface SourceFactory {
    SourceFactory setSpanFactory(SpanFactory spanFactory);

    SourceFactory setCount(int count);

    SourceFactory setEnabled(boolean enabled);

    BaseMediaSource create(MediaEntry item);
}
