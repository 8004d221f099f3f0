/*
 * Dialog fragment that edits a vibration start delay in whole minutes, with a none checkbox
 * standing for zero. newInstance puts the preference key, the delay converted to minutes and the
 * none flag into arguments. onCreateDialog prefers saved state over those arguments, binds the
 * inflated views, and wires the text watcher, editor action, checkbox and button listeners.
 * applyValidState and applyInvalidState recolour the field and enable or disable the buttons.
 * submitDelay converts the entry back to seconds and hands it to sendResult as a fragment result.
 * The binding and button fields are usable only until onDestroyView clears them.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class VibrationStartDelayDialog extends DialogFragment {
   /**
    * Watches the input text; it is added in onCreateDialog and removed in onDestroyView.
    */
   public final TextChangeWatcher textWatcher = new TextChangeWatcher(9, this);
   public InputMethodManager inputMethodManager;
   public Typeface typeface;
   public PickerBinding binding;
   /**
    * May be null; every use below checks it first.
    */
   public Button positiveButton;
   public Button neutralButton;
   public boolean focusRequested = false;
   /**
    * Set while the none box's listener applies its state, so a check change it causes is ignored.
    */
   public boolean updatingCheck = false;

    /**
     * Creates the dialog for the given preference key and delay in seconds, 0 meaning none; e.g.
     * 300 opens it with 5 minutes.
     */
    public static VibrationStartDelayDialog newInstance(String prefKey, int delayInSeconds) {
        final Bundle args = new Bundle();
        args.putString("vibration_start_delay_arg_pref_key", prefKey);
        // Integer division drops leftover seconds, so 330 becomes 5 minutes. The none flag is true
        // only for exactly 0, so 30 seconds opens with 0 minutes and none unchecked.
        args.putInt("vibration_start_delay_arg_edit_minutes", delayInSeconds / 60);
        args.putBoolean("arg_vibration_delay_none", delayInSeconds == 0);
        final VibrationStartDelayDialog fragment = new VibrationStartDelayDialog();
        fragment.setArguments(args);
        return fragment;
    }

   /**
    * Applies the invalid state to the UI.
    */
    public static void applyInvalidState(VibrationStartDelayDialog vibrationStartDelayDialog) {
        // The message view may be absent from the dialog, so the icon and text are set only when
        // it is found.
        final TextView textView = (TextView) ((AlertDialog) vibrationStartDelayDialog.requireDialog()).findViewById(
            2131362079);
        if (textView != null) {
            final Drawable errorIcon =
                ThemeUtils.getDrawable(vibrationStartDelayDialog.requireContext(),
                                                  2131230946);
            textView.setCompoundDrawablesWithIntrinsicBounds(errorIcon, null, null, null);

            // Set the drawable padding directly
            final int drawablePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                vibrationStartDelayDialog.getResources().getDisplayMetrics());
            // The padding is 18 dp scaled by the display density, for example 54 px at density 3.
            textView.setCompoundDrawablePadding(drawablePadding);

            textView.setText(vibrationStartDelayDialog.getString(2131952988));
        }

      final String delayMinutes = StringFormatter.textOf((TextInputEditText) vibrationStartDelayDialog.binding.input);

      // Empty text counts as in range, and only a parsed value below 0 or above 10 is out of
      // range. For example, "12" gets the error colour and "7" keeps the default.
      final boolean tempIsOutOfRange = !((delayMinutes.isEmpty() || Integer.parseInt(delayMinutes) >= 0)
          && (delayMinutes.isEmpty() || Integer.parseInt(delayMinutes) <= 10));
        final int errorColor = vibrationStartDelayDialog.requireContext().getColor(2131100631);
        final Integer defaultColor = SdkVersion.resolveColorAttr(vibrationStartDelayDialog.requireContext(),
                                                                  2130968874);
        // Falls back to black when the theme attribute does not resolve to a colour.
        final int defaultStrokeColor =
            defaultColor != null ? defaultColor : Color.BLACK;
        ((TextInputLayout) vibrationStartDelayDialog.binding.inputLayout).setBoxStrokeColor(
            tempIsOutOfRange ? errorColor : defaultStrokeColor);
        ((TextInputLayout) vibrationStartDelayDialog.binding.inputLayout).setHintTextColor(
            tempIsOutOfRange ? ColorStateList.valueOf(errorColor)
                : ColorStateList.valueOf(defaultStrokeColor));
        // The positive button is disabled whatever the range check gave.
        if (vibrationStartDelayDialog.positiveButton != null) {
            vibrationStartDelayDialog.positiveButton.setEnabled(false);
        }
    }

    /**
    * Applies the valid state to the UI.
    */
    public static void applyValidState(VibrationStartDelayDialog vibrationStartDelayDialog) {
        final TextView textView = (TextView) ((AlertDialog) vibrationStartDelayDialog.requireDialog()).findViewById(
            2131362079);
        if (textView != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            textView.setText(vibrationStartDelayDialog.getString(2131953030));
        }
        // Restores the default stroke and hint colour, then enables the field only when the none
        // box is unchecked.
        final Integer defaultColor = SdkVersion.resolveColorAttr(vibrationStartDelayDialog.requireContext(),
                                                                  2130968874);
        final int defaultStrokeColor =
            defaultColor != null ? defaultColor : Color.BLACK;
        ((TextInputLayout) vibrationStartDelayDialog.binding.inputLayout).setBoxStrokeColor(
            defaultStrokeColor);
        ((TextInputLayout) vibrationStartDelayDialog.binding.inputLayout).setHintTextColor(
            ColorStateList.valueOf(defaultStrokeColor));
        ((TextInputLayout) vibrationStartDelayDialog.binding.inputLayout).setEnabled(
            !((MaterialCheckBox) vibrationStartDelayDialog.binding.checkBox).isChecked());
        if (vibrationStartDelayDialog.positiveButton != null) {
            vibrationStartDelayDialog.positiveButton.setEnabled(true);
        }
        // The neutral button is enabled only for a nonzero delay: empty text or "0" disables it,
        // and "3" (180 seconds) enables it.
        if (vibrationStartDelayDialog.neutralButton != null) {
          final String delayInMinutesString =
              ((TextInputEditText) vibrationStartDelayDialog.binding.input).getText() != null
                  ? ((TextInputEditText) vibrationStartDelayDialog.binding.input).getText().toString()
                  : "";
          final int delayInMinutes = delayInMinutesString.isEmpty() ? 0 : Integer.parseInt(delayInMinutesString);
        final int delayInSeconds = delayInMinutes * 60;
            vibrationStartDelayDialog.neutralButton.setEnabled(delayInSeconds != 0);
        }
    }


    /**
    * Checks if the provided delay is out of the allowed range.
    */
    public static boolean isInvalid(final String delayInMinutes) {
      final int tempDelayInMinutes;
        // Empty text counts as 0, so the valid range is 0 to 10 inclusive: "10" passes and "11"
        // fails.
        if (!delayInMinutes.isEmpty()) {
            tempDelayInMinutes = Integer.parseInt(delayInMinutes);
        } else {
            tempDelayInMinutes = 0;
        }
        return tempDelayInMinutes < 0 || tempDelayInMinutes > 10;
    }


    /**
     * Detaches the editor and text listeners and drops every view reference; binding must not be
     * used after this.
     */
    @Override
    public void onDestroyView() {
        ((TextInputEditText) binding.input).setOnEditorActionListener(null);
         ((TextInputEditText) binding.input).removeTextChangedListener(textWatcher);
        inputMethodManager = null;
        binding = null;
        positiveButton = null;
        neutralButton = null;
        typeface = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only when the field is editable does it take focus, and a DispatchRunnable2 bound to
        // this dialog is posted on it to run 200 ms later.
        if (!((MaterialCheckBox) binding.checkBox).isChecked()) {
            ((TextInputEditText) binding.input).requestFocus();
            ((TextInputEditText) binding.input).postDelayed(
                new DispatchRunnable2(24, this), 200);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the text as currently typed rather than a submitted value, so an unsubmitted edit
        // survives recreation; empty text saves as 0.
        final String delayInMinutesString =
            ((TextInputEditText) binding.input).getText() != null
                ? ((TextInputEditText) binding.input).getText().toString()
                : "";
      final int delayInMinutes =
          delayInMinutesString.isEmpty() ? 0 : Integer.parseInt(delayInMinutesString);

        // Uses the same keys as the arguments, so onCreateDialog reads either source under one set
        // of names.
        outState.putInt("vibration_start_delay_arg_edit_minutes", delayInMinutes);
        outState.putBoolean("arg_vibration_delay_none", ((MaterialCheckBox) binding.checkBox).isChecked());
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Context context = requireContext();
        final String fontTag = AppSettings.getGeneralFont(DeskClockApplication.getDefaultSharedPreferences(context));
        typeface = FontUtils.loadFont(fontTag);

        // Extract shared arguments and saved instance state
      final Bundle arguments = requireArguments();
      final int delayInMinutesArg =
          arguments.getInt("vibration_start_delay_arg_edit_minutes", 0);
      // A missing none flag defaults to true.
      final boolean delayNoneArg = arguments.getBoolean("arg_vibration_delay_none", true);

      // Saved state takes precedence per key, and each key falls back to its argument value.
      final int delayInMinutes =
          (savedInstanceState != null)
              ? savedInstanceState.getInt("vibration_start_delay_arg_edit_minutes", delayInMinutesArg)
              : delayInMinutesArg;
      final boolean delayNone =
          (savedInstanceState != null)
              ? savedInstanceState.getBoolean("arg_vibration_delay_none", delayNoneArg)
              : delayNoneArg;

        this.inputMethodManager =
            (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        final View view = getLayoutInflater().inflate(2131558617, null, false);
        int missingViewId = 2131362095;
        // Each required child is looked up in turn, and missingViewId always holds the ID being
        // checked, so the exception below names the first one that is missing.
        if ((MaterialDivider) ViewLookup.findChildViewById(view, 2131362095) != null) {
            missingViewId = 2131362116;
            final TextInputEditText editText = (TextInputEditText) ViewLookup.findChildViewById(view, 2131362116);
            if (editText != null) {
                final NestedScrollView rootView = (NestedScrollView) view;
                missingViewId = 2131362604;
                final TextInputLayout inputLayout = (TextInputLayout) ViewLookup.findChildViewById(view, 2131362604);
                if (inputLayout != null) {
                    missingViewId = 2131362696;
                    final TextView checkBox = (MaterialCheckBox) ViewLookup.findChildViewById(view, 2131362696);
                    if (checkBox != null) {
                        binding = new PickerBinding(rootView, editText, inputLayout, checkBox);
                        checkBox.setTypeface(typeface);
                        ((MaterialCheckBox) binding.checkBox).setChecked(delayNone);

                        // Zero minutes is shown as an empty field rather than "0".
                        if (delayInMinutes == 0) {
                            ((TextInputEditText) binding.input).setText("");
                        } else {
                            ((TextInputEditText) binding.input).setText(String.valueOf(delayInMinutes));
                        }
                        ((TextInputEditText) binding.input).setTypeface(typeface);
                        // Runs after the text is set, so a checked none box clears that text and
                        // disables the field.
                        applyCheckState();

                        // Select all text
                        ((TextInputEditText) binding.input).selectAll();

                        // Focus the editor
                        ((TextInputEditText) binding.input).requestFocus();

                        // Configure the EditText field
                        ((TextInputEditText) binding.input).setInputType(InputType.TYPE_CLASS_NUMBER);
                        ((TextInputEditText) binding.input).setImeOptions(EditorInfo.IME_ACTION_DONE);
                        ((TextInputEditText) binding.input).setOnEditorActionListener(new EditorActionDispatcher(6, this));


                        ((TextInputEditText) binding.input).addTextChangedListener(textWatcher);
                        ((MaterialCheckBox) binding.checkBox).setOnCheckedChangeListener(new MultiCheckListener(3, this));

                        // OK is paired with a DelayDialogClickListener of mode 0 and the third
                        // button text with mode 1. Cancel gets no listener, and the MultiCallback
                        // is bound to this dialog.
                        return SdkVersion.createDialog(context,
                                     null,
                                     null,
                                         getString(2131953030),
                                     null,
                        (NestedScrollView) binding.root,
                                     getString(android.R.string.ok),
                                         new DelayDialogClickListener(this, 0),
                                     getString(android.R.string.cancel),
                                     null,
                                         getString(2131952378),
                                         new DelayDialogClickListener(this, 1),
                                         new MultiCallback(10, this),
                                     2);
                    }
                }
            }
        }
        // Reached only when a required child view is missing; its resource name goes into the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingViewId)));
    }

    /**
    * Sends the delay to the listener as a fragment result.
    *
    * @param value the delay value in seconds.
     */
    public final void sendResult(final int value) {
      // The result carries the preference key from the arguments, so the receiver knows which
      // setting the seconds belong to.
      final Bundle resultData = new Bundle();
        resultData.putInt("vibration_start_delay_value", value);
        resultData.putString("vibration_start_delay_result_pref_key",
            requireArguments().getString("vibration_start_delay_arg_pref_key"));
        // Delivered through the parent fragment manager to whatever listener is registered for
        // this request key.
        getParentFragmentManager().setFragmentResult("vibration_start_delay_request_key",
            resultData);
    }

    /**
    * Reads the entered delay and sends it in seconds.
    *
    * A delay of zero minutes checks the none checkbox and sends zero.
    */
    public final void submitDelay() {
      // Stays 0 when the none box is already checked.
      int delayInSeconds = 0;

        if (!((MaterialCheckBox) binding.checkBox).isChecked()) {
            final String delayInMinutesString =
                ((TextInputEditText) binding.input).getText() != null
                    ? ((TextInputEditText) binding.input).getText().toString()
                    : "";

          final int delayInMinutes =
              delayInMinutesString.isEmpty() ? 0 : Integer.parseInt(delayInMinutesString);

            // Example: "4" sends 240. Empty text or "0" checks the none box, which fires its
            // change listener, and sends 0.
            if (delayInMinutes == 0) {
                ((MaterialCheckBox) binding.checkBox).setChecked(true);
            } else {
                delayInSeconds = delayInMinutes * 60;

            }
        }
        sendResult(delayInSeconds);
    }

    /**
    * Method that update state of the input field and the helper text.
    * Also prevent user from editing if the none checkbox is checked
    */
    public final void applyCheckState() {
      // Clearing the text while none is checked triggers the text watcher like any other edit.
      final boolean isNoneChecked = ((MaterialCheckBox) binding.checkBox).isChecked();

        ((TextInputLayout) binding.inputLayout).setTypeface(typeface);
        ((TextInputLayout) binding.inputLayout).setEnabled(!isNoneChecked);
        if (isNoneChecked) {
            ((TextInputLayout) binding.inputLayout).setHelperText(null);
            ((TextInputEditText) binding.input).setText("");
        } else {
            ((TextInputLayout) binding.inputLayout).setHelperText(getString(2131953031));
          // The helper view is fetched after its text is set and is given the dialog's font.
          final TextView helperTextView = (TextView) ((TextInputLayout) binding.inputLayout).findViewById(2131362609);
            helperTextView.setTypeface(typeface);
        }
    }
}
