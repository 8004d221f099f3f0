package com.best.deskclock.alarms;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;

import com.best.deskclock.DeskClockApplication;
import com.best.deskclock.R;
import com.best.deskclock.uicomponents.PillView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;

import unnamed.AlarmInstance;
import unnamed.BaseActivity;
import unnamed.Logger;
import unnamed.PillAnimationTask;

/**
 * The screen of a ringing alarm. While the swipe action is on, a pill behind the alarm button
 * hints at the swipe to either side (PillAnimationTask kind 0); kind 1 finishes the screen.
 */
public class AlarmActivity extends BaseActivity {
    public static final Logger LOGGER = new Logger("AlarmActivity");

    /** The views of the alarm screen. */
    public static final class Views {
        /** The swipe-hint pill. */
        public final PillView pillView;
        /** The alarm button: the pill is as high as the button without its insets. */
        public final MaterialButton insetsView;
        /** The frame the pill moves in. */
        public final View frameView;

        Views(AlarmActivity activity) {
            pillView = activity.findViewById(R.id.pill);
            insetsView = activity.findViewById(R.id.alarm_button);
            frameView = activity.findViewById(R.id.pill_container);
        }
    }

    public Views views;

    /** The running swipe-hint animation, or null. */
    public Animator pillAnimation;

    /** The ringing instance. */
    public AlarmInstance alarm;
    /** True once the alarm is snoozed from this screen. */
    public boolean snoozed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_activity);
        views = new Views(this);
        views.insetsView.setOnClickListener(v -> new PillAnimationTask(this, 1).run());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (DeskClockApplication.getDefaultSharedPreferences(this).getBoolean("key_swipe_action", true)) {
            views.frameView.post(new PillAnimationTask(this, 0));
        }
    }

    /** Shows the string made from the resource and its arguments in a snackbar. */
    public void showSnackbar(int resId, Object... args) {
        Snackbar.make(findViewById(android.R.id.content), getString(resId, args), Snackbar.LENGTH_LONG).show();
    }

    /** @return the time of day the snooze of that many minutes ends, in the user's format */
    public String formatSnoozeDuration(int minutes) {
        return DateFormat.getTimeFormat(this).format(System.currentTimeMillis() + minutes * 60000L);
    }

    /** Ends the alarm screen once the alarm is snoozed or dismissed. */
    public void dismissAlarm() {
    }

    @Override
    protected void onPause() {
        if (pillAnimation != null) {
            pillAnimation.cancel();
            pillAnimation = null;
        }
        super.onPause();
    }

    /**
     * @return an animator that stretches the pill to the width around the centre
     */
    public static Animator createMoveAnimator(PillView pillView, float width, float centerX) {
        return ObjectAnimator.ofPropertyValuesHolder(pillView,
                PropertyValuesHolder.ofFloat("pillWidth", width),
                PropertyValuesHolder.ofFloat("pillCenterX", centerX));
    }

    /**
     * @return an animator that blends the pill's fill to the colour
     */
    public static Animator createFillAnimator(PillView pillView, int color) {
        return ObjectAnimator.ofArgb(pillView, "fillColor", color);
    }
}
