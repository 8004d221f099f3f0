/*
 * BaseMediaSource subclass whose constructor takes seven arguments, from the media item and data
 * source factory through to the loading check interval and an executor.
 */
package unnamed;

import androidx.media3.datasource.DataSource;

/**
 * media3 ProgressiveMediaSource, built as {@link ProgressiveMediaSourceFactory} builds it (that
 * constructor is private in the library).
 */
public final class ProgressiveMediaSource extends BaseMediaSource {
    public ProgressiveMediaSource(MediaEntry item, DataSource.Factory dataSourceFactory, MultiCallback extractorFactory,
            SpanFactory drmSessionManager, SpanFactory loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes,
            Object executor) {
    }
}
