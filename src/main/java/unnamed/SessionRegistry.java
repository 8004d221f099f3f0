/*
 * Two untyped maps and no methods; all counting and caching logic lives in the code that uses
 * them.
 */
package unnamed;

import java.util.HashMap;

/**
 * Sessions shared by several users: each session id has a use counter in {@link #entries}, and
 * {@link #store} keeps what was cached for the sessions.
 */
public final class SessionRegistry {
    public final HashMap entries = new HashMap();
    public final HashMap store = new HashMap();
}
