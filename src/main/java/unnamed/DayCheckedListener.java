/*
 * When a day button is toggled, finds its index, flips the matching Calendar day in the shared
 * Weekdays holder, restyles the button and runs the listener. buttons and weekdays are parallel
 * lists that share the same indexes.
 */
package unnamed;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.List;

/**
 * Keeps the chosen days of the quick "new alarm" dialog in step with its day buttons.
 */
public final class DayCheckedListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final AlarmController owner;
    public final MaterialButton[] buttons;
    /** The {@link java.util.Calendar} day of each button. */
    public final List<Integer> weekdays;
    /**
     * A one-element array, so the Weekdays value returned by setBit replaces the old one where the
     * dialog also reads it.
     */
    public final Weekdays[] selectedDays;
    public final Runnable listener;

    public DayCheckedListener(AlarmController owner, MaterialButton[] buttons, List<Integer> weekdays,
            Weekdays[] selectedDays, Runnable listener) {
        this.owner = owner;
        this.buttons = buttons;
        this.weekdays = weekdays;
        this.selectedDays = selectedDays;
        this.listener = listener;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        for (int i = 0; i < buttons.length; i++) {
            // Null slots are skipped; an id that matches no button leaves everything unchanged.
            if (buttons[i] != null && buttons[i].getId() == checkedId) {
                selectedDays[0] = selectedDays[0].setBit(weekdays.get(i), isChecked);
                owner.updateDayButton(buttons[i], isChecked);
                listener.run();
                return;
            }
        }
    }
}
