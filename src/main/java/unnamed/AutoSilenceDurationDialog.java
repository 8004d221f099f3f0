/*
 * Edits an auto-silence duration in a dialog with a minutes field, a seconds field and two
 * checkboxes (end of ringtone, never), and returns the choice as a fragment result. newInstance
 * packs the starting value into arguments, and onCreateDialog reads them, lets any saved state
 * override them, binds the layout views into binding and attaches listeners built from helper
 * classes that each receive this fragment. The value is seconds, or -1 for never and -2 for end of
 * ringtone. binding, the buttons, the keyboard manager and the typeface are shared by the methods
 * below and cleared in onDestroyView, so code that can run later must check them first.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import com.best.deskclock.DeskClockApplication;
import com.best.deskclock.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AutoSilenceDurationDialog extends DialogFragment {

    /**
     * Argument keys written by newInstance and read in onCreateDialog. The STATE keys below hold
     * the same strings, but they are used in the saved-state bundle instead of the arguments.
     */
    private static final String ARG_EDIT_AUTO_SILENCE_MINUTES = "auto_silence_duration_arg_edit_auto_silence_minutes";
    private static final String ARG_EDIT_AUTO_SILENCE_SECONDS = "auto_silence_duration_arg_edit_auto_silence_seconds";
    private static final String ARG_AUTO_SILENCE_END_OF_RINGTONE = "auto_silence_duration_arg_end_of_ringtone";
    private static final String ARG_AUTO_SILENCE_NEVER = "auto_silence_duration_arg_never";
    private static final String ARG_PREF_KEY = "auto_silence_duration_arg_pref_key";

    static final String STATE_EDIT_AUTO_SILENCE_MINUTES = "auto_silence_duration_arg_edit_auto_silence_minutes";
    static final String STATE_EDIT_AUTO_SILENCE_SECONDS = "auto_silence_duration_arg_edit_auto_silence_seconds";
    static final String STATE_AUTO_SILENCE_END_OF_RINGTONE = "auto_silence_duration_arg_end_of_ringtone";
    static final String STATE_AUTO_SILENCE_NEVER = "auto_silence_duration_arg_never";

    /**
     * A listener on the parent fragment manager gets a bundle under this request key with the
     * duration value and, only when a preference key was given, that key.
     */
    static final String AUTO_SILENCE_DURATION_REQUEST_KEY = "auto_silence_duration_request_key";
    static final String AUTO_SILENCE_DURATION_RESULT_PREF_KEY = "auto_silence_duration_result_pref_key";
    static final String AUTO_SILENCE_DURATION_VALUE = "auto_silence_duration_value";

    /**
     * Filled in onCreateDialog and set to null in onDestroyView; the view reads and writes below
     * go through it.
     */
    public DialogBinding binding;
    /**
     * These two buttons are checked for null before each use in refreshInputState and
     * resetInputState, because the methods here only ever clear them.
     */
    public Button okButton;
    public Button defaultButton;
    public InputMethodManager inputMethodManager;
    public Typeface typeface;
    public String prefKey;
    /**
     * One watcher instance is shared by both inputs, so onDestroyView can remove exactly the
     * listener that onCreateDialog added to each.
     */
    public final TextChangeWatcher textWatcher = new TextChangeWatcher(4, this);
    public boolean pendingFlag = false;

    /**
     * Creates the dialog for the given preference key and duration in seconds,
     * where -1 means never and -2 means at the end of the ringtone.
     */
    public static AutoSilenceDurationDialog newInstance(String prefKey, int autoSilenceDuration) {
        final Bundle args = new Bundle();
        final boolean neverSilence = autoSilenceDuration == -1;
        final boolean untilEndOfRingtoneSilence = autoSilenceDuration == -2;
        final boolean autoSilenceDurationIsTime = !neverSilence && !untilEndOfRingtoneSilence;
        // Example: 150 gives 2 minutes and 30 seconds. For -1 or -2 these quotients are thrown
        // away below, and both fields are stored as 0.
        final int autoSilenceMinutes = autoSilenceDuration / 60;
        final int autoSilenceSeconds = autoSilenceDuration % 60;
        args.putString(ARG_PREF_KEY, prefKey);
        args.putInt(ARG_EDIT_AUTO_SILENCE_MINUTES, autoSilenceDurationIsTime ? autoSilenceMinutes : 0);
        args.putInt(ARG_EDIT_AUTO_SILENCE_SECONDS, autoSilenceDurationIsTime ? autoSilenceSeconds : 0);
        // Only one of these two flags can be true, because -1 and -2 are different inputs.
        args.putBoolean(ARG_AUTO_SILENCE_END_OF_RINGTONE, untilEndOfRingtoneSilence);
        args.putBoolean(ARG_AUTO_SILENCE_NEVER, neverSilence);

        final AutoSilenceDurationDialog fragment = new AutoSilenceDurationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onDestroyView() {
        ((TextInputEditText) binding.minutesInput).setOnEditorActionListener(null);
        ((TextInputEditText) binding.minutesInput).removeTextChangedListener(textWatcher);
        ((TextInputEditText) binding.minutesInput).setOnFocusChangeListener(null);
        ((TextInputEditText) binding.secondsInput).setOnEditorActionListener(null);
        ((TextInputEditText) binding.secondsInput).removeTextChangedListener(textWatcher);
        ((TextInputEditText) binding.secondsInput).setOnFocusChangeListener(null);
        ((MaterialCheckBox) binding.endOfRingtoneCheck).setOnCheckedChangeListener(null);
        ((MaterialCheckBox) binding.neverCheck).setOnCheckedChangeListener(null);
        // Setting binding to null after the listeners are removed is what lets the delayed
        // showKeyboard call see that the view is gone.
        inputMethodManager = null;
        binding = null;
        okButton = null;
        defaultButton = null;
        typeface = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The minutes field takes focus only while a numeric duration is being edited. The
        // keyboard appears 200 ms later through showKeyboard, which checks the same condition
        // again.
        if (!((MaterialCheckBox) binding.endOfRingtoneCheck).isChecked() && !((MaterialCheckBox) binding.neverCheck).isChecked()) {
            ((TextInputEditText) binding.minutesInput).requestFocus();
            ((TextInputEditText) binding.minutesInput).postDelayed(this::showKeyboard, 200);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Empty text is saved as 0. So a cleared minutes field comes back as "0" after a
        // configuration change, and a cleared seconds field does too when neither checkbox is
        // checked.
        final String minutesInputText = ((TextInputEditText) binding.minutesInput).getText() != null ? ((TextInputEditText) binding.minutesInput).getText().toString() : "";
        final String secondsInputText = ((TextInputEditText) binding.secondsInput).getText() != null ? ((TextInputEditText) binding.secondsInput).getText().toString() : "";
        final int autoSilenceMinutes = minutesInputText.isEmpty() ? 0 : Integer.parseInt(minutesInputText);
        final int autoSilenceSeconds = secondsInputText.isEmpty() ? 0 : Integer.parseInt(secondsInputText);

        // Save instance state when configuration changes.
        outState.putInt(STATE_EDIT_AUTO_SILENCE_MINUTES, autoSilenceMinutes);
        outState.putInt(STATE_EDIT_AUTO_SILENCE_SECONDS, autoSilenceSeconds);
        // The checkbox states are saved next to the numbers, so onCreateDialog can decide again
        // whether the fields are filled or emptied.
        outState.putBoolean(STATE_AUTO_SILENCE_END_OF_RINGTONE, ((MaterialCheckBox) binding.endOfRingtoneCheck).isChecked());
        outState.putBoolean(STATE_AUTO_SILENCE_NEVER, ((MaterialCheckBox) binding.neverCheck).isChecked());
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = requireContext();
        // The general font from shared preferences is loaded once and applied to the checkboxes,
        // the inputs, the layouts and the helper text.
        typeface = FontUtils.loadFont(AppSettings.getGeneralFont(DeskClockApplication.getDefaultSharedPreferences(context)));
        int editAutoSilenceMinutes = requireArguments().getInt(ARG_EDIT_AUTO_SILENCE_MINUTES, 0);
        int editAutoSilenceSeconds = requireArguments().getInt(ARG_EDIT_AUTO_SILENCE_SECONDS, 0);
        boolean endOfRingtoneSilence = requireArguments().getBoolean(ARG_AUTO_SILENCE_END_OF_RINGTONE, false);
        boolean neverSilence = requireArguments().getBoolean(ARG_AUTO_SILENCE_NEVER, false);
        // prefKey may be null. A null key puts the silent-mode icon in the title, keeps the 18 dp
        // padding out of refreshInputState and leaves the key out of the result.
        prefKey = requireArguments().getString(ARG_PREF_KEY, null);

        // Saved state overrides the arguments. Each lookup falls back to the argument value when
        // its key is absent.
        if (savedInstanceState != null) {
            editAutoSilenceMinutes = savedInstanceState.getInt(STATE_EDIT_AUTO_SILENCE_MINUTES, editAutoSilenceMinutes);
            editAutoSilenceSeconds = savedInstanceState.getInt(STATE_EDIT_AUTO_SILENCE_SECONDS, editAutoSilenceSeconds);
            endOfRingtoneSilence = savedInstanceState.getBoolean(STATE_AUTO_SILENCE_END_OF_RINGTONE, endOfRingtoneSilence);
            neverSilence = savedInstanceState.getBoolean(STATE_AUTO_SILENCE_NEVER, neverSilence);
        }

        // Setup views
        inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        final View root = getLayoutInflater().inflate(R.layout.dialog_auto_silence_duration, null, false);

        // Bind the views of the layout, remembering the first one that is missing.
        DialogBinding viewBinding = null;
        // missingViewId moves ahead just before each lookup. The chain stops at the first null, so
        // the exception names exactly that one view.
        int missingViewId = 2131361930;
        final MaterialCheckBox neverCheck = (MaterialCheckBox) ViewLookup.findChildViewById(root, 2131361930);
        if (neverCheck != null) {
            missingViewId = 2131362095;
            // The divider is only checked for presence and is not kept in the binding.
            if ((MaterialDivider) ViewLookup.findChildViewById(root, 2131362095) != null) {
                missingViewId = 2131362116;
                final TextInputEditText minutesInput = (TextInputEditText) ViewLookup.findChildViewById(root, 2131362116);
                if (minutesInput != null) {
                    missingViewId = 2131362118;
                    final TextInputEditText secondsInput = (TextInputEditText) ViewLookup.findChildViewById(root, 2131362118);
                    if (secondsInput != null) {
                        missingViewId = 2131362125;
                        final MaterialCheckBox endOfRingtoneCheck = (MaterialCheckBox) ViewLookup.findChildViewById(root, 2131362125);
                        if (endOfRingtoneCheck != null) {
                            // The inflated root itself is the scroll view, so it is cast rather
                            // than looked up.
                            final NestedScrollView scrollView = (NestedScrollView) root;
                            missingViewId = 2131362604;
                            final TextInputLayout minutesLayout = (TextInputLayout) ViewLookup.findChildViewById(root, 2131362604);
                            if (minutesLayout != null) {
                                missingViewId = 2131362605;
                                final TextInputLayout secondsLayout = (TextInputLayout) ViewLookup.findChildViewById(root, 2131362605);
                                if (secondsLayout != null) {
                                    viewBinding = new DialogBinding(scrollView, neverCheck, minutesInput, secondsInput,
                                            endOfRingtoneCheck, minutesLayout, secondsLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // If any view is missing, the failure is reported by resource name.
        if (viewBinding == null) {
            // getResourceName turns the id into its resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingViewId)));
        }
        // From here, the checkboxes, the minutes text and updateViews all run before any listener
        // is attached. Restoring state therefore fires neither the text watcher nor the checkbox
        // handlers.
        binding = viewBinding;

        ((MaterialCheckBox) binding.endOfRingtoneCheck).setTypeface(typeface);
        ((MaterialCheckBox) binding.neverCheck).setTypeface(typeface);

        ((MaterialCheckBox) binding.endOfRingtoneCheck).setChecked(endOfRingtoneSilence);
        ((MaterialCheckBox) binding.neverCheck).setChecked(neverSilence);

        ((TextInputEditText) binding.minutesInput).setText(String.valueOf(editAutoSilenceMinutes));
        ((TextInputEditText) binding.minutesInput).setTypeface(typeface);

        // Update views, including enabling or disabling the duration inputs.
        updateViews();

        // Prepare the minutes input for number entry.
        ((TextInputEditText) binding.minutesInput).selectAll();
        ((TextInputEditText) binding.minutesInput).requestFocus();
        ((TextInputEditText) binding.minutesInput).setOnEditorActionListener(new EditorActionDispatcher(2, this));
        ((TextInputEditText) binding.minutesInput).addTextChangedListener(textWatcher);
        ((TextInputEditText) binding.minutesInput).setOnFocusChangeListener(new FocusChangeHandler(this, 0));

        // Prepare the seconds input for number entry.
        ((TextInputEditText) binding.secondsInput).setTypeface(typeface);
        // The seconds text is filled only for a numeric duration. Otherwise updateViews has just
        // emptied both fields, and the minutes value set above is gone as well.
        if (!neverSilence && !endOfRingtoneSilence) {
            ((TextInputEditText) binding.secondsInput).setText(String.valueOf(editAutoSilenceSeconds));
        }
        ((TextInputEditText) binding.secondsInput).selectAll();
        ((TextInputEditText) binding.secondsInput).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((TextInputEditText) binding.secondsInput).setOnEditorActionListener(new EditorActionDispatcher(2, this));
        ((TextInputEditText) binding.secondsInput).addTextChangedListener(textWatcher);
        ((TextInputEditText) binding.secondsInput).setOnFocusChangeListener(new FocusChangeHandler(this, 1));

        // Configure checkbox listeners.
        ((MaterialCheckBox) binding.endOfRingtoneCheck).setOnCheckedChangeListener(new CheckedChangeHandler(this, 0));
        ((MaterialCheckBox) binding.neverCheck).setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));

        // Build the dialog to display the content.
        return SdkVersion.createDialog(
                context, null,
                prefKey == null ? ThemeUtils.getDrawable(context, R.drawable.ic_silent_mode_off) : null,
                getString(R.string.auto_silence_title), null,
                (NestedScrollView) binding.root,
                getString(android.R.string.ok), new ButtonClickHandler(this, 0),
                getString(android.R.string.cancel), null,
                getString(R.string.default_label), new ButtonClickHandler(this, 1),
                new ViewBinder(4, this),
                2
        );
    }

    /**
     * End of ringtone is checked before never, so it wins if both boxes are checked. The typed
     * time is used only when neither box is checked.
     */
    public final void onPositiveClick() {
        final int autoSilenceDuration;
        if (((MaterialCheckBox) binding.endOfRingtoneCheck).isChecked()) {
            // Silence at the end of the ringtone.
            autoSilenceDuration = -2;
        } else if (((MaterialCheckBox) binding.neverCheck).isChecked()) {
            // Never silence.
            autoSilenceDuration = -1;
        } else {
            final String minutesInputText = ((TextInputEditText) binding.minutesInput).getText() != null ? ((TextInputEditText) binding.minutesInput).getText().toString() : "";
            final String secondsInputText = ((TextInputEditText) binding.secondsInput).getText() != null ? ((TextInputEditText) binding.secondsInput).getText().toString() : "";
            final int minutes = minutesInputText.isEmpty() ? 0 : Integer.parseInt(minutesInputText);
            final int seconds = secondsInputText.isEmpty() ? 0 : Integer.parseInt(secondsInputText);
            // Example: two empty fields or "0" and "0" become never, and the never box is checked
            // so the view matches the value sent.
            if (minutes == 0 && seconds == 0) {
                ((MaterialCheckBox) binding.neverCheck).setChecked(true);
                autoSilenceDuration = -1;
            } else {
                // Example: 2 minutes and 30 seconds give 2 * 60 + 30 = 150.
                autoSilenceDuration = minutes * 60 + seconds;
            }
        }

        sendResult(autoSilenceDuration);
    }

    public final void sendResult(int autoSilenceDuration) {
        // Send the result back to the listener.
        final Bundle result = new Bundle();
        result.putInt(AUTO_SILENCE_DURATION_VALUE, autoSilenceDuration);
        // The prefKey field only decides whether the key is included. The value sent is read again
        // from the arguments.
        if (prefKey != null) {
            final String string = requireArguments().getString("auto_silence_duration_arg_pref_key");
            result.putString(AUTO_SILENCE_DURATION_RESULT_PREF_KEY, string);
        }
        // A listener registered under this request key on the parent fragment manager receives the
        // bundle.
        getParentFragmentManager().setFragmentResult(AUTO_SILENCE_DURATION_REQUEST_KEY, result);
    }

    /**
     * Rebuilds the input state from the checkboxes. Either box disables both layouts, removes the
     * helper text and empties both fields. Otherwise helper labels are shown, the minutes value
     * sets the seconds state, and the keyboard action is chosen.
     */
    public final void updateViews() {
        final boolean autoSilenceDurationState = ((MaterialCheckBox) binding.endOfRingtoneCheck).isChecked() || ((MaterialCheckBox) binding.neverCheck).isChecked();

        ((TextInputLayout) binding.minutesLayout).setTypeface(typeface);
        ((TextInputLayout) binding.secondsLayout).setTypeface(typeface);
        ((TextInputLayout) binding.minutesLayout).setEnabled(!autoSilenceDurationState);
        ((TextInputLayout) binding.secondsLayout).setEnabled(!autoSilenceDurationState);

        if (autoSilenceDurationState) {
            ((TextInputLayout) binding.minutesLayout).setHelperText(null);
            ((TextInputLayout) binding.secondsLayout).setHelperText(null);
            ((TextInputEditText) binding.minutesInput).setText("");
            ((TextInputEditText) binding.secondsInput).setText("");
        } else {
            ((TextInputLayout) binding.minutesLayout).setHelperText(getString(R.string.auto_silence_duration_minutes_label));
            ((TextInputLayout) binding.secondsLayout).setHelperText(getString(R.string.auto_silence_duration_seconds_label));
            // The helper view is looked up by the Material library's own id, after setHelperText
            // has given the layout helper text, so that it can take the font.
            final TextView minutesHelperView = ((TextInputLayout) binding.minutesLayout).findViewById(R.id.textinput_helper_text);
            minutesHelperView.setTypeface(typeface);
            final TextView secondsHelperView = ((TextInputLayout) binding.secondsLayout).findViewById(R.id.textinput_helper_text);
            secondsHelperView.setTypeface(typeface);
            final String minutesInputText = ((TextInputEditText) binding.minutesInput).getText() != null ? ((TextInputEditText) binding.minutesInput).getText().toString() : "";
            // 60 is the largest accepted minutes value. It disables seconds and makes the keyboard
            // action Done. Any other text, including empty, restores Next and enables seconds.
            if ("60".equals(minutesInputText)) {
                ((TextInputEditText) binding.minutesInput).setImeOptions(EditorInfo.IME_ACTION_DONE);
                ((TextInputEditText) binding.minutesInput).setOnEditorActionListener(new EditorActionDispatcher(2, this));
                ((TextInputLayout) binding.secondsLayout).setEnabled(false);
            } else {
                ((TextInputEditText) binding.minutesInput).setImeOptions(EditorInfo.IME_ACTION_NEXT);
                ((TextInputLayout) binding.secondsLayout).setEnabled(true);
            }
            ((TextInputEditText) binding.minutesInput).setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    /**
     * This runs after a delay, so the checkboxes are checked again before the keyboard is shown,
     * and nothing is done once the view is gone.
     */
    public final void showKeyboard() {
        if (binding != null && !((MaterialCheckBox) binding.endOfRingtoneCheck).isChecked() && !((MaterialCheckBox) binding.neverCheck).isChecked()) {
            ((TextInputEditText) binding.minutesInput).requestFocus();
            inputMethodManager.showSoftInput((TextInputEditText) binding.minutesInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Compares the typed time with a fixed default of 600 seconds, or 30 seconds for the one key
     * tested below. Empty text counts as 0.
     */
    public final boolean isDurationChanged(String minutesText, String secondsText) {
        int minutes = minutesText.isEmpty() ? 0 : Integer.parseInt(minutesText);
        int seconds = secondsText.isEmpty() ? 0 : Integer.parseInt(secondsText);
        // Example: "10" and "" give 600, so for any key but the tested one the result is false.
        int autoSilenceDuration = minutes * 60 + seconds;
        int originalAutoSilenceDuration = 10 * 60;
        String prefKey = requireArguments().getString("auto_silence_duration_arg_pref_key");
        boolean isSnoozeSilence = "key_timer_auto_silence_duration".equals(prefKey);
        if (isSnoozeSilence) {
            originalAutoSilenceDuration = 30;
        }
        return autoSilenceDuration != originalAutoSilenceDuration;
    }

    /**
     * Shows the error state of the duration inputs and disables the OK button.
     */
    public static void refreshInputState(AutoSilenceDurationDialog fragment) {
        // requireDialog throws if the dialog does not exist yet, so this must run after
        // onCreateDialog.
        AlertDialog dialog = (AlertDialog) fragment.requireDialog();
        // The title view of the dialog.
        TextView titleView = (TextView) dialog.findViewById(2131362079);
        // The title view may be absent; in that case only the fields and the OK button are
        // updated.
        if (titleView != null) {
            final Drawable start = ThemeUtils.getDrawable(fragment.requireContext(), R.drawable.ic_warning);
            titleView.setCompoundDrawablesWithIntrinsicBounds(start, null, null, null);
            if (fragment.prefKey != null) {
                final float value = 18;
                final Resources resources = fragment.getResources();
                // The 18 dp padding is converted to pixels for the current display. At density 2.0
                // that is 36 px.
                final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.getDisplayMetrics());
                titleView.setCompoundDrawablePadding(padding);
            }
            titleView.setText(fragment.getString(R.string.auto_silence_duration_input_error_message));
        }
        final String minutesInput = StringFormatter.textOf((TextInputEditText) fragment.binding.minutesInput);
        final String secondsInput = StringFormatter.textOf((TextInputEditText) fragment.binding.secondsInput);
        // A field is invalid only when it is non-empty and outside 0..60 for minutes or 0..59 for
        // seconds. Example: "75" minutes is invalid, "59" seconds is valid, and empty is valid.
        final boolean invalidMinutes = !minutesInput.isEmpty() && Integer.parseInt(minutesInput) < 0 || !minutesInput.isEmpty() && Integer.parseInt(minutesInput) > 60;
        final boolean invalidSeconds = !secondsInput.isEmpty() && Integer.parseInt(secondsInput) < 0 || !secondsInput.isEmpty() && Integer.parseInt(secondsInput) > 59;
        final int errorColor = fragment.requireContext().getColor(R.color.md_red_700);
        // The stroke and hint colour falls back to black when resolveColorAttr yields null.
        Integer outerStrokeColor = SdkVersion.resolveColorAttr(fragment.requireContext(), R.attr.colorControlHighlight);
        // Each layout stays enabled only while the other field is valid, so the user can correct
        // only the wrong field.
        final int strokeColor = outerStrokeColor != null ? outerStrokeColor : Color.BLACK;
        ((TextInputLayout) fragment.binding.minutesLayout).setBoxStrokeColor(invalidMinutes ? errorColor : strokeColor);
        ((TextInputLayout) fragment.binding.minutesLayout).setHintTextColor(invalidMinutes ? ColorStateList.valueOf(errorColor) : ColorStateList.valueOf(strokeColor));
        ((TextInputLayout) fragment.binding.minutesLayout).setEnabled(!invalidSeconds);
        ((TextInputLayout) fragment.binding.secondsLayout).setBoxStrokeColor(invalidSeconds ? errorColor : strokeColor);
        ((TextInputLayout) fragment.binding.secondsLayout).setHintTextColor(invalidSeconds ? ColorStateList.valueOf(errorColor) : ColorStateList.valueOf(strokeColor));
        ((TextInputLayout) fragment.binding.secondsLayout).setEnabled(!invalidMinutes);
        // OK is disabled here whatever the checks above found. resetInputState is the path that
        // enables it again.
        if (fragment.okButton != null) {
            fragment.okButton.setEnabled(false);
        }
    }

    /**
     * Restores the normal state of the duration inputs and the dialog buttons.
     */
    public static void resetInputState(AutoSilenceDurationDialog fragment) {
        // Restores the title as onCreateDialog chose it: no icon when prefKey is set, the
        // silent-mode icon otherwise.
        AlertDialog dialog = (AlertDialog) fragment.requireDialog();
        // The title view of the dialog.
        TextView titleView = (TextView) dialog.findViewById(2131362079);
        if (titleView != null) {
            if (fragment.prefKey != null) {
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                final Drawable start = ThemeUtils.getDrawable(fragment.requireContext(), R.drawable.ic_silent_mode_off);
                titleView.setCompoundDrawablesWithIntrinsicBounds(start, null, null, null);
            }
            titleView.setText(fragment.getString(R.string.auto_silence_title));
        }
        Integer outerStrokeColor = SdkVersion.resolveColorAttr(fragment.requireContext(), R.attr.colorControlHighlight);
        // Both layouts are enabled again using the same checkbox test as updateViews.
        final int strokeColor = outerStrokeColor != null ? outerStrokeColor : Color.BLACK;
        ((TextInputLayout) fragment.binding.minutesLayout).setBoxStrokeColor(strokeColor);
        ((TextInputLayout) fragment.binding.minutesLayout).setHintTextColor(ColorStateList.valueOf(strokeColor));
        ((TextInputLayout) fragment.binding.minutesLayout).setEnabled(!((MaterialCheckBox) fragment.binding.endOfRingtoneCheck).isChecked() && !((MaterialCheckBox) fragment.binding.neverCheck).isChecked());
        ((TextInputLayout) fragment.binding.secondsLayout).setBoxStrokeColor(strokeColor);
        ((TextInputLayout) fragment.binding.secondsLayout).setHintTextColor(ColorStateList.valueOf(strokeColor));
        ((TextInputLayout) fragment.binding.secondsLayout).setEnabled(!((MaterialCheckBox) fragment.binding.endOfRingtoneCheck).isChecked() && !((MaterialCheckBox) fragment.binding.neverCheck).isChecked());

        if (fragment.okButton != null) {
            fragment.okButton.setEnabled(true);
        }

        // The default button is enabled only when the typed time differs from the default in
        // isDurationChanged. Example: "0" and "30" for the timer key disable it.
        if (fragment.defaultButton != null) {
            String string = ((TextInputEditText) fragment.binding.minutesInput).getText() != null ? ((TextInputEditText) fragment.binding.minutesInput).getText().toString() : "";
            String string1 = ((TextInputEditText) fragment.binding.secondsInput).getText() != null ? ((TextInputEditText) fragment.binding.secondsInput).getText().toString() : "";
            final boolean b = fragment.isDurationChanged(string, string1);
            fragment.defaultButton.setEnabled(b);
        }
    }

    /**
     * Uses the same bounds as refreshInputState, with empty fields read as 0. Example: "61" and ""
     * return true, while "60" and "59" return false.
     */
    public static boolean isInvalidDuration(String minutesInputText, String secondsInputText) {
        final int minutes = !minutesInputText.isEmpty() ? Integer.parseInt(minutesInputText) : 0;
        final int seconds = !secondsInputText.isEmpty() ? Integer.parseInt(secondsInputText) : 0;
        return minutes < 0 || minutes > 60 || seconds < 0 || seconds > 59;
    }
}
