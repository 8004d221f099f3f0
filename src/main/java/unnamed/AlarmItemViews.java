/*
 * Holds the views of one alarm row, found once when the row is created so that rebinding needs no
 * view lookups. AlarmItemAdapter fills them from the row's alarm and its next instance.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * The views of one alarm row.
 */
public final class AlarmItemViews {
    public final View root;
    /** A TextTime with the alarm's time. */
    public final View alarmTime;
    public final TextView label;
    public final View secondaryText;
    /**
     * Filled with the dismiss button; secondaryAction and tertiaryAction hold the two postpone
     * buttons.
     */
    public final View primaryAction;
    public final View secondaryAction;
    public final View tertiaryAction;
    /** Turns the alarm on and off. */
    public final CompoundButton onOffSwitch;

    public AlarmItemViews(View root, View alarmTime, TextView label, View secondaryText, View primaryAction,
            View secondaryAction, View tertiaryAction, CompoundButton onOffSwitch) {
        this.root = root;
        this.alarmTime = alarmTime;
        this.label = label;
        this.secondaryText = secondaryText;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.onOffSwitch = onOffSwitch;
    }
}
