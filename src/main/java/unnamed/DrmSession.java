/*
 * A session is built from the scheme's UUID, its DRM init data and an ordered set of languages.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.UUID;

/** The base of {@link DrmSchemeSession}: a DRM scheme's session over its init data. */
public class DrmSession {
    public DrmSession(UUID schemeUuid, DrmInitData initData, LinkedHashSet languages) {
    }
}
