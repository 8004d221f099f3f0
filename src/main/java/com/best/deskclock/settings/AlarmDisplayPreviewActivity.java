/*
 * Shows the real alarm layout styled by the alarm display preferences, so the user can preview it,
 * and closes on any of its buttons. applyDisplaySettings is static and takes a Binding, so the
 * same styling can be run on any alarm_activity layout. The preview runs on the main-looper
 * handler: onResume posts AlarmPreviewTask kind 0, and startPreview posts kind 1 on the pill
 * container when the pill is shown. onPause cancels the handler's work and the hint animation, and
 * sPreviewMode is 1 from onCreate until onDestroy.
 */
package com.best.deskclock.settings;

import android.animation.Animator;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.TextView;

import com.best.deskclock.DeskClockApplication;
import com.best.deskclock.R;
import com.best.deskclock.uicomponents.PillView;
import com.google.android.material.button.MaterialButton;

import unnamed.AlarmPreviewTask;
import unnamed.AppSettings;
import unnamed.BaseActivity;
import unnamed.ClockStyle;
import unnamed.FontUtils;
import unnamed.SdkVersion;

/**
 * Shows the alarm screen as the alarm display settings make it, without a ringing alarm: the clock
 * in its style and colours, and either the swipe pill or the snooze and dismiss buttons. With the
 * swipe action on, the swipe hint starts after 2500 ms (AlarmPreviewTask) and repeats.
 */
public class AlarmDisplayPreviewActivity extends BaseActivity {

    /** 1 while a preview screen exists, so that the alarm code can tell a preview from an alarm. */
    public static int sPreviewMode;

    /** The views of the preview. */
    public static final class Binding {
        public final View root;
        public final TextView digitalClock;
        public final AnalogClock analogClock;
        public final TextView title;
        /** The frame the pill moves in. */
        public final View pillContainer;
        public final PillView pillView;
        /** The alarm button in the middle of the pill. */
        public final MaterialButton actionButton;
        /** The snooze and dismiss buttons shown instead of the pill when swiping is off. */
        public final View buttonsContainer;
        public final MaterialButton snoozeButton;
        public final MaterialButton dismissButton;

        /**
         * Looks the views up in the activity's current content, so it must be built after
         * setContentView or every field is null.
         */
        public Binding(Activity activity) {
            root = activity.findViewById(R.id.alarm_root);
            digitalClock = activity.findViewById(R.id.digital_clock);
            analogClock = activity.findViewById(R.id.analog_clock);
            title = activity.findViewById(R.id.alarm_title);
            pillContainer = activity.findViewById(R.id.pill_container);
            pillView = activity.findViewById(R.id.pill);
            actionButton = activity.findViewById(R.id.alarm_button);
            buttonsContainer = activity.findViewById(R.id.buttons_container);
            snoozeButton = activity.findViewById(R.id.snooze_button);
            dismissButton = activity.findViewById(R.id.dismiss_button);
        }
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Binding binding;
    public SharedPreferences prefs;

    /** The running swipe-hint animation, or null. */
    public Animator pillAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else and reset only in onDestroy, so it stays 1 while the preview is
        // paused or stopped.
        sPreviewMode = 1;
        setContentView(R.layout.alarm_activity);
        binding = new Binding(this);
        prefs = DeskClockApplication.getDefaultSharedPreferences(this);

        // Runs once, in onCreate, so preferences changed while the preview is open are not shown
        // until it is recreated.
        applyDisplaySettings(binding, prefs);

        // Leaving the preview by any of its buttons.
        binding.actionButton.setOnClickListener(v -> finish());
        binding.snoozeButton.setOnClickListener(v -> finish());
        binding.dismissButton.setOnClickListener(v -> finish());
    }

