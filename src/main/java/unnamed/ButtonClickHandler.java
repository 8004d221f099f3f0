/*
 * Dispatches a click by the button index given at construction, not by the which argument.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Buttons of the auto-silence duration dialog: button 0 (OK) sends the entered duration, any
 * other (the neutral "default" button) sends the default: 30 seconds for the timer, 10 minutes
 * otherwise.
 */
public final class ButtonClickHandler implements DialogInterface.OnClickListener {
    public final AutoSilenceDurationDialog fragment;
    public final int button;

    public ButtonClickHandler(AutoSilenceDurationDialog fragment, int button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (button == 0) {
            fragment.onPositiveClick();
        } else {
            final boolean timer = "key_timer_auto_silence_duration".equals(fragment.prefKey);
            // The values are seconds: the timer key yields 30, any other key 10 * 60 = 600.
            fragment.sendResult(timer ? 30 : 10 * 60);
        }
    }
}
