package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.best.deskclock.R;

/**
 * A settings dialog asking for a duration in minutes and seconds. The result, in seconds, is
 * posted under REQUEST_KEY with the preference key it belongs to.
 */
public class DurationEntryDialog extends DialogFragment {
    public static final String REQUEST_KEY = "duration_entry_request_key";
    public static final String RESULT_VALUE = "duration_entry_value";
    public static final String RESULT_PREF_KEY = "duration_entry_result_pref_key";
    private static final String ARG_PREF_KEY = "duration_entry_arg_pref_key";
    private static final String ARG_TITLE = "duration_entry_arg_title";
    private static final String ARG_MINUTES = "duration_entry_arg_minutes";
    private static final String ARG_SECONDS = "duration_entry_arg_seconds";

    public TwoInputBinding binding;
    public Button positiveButton;

    /** Refreshes the colours and the OK button as the user types. */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateInputColors(DurationEntryDialog.this);
        }
    };

    /**
     * @param durationSeconds the current duration, e.g. 150 shows 2 minutes and 30 seconds
     */
    public static DurationEntryDialog newInstance(String prefKey, String title, int durationSeconds) {
        final Bundle args = new Bundle();
        args.putString(ARG_PREF_KEY, prefKey);
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_MINUTES, durationSeconds / 60);
        args.putInt(ARG_SECONDS, durationSeconds % 60);
        final DurationEntryDialog fragment = new DurationEntryDialog();
        fragment.setArguments(args);
        return fragment;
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
        fragment.binding.showValidity(TwoInputBinding.parse(minutes) < 0,
                isInvalidDuration("", seconds));
        if (fragment.positiveButton != null) {
            fragment.positiveButton.setEnabled(!isInvalidDuration(minutes, seconds));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        binding = TwoInputBinding.inflate(getLayoutInflater());
        binding.firstLayout.setHint(getString(R.string.minutes_label));
        binding.secondLayout.setHint(getString(R.string.seconds_label));
        // A recreated dialog keeps the restored text of its fields.
        if (savedInstanceState == null) {
            binding.firstInput.setText(String.valueOf(args.getInt(ARG_MINUTES)));
            binding.secondInput.setText(String.valueOf(args.getInt(ARG_SECONDS)));
        }
        binding.firstInput.selectAll();
        binding.firstInput.requestFocus();
        binding.secondInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.secondInput.setOnEditorActionListener(new EditorActionDispatcher(-1, this));
        binding.firstInput.addTextChangedListener(textWatcher);
        binding.secondInput.addTextChangedListener(textWatcher);
        return SdkVersion.createDialog(requireContext(), null, null, args.getString(ARG_TITLE), null,
                binding.root, getString(android.R.string.ok), (dialog, which) -> submitDuration(),
                getString(android.R.string.cancel), null, null, null,
                dialog -> {
                    positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
                    updateInputColors(this);
                }, 2);
    }

    @Override
    public void onDestroyView() {
        binding.secondInput.setOnEditorActionListener(null);
        binding.firstInput.removeTextChangedListener(textWatcher);
        binding.secondInput.removeTextChangedListener(textWatcher);
        binding = null;
        positiveButton = null;
        super.onDestroyView();
    }

    /** Sends the entered duration in seconds; empty fields count as 0, "2" and "30" send 150. */
    public final void submitDuration() {
        final int minutes = TwoInputBinding.parse(StringFormatter.textOf(binding.firstInput));
        final int seconds = TwoInputBinding.parse(StringFormatter.textOf(binding.secondInput));
        final Bundle result = new Bundle();
        result.putInt(RESULT_VALUE, minutes * 60 + seconds);
        result.putString(RESULT_PREF_KEY, requireArguments().getString(ARG_PREF_KEY));
        getParentFragmentManager().setFragmentResult(REQUEST_KEY, result);
    }
}
