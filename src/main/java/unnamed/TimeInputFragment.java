package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.best.deskclock.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * A settings dialog asking for a time of day in hours and minutes. The result, in minutes after
 * midnight, is posted under REQUEST_KEY with the preference key it belongs to.
 */
public class TimeInputFragment extends DialogFragment {
    public static final String REQUEST_KEY = "time_input_request_key";
    public static final String RESULT_VALUE = "time_input_value";
    public static final String RESULT_PREF_KEY = "time_input_result_pref_key";
    private static final String ARG_PREF_KEY = "time_input_arg_pref_key";
    private static final String ARG_TITLE = "time_input_arg_title";
    private static final String ARG_HOURS = "time_input_arg_hours";
    private static final String ARG_MINUTES = "time_input_arg_minutes";

    /** The dialog's views; timeField is the hours field, where the keyboard opens. */
    public static final class Binding extends TwoInputBinding {
        public final TextInputEditText timeField;

        public Binding(View root) {
            super(root);
            timeField = firstInput;
        }
    }

    public Binding binding;
    public Button positiveButton;
    public InputMethodManager inputMethodManager;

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
            updateInputColors(TimeInputFragment.this);
        }
    };

    /**
     * @param minutesOfDay the current time in minutes after midnight, e.g. 450 shows 7 and 30
     */
    public static TimeInputFragment newInstance(String prefKey, String title, int minutesOfDay) {
        final Bundle args = new Bundle();
        args.putString(ARG_PREF_KEY, prefKey);
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_HOURS, minutesOfDay / 60);
        args.putInt(ARG_MINUTES, minutesOfDay % 60);
        final TimeInputFragment fragment = new TimeInputFragment();
        fragment.setArguments(args);
        return fragment;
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
        fragment.binding.showValidity(isInvalidTime(hours, ""), isInvalidTime("", minutes));
        if (fragment.positiveButton != null) {
            fragment.positiveButton.setEnabled(!isInvalidTime(hours, minutes));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        binding = new Binding(getLayoutInflater().inflate(R.layout.dialog_two_inputs, null, false));
        binding.firstLayout.setHint(getString(R.string.hours_label));
        binding.secondLayout.setHint(getString(R.string.minutes_label));
        // A recreated dialog keeps the restored text of its fields.
        if (savedInstanceState == null) {
            binding.firstInput.setText(String.valueOf(args.getInt(ARG_HOURS)));
            binding.secondInput.setText(String.valueOf(args.getInt(ARG_MINUTES)));
        }
        // Focusing a field selects its text, so the first keystroke replaces it.
        binding.firstInput.setOnFocusChangeListener(new SelectAllOnFocusListener(this, 0));
        binding.secondInput.setOnFocusChangeListener(new SelectAllOnFocusListener(this, 1));
        binding.secondInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.secondInput.setOnEditorActionListener(new EditorActionDispatcher(4, this));
        binding.firstInput.addTextChangedListener(textWatcher);
        binding.secondInput.addTextChangedListener(textWatcher);
        return SdkVersion.createDialog(requireContext(), null, null, args.getString(ARG_TITLE), null,
                binding.root, getString(android.R.string.ok), (dialog, which) -> submitTime(),
                getString(android.R.string.cancel), null, null, null,
                dialog -> {
                    positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
                    updateInputColors(this);
                }, 2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is shown once the dialog window has focus (DispatchRunnable2 case 20).
        binding.timeField.requestFocus();
        binding.timeField.postDelayed(new DispatchRunnable2(20, this), 200);
    }

    @Override
    public void onDestroyView() {
        binding.firstInput.setOnFocusChangeListener(null);
        binding.secondInput.setOnFocusChangeListener(null);
        binding.secondInput.setOnEditorActionListener(null);
        binding.firstInput.removeTextChangedListener(textWatcher);
        binding.secondInput.removeTextChangedListener(textWatcher);
        binding = null;
        positiveButton = null;
        inputMethodManager = null;
        super.onDestroyView();
    }

    /** Sends the entered time in minutes after midnight; empty fields count as 0, "7" and "30" send 450. */
    public final void submitTime() {
        final int hours = TwoInputBinding.parse(StringFormatter.textOf(binding.firstInput));
        final int minutes = TwoInputBinding.parse(StringFormatter.textOf(binding.secondInput));
        final Bundle result = new Bundle();
        result.putInt(RESULT_VALUE, hours * 60 + minutes);
        result.putString(RESULT_PREF_KEY, requireArguments().getString(ARG_PREF_KEY));
        getParentFragmentManager().setFragmentResult(REQUEST_KEY, result);
    }
}
