/*
 * Builds a two-field duration dialog on top of TwoInputDialog. onCreateDialog fills minutes and
 * seconds from the seconds argument. The refreshInput hook recolours the fields and enables or
 * disables OK, and OK calls submitDuration, which sends the total back under the request and
 * result keys. binding exists only from onCreateDialog until onDestroyView.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import com.best.deskclock.R;

/**
 * A dialog asking for a duration in minutes and seconds; the result is in seconds, and so is its
 * first value (e.g. 150 shows 2 minutes and 30 seconds).
 */
public class DurationEntryDialog extends TwoInputDialog {
    public TwoInputBinding binding;

    public static DurationEntryDialog newInstance(String requestKey, String resultKey, String title,
            int durationSeconds) {
        return withArguments(new DurationEntryDialog(), requestKey, resultKey, title, durationSeconds);
    }

    /**
     * Empty text counts as 0. Minutes must be a whole number of at least 0, seconds 0 to 59; e.g.
     * ("5", "30") is valid, ("5", "75") and ("x", "") are not.
     */
    public static boolean isInvalidDuration(String minutes, String seconds) {
        return InputDialog.isInvalid(minutes, seconds);
    }

    /** Colours each invalid field as an error, and enables OK only for a valid duration. */
    public static void updateInputColors(DurationEntryDialog fragment) {
        final String minutes = StringFormatter.textOf(fragment.binding.firstInput);
        final String seconds = StringFormatter.textOf(fragment.binding.secondInput);
        // Each field is checked on its own. Minutes are invalid when parse gives a negative
        // number. Seconds are checked with an empty minutes string, which counts as 0, so an error
        // in one field never colours the other.
        fragment.binding.showValidity(TwoInputBinding.parse(minutes) < 0,
                isInvalidDuration("", seconds));
        // When positiveButton is null, only the colours change.
        if (fragment.positiveButton != null) {
            fragment.positiveButton.setEnabled(!isInvalidDuration(minutes, seconds));
        }
    }

    @Override
    protected void refreshInput() {
        updateInputColors(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int durationSeconds = requireArguments().getInt(ARG_VALUE);
        binding = TwoInputBinding.inflate(getLayoutInflater());
        binding.firstLayout.setHint(getString(R.string.minutes_label));
        binding.secondLayout.setHint(getString(R.string.seconds_label));
        // A recreated dialog keeps the restored text of its fields.
        if (savedInstanceState == null) {
            // E.g. 95 seconds fills 95 / 60 = 1 minute and 95 % 60 = 35 seconds.
            binding.firstInput.setText(String.valueOf(durationSeconds / 60));
            binding.secondInput.setText(String.valueOf(durationSeconds % 60));
        }
        // Selecting the minutes lets the first keystroke replace them.
        binding.firstInput.selectAll();
        binding.firstInput.requestFocus();
        binding.secondInput.setOnEditorActionListener(new EditorActionDispatcher(-1, this));
        // OK runs submitDuration, and updateInputColors is what enables it.
        return createDialog(binding, (dialog, which) -> submitDuration());
    }

    @Override
    public void onDestroyView() {
        // The binding is released and cleared so that the fragment keeps no destroyed views;
        // submitDuration reads binding and must not run after this.
        releaseViews(binding);
        binding = null;
        super.onDestroyView();
    }

    /** Sends the entered duration in seconds; empty fields count as 0, "2" and "30" send 150. */
    public final void submitDuration() {
        // The sum relies on OK being enabled only for valid fields, as updateInputColors ensures.
        sendResult(TwoInputBinding.parse(StringFormatter.textOf(binding.firstInput)) * 60
                + TwoInputBinding.parse(StringFormatter.textOf(binding.secondInput)));
    }
}
