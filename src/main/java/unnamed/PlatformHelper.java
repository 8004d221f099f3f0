/*
 * Static one-line forwarders to Android platform calls. Each takes the platform object, or an
 * Object cast to Icon, and returns or applies the platform's value unchanged.
 */
package unnamed;

import android.app.Application;
import android.app.Notification;
import android.app.job.JobParameters;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.widget.TextView;

public abstract class PlatformHelper {
	public static String processName() {
		String processName = Application.getProcessName();
		// getClass() throws NullPointerException if the platform returns null, so callers never
		// receive a null name.
		processName.getClass();
		return processName;
	}

	/**
	 * Handler.createAsync makes a Handler whose messages are asynchronous, so sync barriers on the
	 * looper do not hold them back.
	 */
	public static Handler createAsyncHandler(Looper looper) {
		return Handler.createAsync(looper);
	}

	/**
	 * Same call as createAsyncHandler, under a second name.
	 */
	public static Handler createAsyncHandlerFromLooper(Looper looper) {
		return Handler.createAsync(looper);
	}

	public static void requireNetwork(JobParameters jobParameters) {
		jobParameters.getNetwork();
	}

	public static String[] digitStrings(DecimalFormatSymbols decimalFormatSymbols) {
		return decimalFormatSymbols.getDigitStrings();
	}

	public static PrecomputedText.Params getTextMetricsParams(TextView textView) {
		return textView.getTextMetricsParams();
	}

	public static void setFirstBaselineToTopHeight(TextView textView, int i) {
		textView.setFirstBaselineToTopHeight(i);
	}

	/**
	 * Semantic action 0 is Notification.Action.SEMANTIC_ACTION_NONE.
	 */
	public static void setSemanticActionNone(Notification.Action.Builder builder) {
		builder.setSemanticAction(0);
	}

	public static boolean shouldShowMenuShortcuts(ViewConfiguration viewConfiguration) {
		return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
	}

	/**
	 * Each Icon getter casts its argument, so a non-Icon throws ClassCastException. getResId and
	 * getResPackage apply to resource icons and getUri to URI icons, as told by getIconType; the
	 * platform throws IllegalStateException for the wrong type.
	 */
	public static int getIconType(Object obj) {
		return ((Icon) obj).getType();
	}

	public static int getIconResId(Object obj) {
		return ((Icon) obj).getResId();
	}

	public static String getIconResPackage(Object obj) {
		return ((Icon) obj).getResPackage();
	}

	public static Uri getIconUri(Object obj) {
		return ((Icon) obj).getUri();
	}

	/**
	 * Safe insets are pixel distances from each screen edge that content must keep to stay clear
	 * of the cutout.
	 */
	public static int safeInsetLeft(DisplayCutout displayCutout) {
		return displayCutout.getSafeInsetLeft();
	}

	public static int safeInsetTop(DisplayCutout displayCutout) {
		return displayCutout.getSafeInsetTop();
	}

	public static int safeInsetRight(DisplayCutout displayCutout) {
		return displayCutout.getSafeInsetRight();
	}

	public static int safeInsetBottom(DisplayCutout displayCutout) {
		return displayCutout.getSafeInsetBottom();
	}

	/**
	 * Hover slop is the scaled pixel distance a hovering pointer may move before it counts as
	 * movement.
	 */
	public static int scaledHoverSlop(ViewConfiguration viewConfiguration) {
		return viewConfiguration.getScaledHoverSlop();
	}
}
