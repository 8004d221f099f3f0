/*
 * Builds a two-field duration dialog with a "none" checkbox on top of InputDialog. onCreateDialog
 * inflates TwoInputBinding into views and points the base's Binding at the same widgets, so
 * inherited code acts on them too. It then fills the fields from the seconds argument. Ticking
 * "none" disables the fields. updateInputColors recolours them and enables or disables OK, and OK
 * calls updateViewState, which sends the seconds back. views, binding and inputMethodManager exist
 * only from onCreateDialog until onDestroyView.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.best.deskclock.R;

/**
 * The duration dialog (minutes and seconds, or "none"), such as the alarm editor's crescendo
 * duration. The result is in seconds with 0 for none, and so is its first value.
 */
public class DurationInputFragment extends InputDialog {
    /** All the layout's views, including the field layouts that binding does not hold. */
    public TwoInputBinding views;

    /**
     * @param durationSeconds the current duration, 0 for none; e.g. 150 shows 2 minutes and 30
     *                        seconds
     */
    public static DurationInputFragment newInstance(String requestKey, String resultKey, String title,
            int durationSeconds) {
        return withArguments(new DurationInputFragment(), requestKey, resultKey, title, durationSeconds);
    }

    /** Same rule as InputDialog.isInvalid: whole numbers or empty, the seconds below 60. */
    public static boolean isInvalidDuration(String minutes, String seconds) {
        return isInvalid(minutes, seconds);
    }

    /**
     * Colours each invalid field as an error, and enables OK when "none" is checked or the duration
     * is valid.
     */
    public static void updateInputColors(DurationInputFragment fragment) {
        final boolean none = fragment.binding.checkBox.isChecked();
        final String minutes = StringFormatter.textOf(fragment.binding.firstInput);
        final String seconds = StringFormatter.textOf(fragment.binding.secondInput);
        // Each field is checked on its own, with the other passed empty, which counts as valid.
        // While "none" is ticked nothing is flagged; e.g. "x" in minutes shows no error then.
        fragment.views.showValidity(!none && isInvalid(minutes, ""), !none && isInvalid("", seconds));
        if (fragment.positiveButton != null) {
            // With "none" ticked OK stays enabled even for invalid text, because updateViewState
            // then ignores the fields.
            fragment.positiveButton.setEnabled(none || !isInvalid(minutes, seconds));
        }
    }

    @Override
    protected void refreshInput() {
        updateInputColors(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int durationSeconds = requireArguments().getInt(ARG_VALUE);
        // Kept for the keyboard task posted in onResume; cleared in onDestroyView.
        inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        views = TwoInputBinding.inflate(getLayoutInflater());
        // The base's Binding holds the same widgets as views, so base and subclass code change one
        // set; input is the field focused on resume.
        binding = new Binding();
        binding.firstInput = views.firstInput;
        binding.secondInput = views.secondInput;
        binding.input = views.firstInput;
        binding.checkBox = views.checkBox;
        views.firstLayout.setHint(getString(R.string.minutes_label));
        views.secondLayout.setHint(getString(R.string.seconds_label));
        views.checkBox.setVisibility(View.VISIBLE);
        // A recreated dialog keeps the restored text and check state of its views.
        if (savedInstanceState == null) {
            // Zero starts with "none" ticked and empty fields; e.g. 90 leaves it unticked and
            // fills 1 and 30.
            views.checkBox.setChecked(durationSeconds == 0);
            if (durationSeconds != 0) {
                views.firstInput.setText(String.valueOf(durationSeconds / 60));
                views.secondInput.setText(String.valueOf(durationSeconds % 60));
            }
        }
        // Brings the fields in line with the check state now, since the check listener is only
        // attached below and setChecked above does not reach it.
        applyCheckState();
        views.firstInput.selectAll();
        views.secondInput.setOnEditorActionListener(new EditorActionDispatcher(1, this));
        views.checkBox.setOnCheckedChangeListener(new MultiCheckListener(1, this));
        // OK sends the result through updateViewState.
        return createDialog(views, (dialog, which) -> updateViewState());
    }

    @Override
    public void onResume() {
        super.onResume();
        // With "none" checked the fields are disabled, so no keyboard is shown (DispatchTask case 3).
        if (!binding.checkBox.isChecked()) {
            // input is the minutes field; the keyboard task is posted 200 ms after the focus
            // request.
            binding.input.requestFocus();
            binding.input.postDelayed(new DispatchTask(3, this), 200);
        }
    }

    @Override
    public void onDestroyView() {
        releaseViews(views);
        // The check listener was given this fragment, so it is detached before the views are
        // dropped.
        views.checkBox.setOnCheckedChangeListener(null);
        views = null;
        binding = null;
        inputMethodManager = null;
        super.onDestroyView();
    }

    /** Also turns the seconds field on or off with "none", and refreshes the colours. */
    @Override
    public void applyCheckState() {
        super.applyCheckState();
        // Runs after super. Ticking "none" disables seconds, and the recolour then clears their
        // errors and enables OK.
        binding.secondInput.setEnabled(!binding.checkBox.isChecked());
        updateInputColors(this);
    }

    /**
     * Sends the duration in seconds: 0 when "none" is checked or both fields are empty or 0,
     * otherwise e.g. "2" and "30" send 150.
     */
    public final void updateViewState() {
        int durationSeconds = 0;
        // Unticked, an empty or "0" field counts as 0 in the sum.
        if (!binding.checkBox.isChecked()) {
            durationSeconds = TwoInputBinding.parse(StringFormatter.textOf(binding.firstInput)) * 60
                    + TwoInputBinding.parse(StringFormatter.textOf(binding.secondInput));
        }
        sendResult(durationSeconds);
    }
}
