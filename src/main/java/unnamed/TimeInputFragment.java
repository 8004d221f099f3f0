/*
 * Dialog for entering hours and minutes, built on the two-input dialog with hours first and
 * minutes second. onCreateDialog splits the minutes argument into both fields unless it is
 * restoring a saved state. Each edit goes through refreshInput to updateInputColors, which flags
 * invalid fields and enables OK only for a valid time. On resume the hours field takes focus and
 * the keyboard is requested after a delay. Confirming sends hours times 60 plus minutes as the
 * result.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.best.deskclock.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * A dialog asking for hours and minutes, such as the alarm editor's snooze duration; the result is
 * in minutes, and so is its first value (e.g. 90 shows 1 and 30).
 */
public class TimeInputFragment extends TwoInputDialog {

    /** The dialog's views; timeField is the hours field, where the keyboard opens. */
    public static final class Binding extends TwoInputBinding {
        public final TextInputEditText timeField;

        public Binding(View root) {
            super(root);
            // timeField is the same view as firstInput, not a separate field.
            timeField = firstInput;
        }
    }

    /**
     * This is null outside the view's lifetime, between creation in onCreateDialog and
     * onDestroyView.
     */
    public Binding binding;
    public InputMethodManager inputMethodManager;

    public static TimeInputFragment newInstance(String requestKey, String resultKey, String title, int minutes) {
        // The initial value and the strings are stored as fragment arguments, so they survive the
        // fragment being recreated.
        return withArguments(new TimeInputFragment(), requestKey, resultKey, title, minutes);
    }

    /**
     * Empty text counts as 0. Hours must be 0 to 23 and minutes 0 to 59; e.g. ("7", "30") is
     * valid, ("24", "0") and ("x", "") are not.
     */
    public static boolean isInvalidTime(String hours, String minutes) {
        final int parsedHours = TwoInputBinding.parse(hours);
        final int parsedMinutes = TwoInputBinding.parse(minutes);
        return parsedHours < 0 || parsedHours > 23 || parsedMinutes < 0 || parsedMinutes > 59;
    }

    /** Colours each invalid field as an error, and enables OK only for a valid time. */
    public static void updateInputColors(TimeInputFragment fragment) {
        final String hours = StringFormatter.textOf(fragment.binding.firstInput);
        final String minutes = StringFormatter.textOf(fragment.binding.secondInput);
        // Each field is checked alone by pairing it with "", which counts as 0. Example: ("25",
        // "10") marks only the hours field as invalid.
        fragment.binding.showValidity(isInvalidTime(hours, ""), isInvalidTime("", minutes));
        if (fragment.positiveButton != null) {
            // OK uses the combined check, so it is enabled only when both fields are valid.
            fragment.positiveButton.setEnabled(!isInvalidTime(hours, minutes));
        }
    }

    @Override
    protected void refreshInput() {
        // Every input refresh from the base dialog leads to the same colouring and OK update.
        updateInputColors(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Example: 135 minutes fills the hours field with 2 and the minutes field with 15.
        final int minutes = requireArguments().getInt(ARG_VALUE);
        inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The layout is inflated without a parent because the dialog supplies the window that
        // hosts it.
        binding = new Binding(getLayoutInflater().inflate(R.layout.dialog_two_inputs, null, false));
        binding.firstLayout.setHint(getString(R.string.hours_label));
        binding.secondLayout.setHint(getString(R.string.minutes_label));
        // A recreated dialog keeps the restored text of its fields.
        if (savedInstanceState == null) {
            binding.firstInput.setText(String.valueOf(minutes / 60));
            binding.secondInput.setText(String.valueOf(minutes % 60));
        }
        // Focusing a field selects its text, so the first keystroke replaces it.
        binding.firstInput.setOnFocusChangeListener(new SelectAllOnFocusListener(this, 0));
        binding.secondInput.setOnFocusChangeListener(new SelectAllOnFocusListener(this, 1));
        // Kind 4 handles the keyboard action on the minutes field, the last field in the dialog.
        binding.secondInput.setOnEditorActionListener(new EditorActionDispatcher(4, this));
        // The positive button submits whatever is in the fields when it is clicked.
        return createDialog(binding, (dialog, which) -> submitTime());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is shown once the dialog window has focus (DispatchRunnable2 case 20).
        binding.timeField.requestFocus();
        // The 200 ms delay gives the dialog window time to take focus before the keyboard is
        // shown.
        binding.timeField.postDelayed(new DispatchRunnable2(20, this), 200);
    }

    @Override
    public void onDestroyView() {
        // The focus listeners are removed before the views are released, so they cannot fire on a
        // fragment whose binding is null.
        binding.firstInput.setOnFocusChangeListener(null);
        binding.secondInput.setOnFocusChangeListener(null);
        releaseViews(binding);
        // submitTime and updateInputColors dereference binding, so neither may run after this
        // point.
        binding = null;
        inputMethodManager = null;
        super.onDestroyView();
    }

    /** Sends the entered time in minutes; empty fields count as 0, "7" and "30" send 450. */
    public final void submitTime() {
        // The result is sent as given, without checking the time here. For example, "2" and "15"
        // send 135.
        sendResult(TwoInputBinding.parse(StringFormatter.textOf(binding.firstInput)) * 60
                + TwoInputBinding.parse(StringFormatter.textOf(binding.secondInput)));
    }
}
