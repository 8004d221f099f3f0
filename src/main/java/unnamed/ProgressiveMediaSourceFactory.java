/*
 * Builds progressive media sources from a DataSource.Factory. The load-error policy, the DRM
 * manager and the span factory are all fixed in the constructor. The three setters ignore their
 * arguments and return this, so nothing can be changed after construction. create reads
 * item.details and the DRM manager through getClass() calls, which throw a NullPointerException
 * when either is null.
 */
package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.extractor.ExtractorsFactory;

public final class ProgressiveMediaSourceFactory implements SourceFactory {
public final DataSource.Factory dataSourceFactory;
public final MultiCallback defaultLoadErrorHandlingPolicy;
public final DrmSessionManager drmSessionManager;
public final SpanFactory defaultLoadControl;
public final int bufferSize;

@Override
public SourceFactory setSpanFactory(SpanFactory spanFactory){
return this;
}

@Override
public SourceFactory setCount(int count){
return this;
}

@Override
public SourceFactory setEnabled(boolean data){
return this;
}

@Override
public BaseMediaSource create(MediaEntry item){
item.details.getClass();

this.drmSessionManager.getClass();

item.details.getClass();

item.details.getClass();

// The shared Defaults.SPAN_FACTORY is passed alongside this factory's own span factory, and the
// last argument is always null.
return new ProgressiveMediaSource(item, this.dataSourceFactory, this.defaultLoadErrorHandlingPolicy, Defaults.SPAN_FACTORY, this.defaultLoadControl, this.bufferSize, null);

}

public ProgressiveMediaSourceFactory(DataSource.Factory dataSourceFactory,ExtractorsFactory extractorsFactory){
MultiCallback defaultLoadErrorHandlingPolicy = new MultiCallback(0, extractorsFactory);
DrmSessionManager drmSessionManager = new DrmSessionManager();
SpanFactory defaultLoadControl = new SpanFactory(0, false);
this.dataSourceFactory = dataSourceFactory;
this.defaultLoadErrorHandlingPolicy = defaultLoadErrorHandlingPolicy;
this.drmSessionManager = drmSessionManager;
this.defaultLoadControl = defaultLoadControl;
// 1048576 bytes is 1024 × 1024, one mebibyte.
this.bufferSize = 1048576;
}
}
