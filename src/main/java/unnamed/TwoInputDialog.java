/*
 * Base for the dialogs that edit one int through two text fields. withArguments packs the request
 * key, result key, title and starting value into the arguments, and createDialog hooks the shared
 * watcher to both fields and builds the dialog. From then on every edit runs the subclass's
 * refreshInput, which drives positiveButton, and sendResult posts the value through the parent
 * fragment manager. Arguments must be set first, because createDialog and sendResult read them
 * with requireArguments, and releaseViews undoes the hooks.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

/**
 * What the dialogs with two number fields share (DurationEntryDialog, TimeInputFragment and,
 * through InputDialog, DurationInputFragment): the watcher of the fields, the dialog around them
 * and the result they hand back. Their arguments name the request key the result goes under, the
 * key of its value, the title and the value shown first.
 */
public abstract class TwoInputDialog extends DialogFragment {
    public static final String ARG_REQUEST_KEY = "two_input_arg_request_key";
    public static final String ARG_RESULT_KEY = "two_input_arg_result_key";
    public static final String ARG_TITLE = "two_input_arg_title";
    public static final String ARG_VALUE = "two_input_arg_value";

    /**
     * Null until createDialog's show lambda fills it, and null again after releaseViews.
     */
    public Button positiveButton;

    /** Refreshes the colours and the OK button as the user types. */
    protected final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshInput();
        }
    };

    /** Fills the arguments of a new dialog. */
    public static <T extends TwoInputDialog> T withArguments(T fragment, String requestKey, String resultKey,
            String title, int value) {
        // A new bundle replaces any earlier arguments, and the fragment comes back typed as its
        // own subclass.
        final Bundle args = new Bundle();
        args.putString(ARG_REQUEST_KEY, requestKey);
        args.putString(ARG_RESULT_KEY, resultKey);
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_VALUE, value);
        fragment.setArguments(args);
        return fragment;
    }

    /** Colours each invalid field as an error, and enables OK only for input it accepts. */
    protected abstract void refreshInput();

    /**
     * @return the dialog around the fields, which are watched from now on; Done on the second
     *         field is left to an EditorActionDispatcher
     */
    protected Dialog createDialog(TwoInputBinding views, DialogInterface.OnClickListener onOk) {
        views.secondInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        views.firstInput.addTextChangedListener(textWatcher);
        views.secondInput.addTextChangedListener(textWatcher);
        // The lambda grabs OK and runs refreshInput once, so OK's first state matches the starting
        // value before any edit is made.
        return SdkVersion.createDialog(requireContext(), null, null, requireArguments().getString(ARG_TITLE), null,
                views.root, getString(android.R.string.ok), onOk, getString(android.R.string.cancel), null,
                null, null,
                dialog -> {
                    positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
                    refreshInput();
                }, 2);
    }

    /** Stops watching the fields before their views go. */
    protected void releaseViews(TwoInputBinding views) {
        // Without this the shared watcher would keep calling refreshInput for the fields of a
        // dialog that is gone.
        views.secondInput.setOnEditorActionListener(null);
        views.firstInput.removeTextChangedListener(textWatcher);
        views.secondInput.removeTextChangedListener(textWatcher);
        positiveButton = null;
    }

    /** Hands the value back under the request key of the arguments. */
    protected void sendResult(int value) {
        final Bundle result = new Bundle();
        // The value sits under the result key inside a bundle posted under the request key:
        // request "r" and result "v" hand {v: value} to whoever listens for "r".
        result.putInt(requireArguments().getString(ARG_RESULT_KEY), value);
        getParentFragmentManager().setFragmentResult(requireArguments().getString(ARG_REQUEST_KEY), result);
    }
}
