/*
 * Pairs a name with a holder for a LogSessionId. The holder exists only on API 31 and above, where
 * it starts as LOG_SESSION_ID_NONE; below 31 the holder is null.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.os.Build;

/**
 * Holds a name and, on API 31 and above, a log session id.
 */
public final class SessionIdHolder {
    public static final SessionIdHolder PRELOAD;

    public final String name;

    public final InsetsHelper sessionBuilder;

    static {
        new SessionIdHolder("");
        PRELOAD = new SessionIdHolder("preload");
    }

    public SessionIdHolder(String id) {
        this.name = id;
        InsetsHelper holder;
        if (Build.VERSION.SDK_INT >= 31) {
            holder = new InsetsHelper();
            holder.value = LogSessionId.LOG_SESSION_ID_NONE;
        } else {
            holder = null;
        }
        this.sessionBuilder = holder;
    }

    public synchronized LogSessionId getSessionId() {
        InsetsHelper api31 = this.sessionBuilder;
        // getClass() throws NullPointerException when the holder is null, so getSessionId may be
        // called only on API 31 and above.
        api31.getClass();
        return (LogSessionId) api31.value;
    }
}
