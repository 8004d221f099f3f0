package unnamed;

import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import com.best.deskclock.settings.custompreference.AlarmVolumePreference;
import com.best.deskclock.timer.ExpiredTimersActivity;
import com.google.android.material.slider.Slider;

/**
 * A single click listener that can handle multiple cases of OnClickListener,
 * differentiated by the {@code mode} integer.
 */
public final class ClickActionHandler implements View.OnClickListener {
    public final Object target;
    public final int mode;
    public final int value;

    /**
     * Constructs the listener with a reference object, mode, and value.
     *
     * @param value   Parameter value (volume delta or timer id).
     * @param mode    Behavior type (0 = volume adjust, any other value = timer action).
     * @param target  Host (alarm volume preference or expired timers activity).
     */
    public ClickActionHandler(int value, int mode, Object target) {
        // Argument order is value, mode, target, unlike the field order.
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    /**
     * Defines the behavior when the associated view is clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                AlarmVolumePreference preference = (AlarmVolumePreference) target;
                // Slider values are floats truncated to int.
                int volume = (int)((Slider)preference.binding.slider).getValue();
                int max = (int)((Slider)preference.binding.slider).getValueTo();
                // Clamped to 0..max. Example: volume 3 and delta -5 give 0. Volume 6, delta +2 and
                // max 7 give 7.
                int newVolume = Math.min(Math.max(value + volume, 0), max);
                // At a limit the clamp changes nothing, so the stream volume, label and buttons
                // are left untouched.
                if (newVolume != volume) {
                    ((Slider)preference.binding.slider).setValue(newVolume);
                    // The stream volume is the slider value plus minVolume; flag 0 shows no
                    // system volume UI.
                    preference.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, (int)((Slider)preference.binding.slider).getValue() + preference.minVolume, 0);
                    preference.updateVolumeText((TextView) preference.binding.valueText);
                    preference.updateButtonStates();
                }
                return;
            }
            default: {
                ExpiredTimersActivity activity = (ExpiredTimersActivity) target;
                AppState appState = AppState.instance;
                // In this mode value is the timer id.
                Timer timer = appState.getTimer(value);
                // The event is recorded before the timer is handled.
                appState.recordEvent(2131952380);
                activity.handleTimer(timer);
                return;
            }
        }
    }
}
