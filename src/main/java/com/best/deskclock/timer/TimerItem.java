package com.best.deskclock.timer;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.best.deskclock.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.function.UnaryOperator;

import unnamed.AppState;
import unnamed.Timer;
import unnamed.ShapeAppearanceBuilder;

/**
 * One timer of the list; its views are bound by ShapeAppearanceBuilder.bind. Its buttons act on
 * the timer it shows: start or pause (stop once expired), reset, +1 minute and delete.
 */
public class TimerItem extends ConstraintLayout {
    /** The circle of the time left; absent in the compact item. */
    public CircularProgressIndicator progress;
    public ImageButton deleteButton;
    public MaterialButton playPauseButton;
    public MaterialButton resetButton;
    public MaterialButton addTimeButton;
    public TextView labelView;
    public TextView lengthView;
    public TextView timeView;
    /** The id of the timer shown. */
    public int timerId;

    public TimerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ShapeAppearanceBuilder views = ShapeAppearanceBuilder.bind(this);
        progress = (CircularProgressIndicator) views.bottomLeftEdge;
        deleteButton = (ImageButton) views.topLeftCorner;
        playPauseButton = (MaterialButton) views.topRightCorner;
        resetButton = (MaterialButton) views.bottomRightCorner;
        addTimeButton = (MaterialButton) views.bottomLeftCorner;
        labelView = (TextView) views.topLeftCornerTreatment;
        lengthView = (TextView) views.bottomRightCornerTreatment;
        timeView = (TextView) views.bottomLeftCornerTreatment;
        playPauseButton.setOnClickListener(v -> change(t -> t.isReset() || t.isPaused() ? t.start() : t.pause()));
        resetButton.setOnClickListener(v -> change(Timer::reset));
        addTimeButton.setOnClickListener(v -> change(Timer::addMinute));
        deleteButton.setOnClickListener(v -> AppState.instance.removeTimer(
                AppState.instance.getTimer(timerId), R.string.label_deskclock));
    }

    /** Changes the timer shown, unless it is gone. */
    private void change(UnaryOperator<Timer> change) {
        Timer timer = AppState.instance.getTimer(timerId);
        if (timer != null) {
            AppState.instance.updateTimer(change.apply(timer));
        }
    }

    /**
     * Shows the timer's remaining time and state; a refresh (the running timer's tick) leaves the
     * label and the buttons as they are.
     */
    public void update(Timer timer, boolean refresh) {
        timerId = timer.id;
        long remaining = timer.getRemainingTime();
        // Whole seconds, rounded away from 0, so a timer shows 0 only when it expires.
        timeView.setText((remaining < 0 ? "-" : "")
                + DateUtils.formatElapsedTime((Math.abs(remaining) + 999) / 1000));
        if (progress != null) {
            progress.setMax(1000);
            progress.setProgress((int) (Math.max(0, remaining) * 1000 / Math.max(1, timer.length)));
        }
        if (refresh) {
            return;
        }
        labelView.setText(timer.label.isEmpty() ? getContext().getString(R.string.alarm_label_hint) : timer.label);
        lengthView.setText(DateUtils.formatElapsedTime(timer.length / 1000));
        playPauseButton.setText(timer.isRunning() ? R.string.timer_pause
                : timer.isExpired() || timer.isMissed() ? R.string.timer_stop : R.string.timer_start);
        resetButton.setVisibility(timer.isRunning() || timer.isPaused() ? View.VISIBLE : View.GONE);
        addTimeButton.setVisibility(timer.isReset() ? View.GONE : View.VISIBLE);
    }
}
