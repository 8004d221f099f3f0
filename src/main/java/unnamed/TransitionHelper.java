/*
 * Static one-line wrappers that call newer platform methods for activity transitions, job
 * scheduling, audio tracks and quick-settings tiles. Each transition helper passes
 * overrideActivityTransition type 0, the platform's open type, or 1, its close type, along with
 * one of three animation pairs: enter/exit, enter_back/exit_back or back_close/back_open. None of
 * them checks the platform level, so callers must reach them only on releases that have these
 * methods.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.Context;
import android.media.AudioTrack;

import com.best.deskclock.R;
import com.best.deskclock.settings.AlarmDisplayPreviewActivity;
import com.best.deskclock.settings.TimerDisplayPreviewActivity;
import com.best.deskclock.tiles.AlarmTileService;
import com.best.deskclock.tiles.ScreensaverTileService;
import com.best.deskclock.tiles.StopwatchTileService;
import com.best.deskclock.tiles.TimerTileService;
import com.best.deskclock.worldclock.CitySelectionActivity;

/**
 * Has no fields or instance methods.
 */
public abstract class TransitionHelper {

    /**
     * Returns a scheduler scoped to the WorkManager job namespace, so scheduling, listing and
     * cancelling through it affect only jobs in that namespace.
     */
    public static JobScheduler namespacedScheduler(JobScheduler jobScheduler) {
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }

    /**
     * Open type with the forward enter/exit pair.
     */
    public static void applyDefaultBaseTransition(BaseActivity baseActivity) {
        baseActivity.overrideActivityTransition(0, R.anim.activity_enter, R.anim.activity_exit);
    }

    public static void applyDefaultSettingsTransition(ActivityHost activityHost) {
        activityHost.overrideActivityTransition(0, R.anim.activity_enter, R.anim.activity_exit);
    }

    public static void setAudioContext(AudioTrack.Builder builder, Context context) {
        builder.setContext(context);
    }

    /**
     * Preview and city screens use the close type with the forward pair, while the base and
     * settings defaults use the open type.
     */
    public static void applyAlarmPreviewTransition(AlarmDisplayPreviewActivity alarmDisplayPreviewActivity) {
        alarmDisplayPreviewActivity.overrideActivityTransition(1, R.anim.activity_enter, R.anim.activity_exit);
    }

    public static void applyTimerPreviewTransition(TimerDisplayPreviewActivity timerDisplayPreviewActivity) {
        timerDisplayPreviewActivity.overrideActivityTransition(1, R.anim.activity_enter, R.anim.activity_exit);
    }

    /**
     * Each tile helper starts the pending intent and collapses the quick settings panel in one
     * call.
     */
    public static void startAlarmTile(AlarmTileService alarmTileService, PendingIntent pendingIntent) {
        alarmTileService.startActivityAndCollapse(pendingIntent);
    }

    public static void startScreensaverTile(ScreensaverTileService screensaverTileService, PendingIntent pendingIntent) {
        screensaverTileService.startActivityAndCollapse(pendingIntent);
    }

    public static void startStopwatchTile(StopwatchTileService stopwatchTileService, PendingIntent pendingIntent) {
        stopwatchTileService.startActivityAndCollapse(pendingIntent);
    }

    public static void startTimerTile(TimerTileService timerTileService, PendingIntent pendingIntent) {
        timerTileService.startActivityAndCollapse(pendingIntent);
    }

    public static void applyCityTransition(CitySelectionActivity citySelectionActivity) {
        citySelectionActivity.overrideActivityTransition(1, R.anim.activity_enter, R.anim.activity_exit);
    }

    /**
     * The back variants pair the open type with the enter_back/exit_back animations.
     */
    public static void applyDefaultBaseBackTransition(BaseActivity baseActivity) {
        baseActivity.overrideActivityTransition(0, R.anim.activity_enter_back, R.anim.activity_exit_back);
    }

    public static void applyDefaultSettingsBackTransition(ActivityHost activityHost) {
        activityHost.overrideActivityTransition(0, R.anim.activity_enter_back, R.anim.activity_exit_back);
    }

    /**
     * Close type, with back_close for the entering activity and back_open for the exiting one.
     */
    public static void applyAlarmPreviewBackTransition(AlarmDisplayPreviewActivity alarmDisplayPreviewActivity) {
        alarmDisplayPreviewActivity.overrideActivityTransition(1, R.anim.activity_back_close, R.anim.activity_back_open);
    }

    public static void applyTimerPreviewBackTransition(TimerDisplayPreviewActivity timerDisplayPreviewActivity) {
        timerDisplayPreviewActivity.overrideActivityTransition(1,  R.anim.activity_back_close, R.anim.activity_back_open);
    }

    public static void applyCityBackTransition(CitySelectionActivity citySelectionActivity) {
        citySelectionActivity.overrideActivityTransition(1,  R.anim.activity_back_close, R.anim.activity_back_open);
    }

    /**
     * Forward pair with the close type, as in the preview helpers.
     */
    public static void applyBaseForwardTransition(BaseActivity baseActivity) {
        baseActivity.overrideActivityTransition(1, R.anim.activity_enter, R.anim.activity_exit);
    }

    public static void applySettingsForwardTransition(ActivityHost activityHost) {
        activityHost.overrideActivityTransition(1, R.anim.activity_enter, R.anim.activity_exit);
    }

    /**
     * Close type with the back_close/back_open pair, matching the preview back helpers.
     */
    public static void applyBaseSlideTransition(BaseActivity baseActivity) {
        baseActivity.overrideActivityTransition(1,  R.anim.activity_back_close, R.anim.activity_back_open);
    }

    public static void applySettingsSlideTransition(ActivityHost activityHost) {
        activityHost.overrideActivityTransition(1,  R.anim.activity_back_close, R.anim.activity_back_open);
    }
}
