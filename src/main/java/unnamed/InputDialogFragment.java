/*
 * Builds a dialog with a single text field from its arguments (request key, title, initial value).
 * On OK it posts the trimmed text as a fragment result under that key. On resume it focuses the
 * field and shows the keyboard after a 200 ms delay. Subclasses change the input type and the
 * keyboard task. binding exists only from onCreateDialog until onDestroyView.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A dialog with one text field. OK sends the text back to the fragment manager under the
 * request key, as the fragment result's {@link #RESULT_VALUE}. The keyboard is shown when the
 * dialog opens.
 */
public class InputDialogFragment extends DialogFragment {
    public static final String ARG_REQUEST_KEY = "request_key";
    public static final String ARG_TITLE = "title";
    public static final String ARG_VALUE = "value";
    /**
     * Shares its string with ARG_VALUE, but the two live in different bundles, the arguments and
     * the result.
     */
    public static final String RESULT_VALUE = "value";

    /** The dialog's views. */
    public static final class Binding {
        public final TextInputLayout inputLayout;
        public final TextInputEditText editText;

        Binding(TextInputLayout inputLayout, TextInputEditText editText) {
            this.inputLayout = inputLayout;
            this.editText = editText;
        }
    }

    public Binding binding;
    public InputMethodManager inputMethodManager;

    /** Fills the arguments of a new dialog of any of the kinds. */
    public static <T extends InputDialogFragment> T withArguments(T fragment, String requestKey,
            CharSequence title, String value) {
        Bundle args = new Bundle();
        args.putString(ARG_REQUEST_KEY, requestKey);
        args.putCharSequence(ARG_TITLE, title);
        args.putString(ARG_VALUE, value);
        fragment.setArguments(args);
        // Returns the same instance, typed as the subclass, so the call can be chained.
        return fragment;
    }

    /** @return the input type of the field */
    protected int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    /** @return the DispatchRunnable2 task that shows the keyboard for this kind of dialog */
    protected int getKeyboardTask() {
        return 3;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        Bundle args = requireArguments();
        // Kept for the keyboard task, which runs later; it is cleared in onDestroyView.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        TextInputLayout inputLayout = new TextInputLayout(context);
        TextInputEditText editText = new TextInputEditText(inputLayout.getContext());
        editText.setInputType(getInputType());
        editText.setSingleLine(true);
        inputLayout.addView(editText);
        // The argument value is put in and selected only on first creation, so a recreated dialog
        // does not overwrite text that was restored.
        if (savedInstanceState == null) {
            editText.setText(args.getString(ARG_VALUE));
            editText.selectAll();
        }
        binding = new Binding(inputLayout, editText);
        // OK runs sendResult. Cancel has no listener and only dismisses, so no result is sent.
        return new MaterialAlertDialogBuilder(context)
                .setTitle(args.getCharSequence(ARG_TITLE))
                .setView(inputLayout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> sendResult())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.editText.requestFocus();
        // Focus is requested now, but the keyboard task is posted on the field to run 200 ms
        // later.
        binding.editText.postDelayed(new DispatchRunnable2(getKeyboardTask(), this), 200);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed views are not kept; code that runs after this must not use
        // binding.
        binding = null;
        inputMethodManager = null;
    }

    /** Sends the text typed back to the fragment that opened the dialog. */
    public void sendResult() {
        Bundle result = new Bundle();
        result.putString(RESULT_VALUE, StringOf.text(binding.editText));
        // Setting a result again under the same key replaces the earlier one.
        getParentFragmentManager().setFragmentResult(requireArguments().getString(ARG_REQUEST_KEY), result);
    }

    /** Reads an edit text's content as a string. */
    private static final class StringOf {
        static String text(TextInputEditText editText) {
            // Null text gives "", and surrounding whitespace is trimmed before the result is sent.
            return editText.getText() == null ? "" : editText.getText().toString().trim();
        }
    }
}
