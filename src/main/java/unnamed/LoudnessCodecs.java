/*
 * Static pass-throughs to platform APIs: one creates a loudness controller for an audio session
 * whose listener runs inline via Guava's direct executor, the other sets a job's trace tag.
 */
package unnamed;

import android.app.job.JobInfo;
import android.media.LoudnessCodecController;
import android.media.LoudnessCodecController.OnLoudnessCodecUpdateListener;
import com.google.common.util.concurrent.MoreExecutors;

public abstract class LoudnessCodecs {

	public static LoudnessCodecController createLoudnessController(int audioSession, OnLoudnessCodecUpdateListener loudnessListener) {
		return LoudnessCodecController.create(audioSession, MoreExecutors.directExecutor(), loudnessListener);
	}

	public static void setJobTraceTag(JobInfo.Builder builder, String traceTag) {
		builder.setTraceTag(traceTag);
	}
}
