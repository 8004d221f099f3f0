/*
 * Drives the ringing-alarm screen from the instance id in the launching intent. onCreate loads the
 * instance, closes at once unless it is still firing, and fills in the time and label. Snoozing
 * and dismissing both end in dismissAlarm, which closes the screen after a delay; the receiver
 * does the same when AlarmService reports that the instance stopped ringing elsewhere. snooze and
 * dismiss return early once either flag is set, so the first action wins.
 */
package com.best.deskclock.alarms;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.best.deskclock.DeskClockApplication;
import com.best.deskclock.R;
import com.best.deskclock.settings.AlarmDisplayPreviewActivity;
import com.best.deskclock.uicomponents.PillView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import unnamed.AlarmInstance;
import unnamed.BaseActivity;
import unnamed.DialogClickListener;
import unnamed.Logger;
import unnamed.PillAnimationTask;
import unnamed.SdkVersion;

/**
 * The screen of a ringing alarm, shown over the lock screen: the alarm's time and label, styled
 * by the alarm display settings as their preview is (AlarmDisplayPreviewActivity). While
 * the swipe action is on, the alarm button swiped to the left snoozes and to the right dismisses,
 * and a pill behind it hints at the swipe to either side (PillAnimationTask kind 0); else the
 * snooze and dismiss buttons do. With the snooze duration selector on, snoozing asks for the
 * minutes (DialogClickListener kind 1). PillAnimationTask kind 1 finishes the screen.
 */
public class AlarmActivity extends BaseActivity {
    public static final Logger LOGGER = new Logger("AlarmActivity");
    /** The durations the snooze duration selector offers, in minutes. */
    public static final int[] SNOOZE_MINUTES = {5, 10, 15, 20, 30, 45, 60};

    /** The views of the alarm screen. */
    public static final class Views {
        /** The swipe-hint pill. */
        public final PillView pillView;
        /** The alarm button: the pill is as high as the button without its insets. */
        public final MaterialButton insetsView;
        /** The frame the pill moves in. */
        public final View frameView;
        public final TextView timeView;
        public final TextView titleView;
        /** The snooze and dismiss buttons shown instead of the pill when swiping is off. */
        public final View buttonsContainer;
        public final MaterialButton snoozeButton;
        public final MaterialButton dismissButton;

        Views(AlarmActivity activity) {
            pillView = activity.findViewById(R.id.pill);
            insetsView = activity.findViewById(R.id.alarm_button);
            frameView = activity.findViewById(R.id.pill_container);
            timeView = activity.findViewById(R.id.alarm_time);
            titleView = activity.findViewById(R.id.alarm_title);
            buttonsContainer = activity.findViewById(R.id.buttons_container);
            snoozeButton = activity.findViewById(R.id.snooze_button);
            dismissButton = activity.findViewById(R.id.dismiss_button);
        }
    }

    /**
     * Bound in onCreate before anything else uses the views.
     */
    public Views views;

    /** The running swipe-hint animation, or null. */
    public Animator pillAnimation;

    /** The ringing instance. */
    public AlarmInstance alarm;
    /** True once the alarm is snoozed from this screen. */
    public boolean snoozed;
    /** True once the alarm is dismissed from this screen. */
    public boolean dismissed;
    /** Where the swipe on the alarm button started, in screen pixels. */
    public float swipeStartX;

