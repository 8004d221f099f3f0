package unnamed;

import android.app.job.JobInfo;
import android.media.metrics.LogSessionId;

public abstract class JobUtils {
    /**
     * Marks a JobInfo builder as expedited.
     *
     * @param builder The {@link JobInfo.Builder} to mark as expedited.
     */
    public static void markExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    /**
     * Compares with equals against LOG_SESSION_ID_NONE, so id must not be null.
     */
    public static boolean isNoneSession(LogSessionId id) {
        return id.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }
}
