package unnamed;

import android.app.job.JobInfo;
import android.media.LoudnessCodecController;

/**
 * Both calls need API 35; callers must check the SDK level first.
 */
public abstract class LoudnessCodecs {

	public static LoudnessCodecController createLoudnessController(int audioSession, LoudnessUpdateListener loudnessListener) {
		return LoudnessCodecController.create(audioSession, DirectExecutor.INSTANCE, loudnessListener);
	}

	public static void setJobTraceTag(JobInfo.Builder builder, String traceTag) {
		builder.setTraceTag(traceTag);
	}
}