    /**
     * Styles the alarm screen (layout alarm_activity, of this preview or of AlarmActivity) as the
     * alarm display settings say.
     */
    public static void applyDisplaySettings(Binding binding, SharedPreferences prefs) {
        // The AMOLED background key is used only when the system is in night mode and the
        // dark-mode setting is "1"; in every other case the regular key is read. Either key falls
        // back to black.
        final boolean amoled = FontUtils.isNightMode(binding.root.getResources()) && AppSettings.getDarkMode(prefs).equals("1");
        binding.root.setBackgroundColor(prefs.getInt(amoled
                ? "key_alarm_background_amoled_color" : "key_alarm_background_color", Color.BLACK));

        // Exactly one of the two clocks is visible; any style other than DIGITAL shows the analog
        // clock.
        final boolean digital = AppSettings.getDisplayStyle(prefs, "key_alarm_clock_style") == ClockStyle.DIGITAL;
        binding.digitalClock.setVisibility(digital ? View.VISIBLE : View.GONE);
        binding.analogClock.setVisibility(digital ? View.GONE : View.VISIBLE);
        final int clockColor = prefs.getInt("key_alarm_clock_color", Color.WHITE);
        binding.digitalClock.setTextColor(clockColor);
        binding.title.setTextColor(clockColor);
        // The analog clock's size is a percentage of the screen width; its dial takes the clock
        // colour from API 31, as the analog widget's colours do.
        final int analogSize = binding.root.getResources().getDisplayMetrics().widthPixels
                * prefs.getInt("key_alarm_analog_clock_size", 70) / 100;
        binding.analogClock.getLayoutParams().width = analogSize;
        binding.analogClock.getLayoutParams().height = analogSize;
        // setDialTintList only exists from API 31, so on older devices the dial keeps its layout
        // colour.
        if (SdkVersion.isAtLeast(Build.VERSION_CODES.S)) {
            binding.analogClock.setDialTintList(ColorStateList.valueOf(clockColor));
        }
        binding.digitalClock.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                prefs.getInt("key_alarm_digital_clock_font_size", 70));
        // Radius and both offsets take the same value, in pixels: the default 5 gives a 5 px blur
        // shifted 5 px right and down.
        if (prefs.getBoolean("key_alarm_display_text_shadow", false)) {
            final int offset = prefs.getInt("key_alarm_shadow_offset", 5);
            binding.digitalClock.setShadowLayer(offset, offset, offset,
                    prefs.getInt("key_alarm_shadow_color", Color.BLACK));
        }

        // The swipe action defaults to on. The pill and the button row are mutually exclusive, so
        // exactly one way of answering the alarm is shown.
        final boolean swipe = prefs.getBoolean("key_swipe_action", true);
        binding.pillContainer.setVisibility(swipe ? View.VISIBLE : View.GONE);
        binding.buttonsContainer.setVisibility(swipe ? View.GONE : View.VISIBLE);
        // Each button colour is applied only when a value is stored, so the white fallbacks are
        // never used and unset colours keep the layout's theme colours.
        if (prefs.contains("key_alarm_button_color")) {
            binding.actionButton.setBackgroundColor(prefs.getInt("key_alarm_button_color", Color.WHITE));
        }
        if (prefs.contains("key_slide_zone_color")) {
            binding.pillView.setFillColor(prefs.getInt("key_slide_zone_color", Color.WHITE));
        }
        if (prefs.contains("key_snooze_button_color")) {
            binding.snoozeButton.setBackgroundColor(prefs.getInt("key_snooze_button_color", Color.WHITE));
        }
        if (prefs.contains("key_dismiss_button_color")) {
            binding.dismissButton.setBackgroundColor(prefs.getInt("key_dismiss_button_color", Color.WHITE));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume; onPause removes it again together with anything else on the
        // handler.
        handler.post(new AlarmPreviewTask(this, 0));
    }

    @Override
    protected void onPause() {
        // The animator is cancelled and nulled because it runs outside the handler, so clearing
        // the handler alone would not stop it.
        handler.removeCallbacksAndMessages(null);
        if (pillAnimator != null) {
            pillAnimator.cancel();
            pillAnimator = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        sPreviewMode = 0;
        super.onDestroy();
    }

    /**
     * Starts the swipe hint once the pill is laid out, when the swipe action is on.
     */
    public void startPreview() {
        // When the swipe action is off the pill container is GONE and no hint is started.
        if (binding.pillContainer.getVisibility() == View.VISIBLE) {
            binding.pillContainer.post(new AlarmPreviewTask(this, 1));
        }
    }
}
