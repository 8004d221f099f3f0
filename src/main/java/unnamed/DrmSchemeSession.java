/*
 * Passes its scheme UUID, init data and lang set to DrmSession and adds nothing.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class DrmSchemeSession extends DrmSession {
    public DrmSchemeSession(UUID schemeUuid, DrmInitData initData, LinkedHashSet lang) {
        super(schemeUuid, initData, lang);
    }
}