    /** Ends the screen when its alarm stops ringing, from here or elsewhere. */
    public final BroadcastReceiver doneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Compares the id in the broadcast, read with -1 as the default, with the shown
            // instance's id, so the end of another alarm leaves this screen open.
            if (alarm != null && alarm.id == intent.getLongExtra(AlarmService.EXTRA_INSTANCE_ID, -1)) {
                dismissAlarm();
            }
        }
    };

    /**
     * @return the intent that shows the screen of the ringing instance
     */
    public static Intent createIntent(Context context, AlarmInstance instance) {
        // The data URI carries the instance id that onCreate parses back; NEW_TASK lets a
        // non-activity context start it, and NO_USER_ACTION keeps onUserLeaveHint from being
        // called on the activity it covers.
        return new Intent(context, AlarmActivity.class)
                .setData(ContentUris.withAppendedId(AlarmInstance.CONTENT_URI, instance.id))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity methods exist from API 27; older versions use the equivalent window flags.
        if (SdkVersion.isAtLeast(Build.VERSION_CODES.O_MR1)) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.alarm_activity);
        views = new Views(this);
        // Registered before the early finish below, because onDestroy always unregisters it.
        ContextCompat.registerReceiver(this, doneReceiver, new IntentFilter(AlarmService.ALARM_DONE_ACTION),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        // A launch with no data gives null and closes the screen.
        alarm = getIntent().getData() == null ? null
                : AlarmInstance.getInstance(getContentResolver(), ContentUris.parseId(getIntent().getData()));
        if (alarm == null || alarm.alarmState != AlarmInstance.FIRED_STATE) {
            // Opened after its alarm stopped ringing.
            finish();
            return;
        }
        // The instance's alarm time in the user's 12- or 24-hour format.
        views.timeView.setText(DateFormat.getTimeFormat(this).format(alarm.getAlarmTime().getTime()));
        views.timeView.setVisibility(View.VISIBLE);
        // An empty label leaves the title view as the layout sets it.
        if (!alarm.label.isEmpty()) {
            views.titleView.setText(alarm.label);
        }
        AlarmDisplayPreviewActivity.applyDisplaySettings(new AlarmDisplayPreviewActivity.Binding(this),
                DeskClockApplication.getDefaultSharedPreferences(this));
        // The buttons below serve when swiping is off; both paths share snooze and dismiss and
        // their guards.
        views.insetsView.setOnTouchListener(this::onSwipe);
        views.snoozeButton.setOnClickListener(v -> snooze());
        views.dismissButton.setOnClickListener(v -> dismiss());
    }

    /**
     * The alarm button follows the finger; let go a quarter of the pill's width or more to the
     * left, it snoozes, to the right, it dismisses.
     */
    public boolean onSwipe(View view, MotionEvent event) {
        // Example: with a 400 px frame the threshold is 100 px, so lifting 120 px right of the
        // start dismisses, 80 px left does nothing, and exactly 100 px left snoozes.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates, since the view's own coordinates shift as it is
                // translated; a touch also stops the swipe hint so it does not fight the finger.
                swipeStartX = event.getRawX();
                if (pillAnimation != null) {
                    pillAnimation.cancel();
                    pillAnimation = null;
                }
            }
            case MotionEvent.ACTION_MOVE -> view.setTranslationX(event.getRawX() - swipeStartX);
            case MotionEvent.ACTION_UP -> {
                final float distance = event.getRawX() - swipeStartX;
                final float threshold = views.frameView.getWidth() / 4f;
                // The button springs back whatever the outcome.
                view.setTranslationX(0);
                if (distance <= -threshold) {
                    snooze();
                } else if (distance >= threshold) {
                    dismiss();
                }
            }
            case MotionEvent.ACTION_CANCEL -> view.setTranslationX(0);
            default -> {
            }
        }
        // Consumes every event, including the down, so the button receives the rest of the
        // gesture.
        return true;
    }

    /**
     * Snoozes the alarm for its snooze duration, or for the minutes picked when the snooze
     * duration selector is on.
     */
    public void snooze() {
        // Ignored once the alarm is snoozed or dismissed, so repeated taps or a late swipe do
        // nothing.
        if (snoozed || dismissed) {
            return;
        }
        if (DeskClockApplication.getDefaultSharedPreferences(this).getBoolean("key_display_snooze_selector", false)) {
            // labels[i] shows SNOOZE_MINUTES[i], the same array the listener is given.
            final String[] labels = new String[SNOOZE_MINUTES.length];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = getResources().getQuantityString(R.plurals.minutes_quantity, SNOOZE_MINUTES[i], SNOOZE_MINUTES[i]);
            }
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.snooze_title)
                    .setItems(labels, new DialogClickListener(this, 1, SNOOZE_MINUTES))
                    .show();
        } else {
            // The picker's own snooze, with the alarm's duration as the one item picked.
            new DialogClickListener(this, 1, new int[] {alarm.snoozeDuration}).onClick(null, 0);
        }
    }

    /**
     * Dismisses the alarm.
     */
    public void dismiss() {
        if (snoozed || dismissed) {
            return;
        }
        // Set first, so any later snooze or dismiss call returns early.
        dismissed = true;
        LOGGER.info("Dismissed: %s", alarm);
        AlarmStateManager.setDismissState(this, alarm);
        dismissAlarm();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Swiping is on by default; the hint starts again on each resume because onPause cancels
        // it.
        if (DeskClockApplication.getDefaultSharedPreferences(this).getBoolean("key_swipe_action", true)) {
            // Posted to the frame so it runs after onResume returns.
            views.frameView.post(new PillAnimationTask(this, 0));
        }
    }

    /** Shows the string made from the resource and its arguments in a snackbar. */
    public void showSnackbar(int resId, Object... args) {
        Snackbar.make(findViewById(android.R.id.content), getString(resId, args), Snackbar.LENGTH_LONG).show();
    }

    /** @return the time of day the snooze of that many minutes ends, in the user's format */
    public String formatSnoozeDuration(int minutes) {
        // Example: at 7:00 a 10-minute snooze gives 7:10 in the user's format; 60000L keeps the
        // product in long arithmetic.
        return DateFormat.getTimeFormat(this).format(System.currentTimeMillis() + minutes * 60000L);
    }

    /** Ends the alarm screen once the alarm is snoozed or dismissed, after 2 s for its message. */
    public void dismissAlarm() {
        views.frameView.postDelayed(new PillAnimationTask(this, 1), 2000);
    }

    @Override
    protected void onPause() {
        // Stops the hint while the screen is not in front; onResume starts a new one.
        if (pillAnimation != null) {
            pillAnimation.cancel();
            pillAnimation = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration at the start of onCreate, which runs even when onCreate
        // finishes early.
        unregisterReceiver(doneReceiver);
        super.onDestroy();
    }

    /**
     * @return an animator that stretches the pill to the width around the centre
     */
    public static Animator createMoveAnimator(PillView pillView, float width, float centerX) {
        // Animates PillView's pillWidth and pillCenterX by property name, so PillView needs
        // matching setters; with one value each, the start is read from the current values.
        return ObjectAnimator.ofPropertyValuesHolder(pillView,
                PropertyValuesHolder.ofFloat("pillWidth", width),
                PropertyValuesHolder.ofFloat("pillCenterX", centerX));
    }

    /**
     * @return an animator that blends the pill's fill to the colour
     */
    public static Animator createFillAnimator(PillView pillView, int color) {
        // ofArgb blends each colour channel separately, so the fill fades smoothly instead of
        // stepping through integer values.
        return ObjectAnimator.ofArgb(pillView, "fillColor", color);
    }
}
