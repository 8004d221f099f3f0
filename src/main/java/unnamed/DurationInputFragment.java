package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.best.deskclock.R;

/**
 * The duration setting dialog (minutes and seconds, or "none"). The result, in seconds with 0 for
 * none, is posted under REQUEST_KEY with the preference key it belongs to.
 */
public class DurationInputFragment extends InputDialog {
    public static final String REQUEST_KEY = "duration_input_request_key";
    public static final String RESULT_VALUE = "duration_input_value";
    public static final String RESULT_PREF_KEY = "duration_input_result_pref_key";
    private static final String ARG_PREF_KEY = "duration_input_arg_pref_key";
    private static final String ARG_TITLE = "duration_input_arg_title";
    private static final String ARG_SECONDS = "duration_input_arg_seconds";

    /** All the layout's views, including the field layouts that binding does not hold. */
    public TwoInputBinding views;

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
            updateInputColors(DurationInputFragment.this);
        }
    };

    /**
     * @param durationSeconds the current duration, 0 for none; e.g. 150 shows 2 minutes and 30
     *                        seconds
     */
    public static DurationInputFragment newInstance(String prefKey, String title, int durationSeconds) {
        final Bundle args = new Bundle();
        args.putString(ARG_PREF_KEY, prefKey);
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_SECONDS, durationSeconds);
        final DurationInputFragment fragment = new DurationInputFragment();
        fragment.setArguments(args);
        return fragment;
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
        fragment.views.showValidity(!none && isInvalid(minutes, ""), !none && isInvalid("", seconds));
        if (fragment.positiveButton != null) {
            fragment.positiveButton.setEnabled(none || !isInvalid(minutes, seconds));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        final int durationSeconds = args.getInt(ARG_SECONDS);
        inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        views = TwoInputBinding.inflate(getLayoutInflater());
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
            views.checkBox.setChecked(durationSeconds == 0);
            if (durationSeconds != 0) {
                views.firstInput.setText(String.valueOf(durationSeconds / 60));
                views.secondInput.setText(String.valueOf(durationSeconds % 60));
            }
        }
        applyCheckState();
        views.firstInput.selectAll();
        views.secondInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        views.secondInput.setOnEditorActionListener(new EditorActionDispatcher(1, this));
        views.firstInput.addTextChangedListener(textWatcher);
        views.secondInput.addTextChangedListener(textWatcher);
        views.checkBox.setOnCheckedChangeListener(new MultiCheckListener(1, this));
        return SdkVersion.createDialog(requireContext(), null, null, args.getString(ARG_TITLE), null,
                views.root, getString(android.R.string.ok), (dialog, which) -> updateViewState(),
                getString(android.R.string.cancel), null, null, null,
                dialog -> {
                    positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
                    updateInputColors(this);
                }, 2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With "none" checked the fields are disabled, so no keyboard is shown (DispatchTask case 3).
        if (!binding.checkBox.isChecked()) {
            binding.input.requestFocus();
            binding.input.postDelayed(new DispatchTask(3, this), 200);
        }
    }

    @Override
    public void onDestroyView() {
        views.secondInput.setOnEditorActionListener(null);
        views.firstInput.removeTextChangedListener(textWatcher);
        views.secondInput.removeTextChangedListener(textWatcher);
        views.checkBox.setOnCheckedChangeListener(null);
        views = null;
        binding = null;
        positiveButton = null;
        inputMethodManager = null;
        super.onDestroyView();
    }

    /** Also turns the seconds field on or off with "none", and refreshes the colours. */
    @Override
    public void applyCheckState() {
        super.applyCheckState();
        binding.secondInput.setEnabled(!binding.checkBox.isChecked());
        updateInputColors(this);
    }

    /**
     * Sends the duration in seconds: 0 when "none" is checked or both fields are empty or 0,
     * otherwise e.g. "2" and "30" send 150.
     */
    public final void updateViewState() {
        int durationSeconds = 0;
        if (!binding.checkBox.isChecked()) {
            durationSeconds = TwoInputBinding.parse(StringFormatter.textOf(binding.firstInput)) * 60
                    + TwoInputBinding.parse(StringFormatter.textOf(binding.secondInput));
        }
        final Bundle result = new Bundle();
        result.putInt(RESULT_VALUE, durationSeconds);
        result.putString(RESULT_PREF_KEY, requireArguments().getString(ARG_PREF_KEY));
        getParentFragmentManager().setFragmentResult(REQUEST_KEY, result);
    }
}
