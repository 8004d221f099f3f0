package unnamed;

/** media3's default DRM session manager provider, as a {@link ProgressiveMediaSourceFactory} holds it. */
public final class DrmSessionManager {
}
