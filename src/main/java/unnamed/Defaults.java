/*
 * Non-instantiable holder of a null SpanFactory constant, passed where media3 expects DRM to be
 * unsupported.
 */
package unnamed;

/** media3's DrmSessionManager.DRM_UNSUPPORTED, as {@link ProgressiveMediaSourceFactory} passes it. */
public final class Defaults {
    public static final SpanFactory SPAN_FACTORY = null;

    private Defaults() {
    }
}
