package unnamed;

/** media3 BaseMediaSource: what a {@link SourceFactory} creates. */
public abstract class BaseMediaSource {
}
