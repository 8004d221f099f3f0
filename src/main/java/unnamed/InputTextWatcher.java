package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.best.deskclock.R;

/**
 * Text watcher of the reminder-time dialog (kind 2): after each edit of the hours or minutes it
 * shows the error state for an invalid time, or restores the normal state and button states.
 */
public final class InputTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public InputTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        final ReminderTimeDialogFragment fragment = (ReminderTimeDialogFragment) target;
        if (fragment.binding == null) {
            return;
        }
        final String hours = StringFormatter.textOf(fragment.binding.hoursEditText);
        final String minutes = StringFormatter.textOf(fragment.binding.minutesEditText);
        if (ReminderTimeDialogFragment.isInvalidTime(hours, minutes)) {
            ReminderTimeDialogFragment.updateInputColors(fragment);
            return;
        }
        final TextView titleView = ((AlertDialog) fragment.requireDialog()).findViewById(R.id.alertTitle);
        if (titleView != null) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            titleView.setText(fragment.getString(2131952075));
        }
        final Integer accent = SdkVersion.resolveColorAttr(fragment.requireContext(), 2130968874);
        final int strokeColor = accent != null ? accent : Color.BLACK;
        fragment.binding.hoursLayout.setBoxStrokeColor(strokeColor);
        fragment.binding.hoursLayout.setHintTextColor(ColorStateList.valueOf(strokeColor));
        fragment.binding.hoursLayout.setEnabled(true);
        fragment.binding.minutesLayout.setBoxStrokeColor(strokeColor);
        fragment.binding.minutesLayout.setHintTextColor(ColorStateList.valueOf(strokeColor));
        // At exactly 24 hours the minutes cannot be changed, and Done is offered on the hours.
        final boolean fullDay = "24".equals(hours);
        fragment.binding.minutesLayout.setEnabled(!fullDay);
        fragment.binding.hoursEditText.setImeOptions(fullDay ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
        if (fragment.positiveButton != null) {
            fragment.positiveButton.setEnabled(true);
        }
        if (fragment.negativeButton != null) {
            fragment.negativeButton.setEnabled(ReminderTimeDialogFragment.isNotThirtyMinutes(hours, minutes));
        }
    }
}
