/*
 * Dialog fragment for editing a reminder delay as separate hours and minutes fields. newInstance
 * stores the total split into hours and minutes, and onCreateDialog reads those values, letting
 * saved state override them. It then binds the views, styles and fills both fields, attaches
 * listeners and builds the dialog. onSaveInstanceState writes the typed values back under the same
 * keys. submitReminderTime recombines them and sends the total through sendResult as a fragment
 * result. onDestroyView detaches listeners and clears all view references, so methods using
 * binding may run only between onCreateDialog and onDestroyView.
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
import com.best.deskclock.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ReminderTimeDialogFragment extends DialogFragment
{
    public InputMethodManager inputMethodManager;
    /**
     * Set only after all four views were found in onCreateDialog, and cleared in onDestroyView;
     * any method dereferencing it throws outside that window.
     */
    public ReminderTimeBinding binding;
    public Button positiveButton;
    public Button negativeButton;
    public Typeface typeface;

    public static boolean isInvalidTime(String hours,String minutes)
    {
        // An empty field counts as 0; text that is not a number makes parseInt throw
        // NumberFormatException.
        int hoursInt=!hours.isEmpty() ? Integer.parseInt(hours) :0;

        int minutesInt=!minutes.isEmpty() ? Integer.parseInt(minutes) :0;
        // Valid ranges are 0–24 hours and 0–59 minutes. For example, ("25","0") and ("1","60") are
        // invalid, while ("","") is valid as 0 and 0.
        return hoursInt<0||hoursInt>24||minutesInt<0||minutesInt>59;
    }

    public static boolean isNotThirtyMinutes(String hours,String minutes)
    {
        // Compares the combined total with 30 minutes. For example, ("0","30") and ("","30") give
        // false, while ("1","0") gives 60 and so true.
        return((hours.isEmpty()) ? 0 :Integer.parseInt(hours))*60+((minutes.isEmpty())? 0:Integer.parseInt(minutes))!=30;
    }

    /**
     * One watcher instance is shared by both fields, which is why onDestroyView removes it from
     * each of them.
     */
    public final TextChangeWatcher textWatcher=new TextChangeWatcher(2,this);

    /**
     * Creates the dialog for the given preference key and reminder time in minutes; e.g. 90
     * opens it with 1 hour and 30 minutes.
     */
    public static ReminderTimeDialogFragment newInstance(String prefKey, int reminderTime)
    {
        Bundle args=new Bundle();
        args.putString("alarm_notification_reminder_time_arg_pref_key",prefKey);
        // Integer division and remainder do the split. These keys are the same ones
        // onSaveInstanceState writes, so saved values can replace them on recreation.
        args.putInt("alarm_notification_reminder_time_arg_edit_alarm_hours",reminderTime/60);
        args.putInt("alarm_notification_reminder_time_arg_edit_alarm_minutes",reminderTime%60);
        ReminderTimeDialogFragment fragment=new ReminderTimeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onDestroyView()
    {
        // The shared watcher and the other listeners are detached from both fields before binding
        // is dropped, so the fields keep no references back to this fragment.
        binding.hoursEditText.setOnEditorActionListener(null);
        binding.hoursEditText.removeTextChangedListener(textWatcher);
        binding.hoursEditText.setOnFocusChangeListener(null);
        binding.minutesEditText.setOnEditorActionListener(null);
        binding.minutesEditText.removeTextChangedListener(textWatcher);
        binding.minutesEditText.setOnFocusChangeListener(null);
        // After this point, onSaveInstanceState, submitReminderTime and updateInputColors would
        // all throw, because each one dereferences binding.
        inputMethodManager=null;
        binding=null;
        positiveButton=null;
        negativeButton=null;
        typeface=null;
        super.onDestroyView();
    }

    @Override
    public final void onResume()
    {super.onResume();
        binding.hoursEditText.requestFocus();
        // The DispatchTask runs 200 ms after the hours field has requested focus, posted on that
        // field's view.
        binding.hoursEditText.postDelayed(new DispatchTask(2,this),200);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Missing text is saved as 0. The keys match the argument keys, so onCreateDialog prefers
        // these values over the original arguments after recreation.
        String hours=(binding.hoursEditText.getText()!=null) ? binding.hoursEditText.getText().toString() :"";
        String minutes=(binding.minutesEditText.getText()!=null) ? binding.minutesEditText.getText().toString() :"";
        int intHours=(hours.isEmpty()) ? 0 :Integer.parseInt(hours);
        int intMinutes=(minutes.isEmpty()) ? 0 :Integer.parseInt(minutes);
        outState.putInt("alarm_notification_reminder_time_arg_edit_alarm_hours",intHours);
        outState.putInt("alarm_notification_reminder_time_arg_edit_alarm_minutes",intMinutes);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // This typeface is applied below to both fields, both layouts and both helper texts.
        typeface=FontUtils.loadFont(AppSettings.getGeneralFont(DeskClockApplication.getDefaultSharedPreferences(requireContext())));
        Bundle bundle=requireArguments();
        int hours=bundle.getInt("alarm_notification_reminder_time_arg_edit_alarm_hours",0);
        int minutes=bundle.getInt("alarm_notification_reminder_time_arg_edit_alarm_minutes",0);
        // Saved values win over the arguments, and the arguments only serve as defaults. For
        // example, arguments of 1 h 30 with a saved state of 2 h 5 reopen the dialog at 2 h 5.
        if(savedInstanceState!=null)
        {
            hours=savedInstanceState.getInt("alarm_notification_reminder_time_arg_edit_alarm_hours",hours);
            minutes=savedInstanceState.getInt("alarm_notification_reminder_time_arg_edit_alarm_minutes",minutes);
        }
        inputMethodManager=(InputMethodManager)requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View root=getLayoutInflater().inflate(2131558434,null,false);
        // id always names the view currently being looked up. If any of the four lookups returns
        // null, control skips to the final throw, which reports that id.
        int id=2131362114;
        TextInputEditText firstInput=(TextInputEditText)ViewLookup.findChildViewById(root,2131362114);
        if(firstInput!=null)
        {
            id=2131362116;
            TextInputEditText secondInput=(TextInputEditText)ViewLookup.findChildViewById(root,2131362116);
            if(secondInput!=null)
            {
                // The inflated root must itself be a NestedScrollView for this cast to succeed.
                NestedScrollView scrollView=(NestedScrollView)root;
                id=2131362603;
                TextInputLayout firstLayout=(TextInputLayout)ViewLookup.findChildViewById(root,2131362603);
                if(firstLayout!=null)
                {
                    id=2131362604;
                    TextInputLayout secondLayout=(TextInputLayout)ViewLookup.findChildViewById(root,2131362604);
                    if(secondLayout!=null)
                    {
                        this.binding=new ReminderTimeBinding(scrollView,firstInput,secondInput,firstLayout,secondLayout);
                        firstInput.setTypeface(typeface);
                        this.binding.hoursEditText.setText(String.valueOf(hours));
                        this.binding.hoursLayout.setTypeface(typeface);
                        this.binding.minutesLayout.setTypeface(typeface);
                        this.binding.hoursLayout.setHelperText(getString(2131952064));
                        this.binding.minutesLayout.setHelperText(getString(2131952071));
                        ((TextView)this.binding.hoursLayout.findViewById(R.id.textinput_helper_text)).setTypeface(typeface);
                        ((TextView)this.binding.minutesLayout.findViewById(R.id.textinput_helper_text)).setTypeface(typeface);
                        // When the hours text reads exactly "24", the keyboard action becomes
                        // Done, an editor action listener is attached, and the minutes layout is
                        // disabled. Any other value, such as "23", uses Next and keeps minutes
                        // editable.
                        if("24".equals((this.binding.hoursEditText.getText()!=null) ? this.binding.hoursEditText.getText().toString() :""))
                        {
                            this.binding.hoursEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                            this.binding.hoursEditText.setOnEditorActionListener(new EditorActionDispatcher(0,this));
                            this.binding.minutesLayout.setEnabled(false);
                        }
                        else
                        {
                            this.binding.hoursEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            this.binding.minutesLayout.setEnabled(true);
                        }
                        this.binding.hoursEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        // Selecting all the prefilled text makes the first keystroke replace it.
                        this.binding.hoursEditText.selectAll();
                        this.binding.hoursEditText.requestFocus();
                        // The watcher is added only after setText, so filling in the initial value
                        // does not trigger it. The minutes field below follows the same order.
                        this.binding.hoursEditText.addTextChangedListener(textWatcher);
                        this.binding.hoursEditText.setOnFocusChangeListener(new InputFocusListener(this,0));
                        this.binding.minutesEditText.setTypeface(typeface);
                        this.binding.minutesEditText.setText(String.valueOf(minutes));
                        this.binding.minutesEditText.selectAll();
                        this.binding.minutesEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        // The minutes field gets the same EditorActionDispatcher kind that the
                        // hours field gets at 24.
                        this.binding.minutesEditText.setOnEditorActionListener(new EditorActionDispatcher(0,this));
                        this.binding.minutesEditText.addTextChangedListener(textWatcher);
                        this.binding.minutesEditText.setOnFocusChangeListener(new InputFocusListener(this,1));
                        // In argument order, OK is paired with DialogButtonClickListener kind 0,
                        // Cancel with no listener, and a third label with kind 1. The bound
                        // content view is the scroll view root.
                        return SdkVersion.createDialog(requireContext(),null,null,getString(2131952075),
                                null,this.binding.root,getString(android.R.string.ok),new DialogButtonClickListener(this,0),getString(android.R.string.cancel),null,getString(2131952378),
                                new DialogButtonClickListener(this,1),new ViewBinder(1,this),2);
                    }
                }
            }
        }
        // Reached only when a lookup failed. The resource name of the missing view goes into the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Restyles the dialog title, if present, with an icon and text. It then colours each field's
     * outline and hint with the error colour when its value is out of range, and the accent colour
     * otherwise. It needs a live dialog and binding, because requireDialog and binding throw
     * otherwise.
     */
    public static void updateInputColors(ReminderTimeDialogFragment fragment)
    {
        TextView textView=((AlertDialog)fragment.requireDialog()).findViewById(R.id.alertTitle);

        if(textView!=null)
        {
            Drawable alarmIcon=ThemeUtils.getDrawable(fragment.requireContext(),2131230946);
            textView.setCompoundDrawablesWithIntrinsicBounds(alarmIcon,null,null,null);
            // 18 dp is converted to pixels for the current screen; at a density of 2.0 this gives
            // 36 px.
            textView.setCompoundDrawablePadding((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,fragment.getResources().getDisplayMetrics()));
            textView.setText(fragment.getString(2131952988));
        }
        String hours=StringFormatter.textOf(fragment.binding.hoursEditText);
        String minutes=StringFormatter.textOf(fragment.binding.minutesEditText);
        // An empty field is never invalid here. Only a non-empty value below 0 or above 24 marks
        // the hours as invalid.
        boolean invalidHours=!hours.isEmpty()&&Integer.parseInt(hours)<0||!hours.isEmpty()&&Integer.parseInt(hours)>24;
        boolean invalidMinutes=!minutes.isEmpty()&&Integer.parseInt(minutes)<0||!minutes.isEmpty()&&Integer.parseInt(minutes)>59;
        int colorError=fragment.requireContext().getColor(2131100631);
        Integer colorAccent=SdkVersion.resolveColorAttr(fragment.requireContext(),2130968874);
        // If the attribute does not resolve, the accent colour falls back to black.
        if(colorAccent==null)colorAccent=Color.BLACK;
        fragment.binding.hoursLayout.setBoxStrokeColor(invalidHours ? colorError:colorAccent);
        fragment.binding.hoursLayout.setHintTextColor(invalidHours ? ColorStateList.valueOf(colorError):ColorStateList.valueOf(colorAccent));
        // Each layout stays enabled only while the other field is valid. For example, hours "30"
        // turns the hours outline red and disables the minutes layout.
        fragment.binding.hoursLayout.setEnabled(!invalidMinutes);
        fragment.binding.minutesLayout.setBoxStrokeColor(invalidMinutes ? colorError:colorAccent);
        fragment.binding.minutesLayout.setHintTextColor(invalidMinutes ? ColorStateList.valueOf(colorError):ColorStateList.valueOf(colorAccent));
        fragment.binding.minutesLayout.setEnabled(!invalidHours);
        if(fragment.positiveButton!=null)
            fragment.positiveButton.setEnabled(false);
    }

    public final void sendResult(int reminderTime)
    {
        Bundle result=new Bundle();
        result.putInt("alarm_notification_reminder_time_value",reminderTime);
        // The preference key from the arguments travels with the value, so the receiver can tell
        // which preference the minutes belong to.
        result.putString("alarm_notification_reminder_time_result_pref_key",requireArguments().getString("alarm_notification_reminder_time_arg_pref_key"));
        // Delivered through the parent fragment manager under the fixed request key, to whatever
        // listener is registered there for that key.
        getParentFragmentManager().setFragmentResult("alarm_notification_reminder_time_request_key",result);
    }

    public final void submitReminderTime()
    {
        String hours=(binding.hoursEditText.getText()!=null) ? binding.hoursEditText.getText().toString():"";
        String minutes=(binding.minutesEditText.getText()!=null) ? binding.minutesEditText.getText().toString() :"";
        // For example, "1" and "30" give 1*60+30 = 90. Empty fields count as 0.
        int totalMinutes=((hours.isEmpty()) ? 0:Integer.parseInt(hours))*60+ ((minutes.isEmpty()) ? 0:Integer.parseInt(minutes));
        // A total of 0 is sent as 1, so a zero delay never reaches the result.
        sendResult(totalMinutes==0 ? 1:totalMinutes);
    }
}
