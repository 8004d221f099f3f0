/*
 * A dialog fragment that reuses the two-field input layout as a single free-text field, filled in
 * from its arguments. OK or the Done key leads to confirm, which posts the trimmed text together
 * with the preference key through the parent fragment manager's result API under REQUEST_KEY. The
 * binding exists from onCreateDialog until onDestroyView.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog asking for one line of free text, such as a label. Any text is accepted, so OK and the
 * keyboard's Done key always confirm; the text is posted under REQUEST_KEY with the preference
 * key it belongs to.
 */
public class ConfirmInputFragment extends DialogFragment {
    public static final String REQUEST_KEY = "confirm_input_request_key";
    public static final String RESULT_VALUE = "confirm_input_value";
    public static final String RESULT_PREF_KEY = "confirm_input_result_pref_key";
    private static final String ARG_PREF_KEY = "confirm_input_arg_pref_key";
    private static final String ARG_TITLE = "confirm_input_arg_title";
    private static final String ARG_TEXT = "confirm_input_arg_text";

    public TwoInputBinding binding;

    /**
     * The preference key only passes through: it is returned with the result so that one listener
     * can tell which preference the text belongs to.
     */
    public static ConfirmInputFragment newInstance(String prefKey, String title, String text) {
        final Bundle args = new Bundle();
        args.putString(ARG_PREF_KEY, prefKey);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TEXT, text);
        final ConfirmInputFragment fragment = new ConfirmInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        binding = TwoInputBinding.inflate(getLayoutInflater());
        // Only the first field is used, as a text field without the layout's 2-digit limit.
        binding.secondLayout.setVisibility(View.GONE);
        // An empty filter array removes any length filter that the layout set on the field.
        binding.firstInput.setFilters(new InputFilter[0]);
        binding.firstInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // After recreation the field restores its own text, so the argument is applied only on
        // first creation and the user's edits are kept.
        if (savedInstanceState == null) {
            binding.firstInput.setText(args.getString(ARG_TEXT));
        }
        // Selecting all the text lets the first keystroke replace the prefilled value.
        binding.firstInput.selectAll();
        binding.firstInput.requestFocus();
        binding.firstInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.firstInput.setOnEditorActionListener(new EditorActionDispatcher(5, this));
        return SdkVersion.createDialog(requireContext(), null, null, args.getString(ARG_TITLE), null,
                binding.root, getString(android.R.string.ok), (dialog, which) -> confirm(),
                getString(android.R.string.cancel), null, null, null, null, 2);
    }

    @Override
    public void onDestroyView() {
        // Detaching the listener before the binding is cleared stops a late editor action from
        // reaching a fragment whose binding is already null.
        binding.firstInput.setOnEditorActionListener(null);
        binding = null;
        super.onDestroyView();
    }

    /** Sends the entered text, trimmed. */
    public final void confirm() {
        final Bundle result = new Bundle();
        // Reads the binding, so this must run while the view exists, that is, before
        // onDestroyView.
        result.putString(RESULT_VALUE, StringFormatter.textOf(binding.firstInput).trim());
        result.putString(RESULT_PREF_KEY, requireArguments().getString(ARG_PREF_KEY));
        getParentFragmentManager().setFragmentResult(REQUEST_KEY, result);
    }
}
