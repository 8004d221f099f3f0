/*
 * Handles a tap on a dialog item for one of two screens, with kind deciding how fragment, firstArg
 * and secondArg are cast. For the alarm editor, firstArg is the device list and secondArg a named
 * entry, and the chosen device is handed to a ShowDialogTask on diskIO. For the ringtone dialog,
 * firstArg is the tag and secondArg a Context; item 0 opens a second dialog to rename it, and any
 * other item deletes it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.best.deskclock.R;
import com.best.deskclock.provider.AlarmsProvider;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

/**
 * Dialog item handler. kind 0 picks a device for an alarm; any other value edits or deletes a
 * tag.
 */
public final class DialogClickListener2 implements DialogInterface.OnClickListener {

    public final int kind;
    public final Fragment fragment;
    /**
     * Its type depends on kind: a device list or a tag, and for secondArg a named entry or a
     * Context.
     */
    public final Object firstArg;
    public final Object secondArg;

    public DialogClickListener2(Fragment fragment, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        Object second = this.secondArg;
        Object first = this.firstArg;
        Fragment fragment = this.fragment;
        RemoteDevice remoteDevice = null;
        switch (kind) {
            case 0:
                AlarmEditFragment alarmEditFragment = (AlarmEditFragment) fragment;
                ArrayList devices = (ArrayList) first;
                NamedEntry namedEntry = (NamedEntry) second;
                // Item 0 stands for no device and leaves remoteDevice null; item n reads
                // devices.get(n - 1), so item 3 reads index 2.
                if (which != 0) {
                    remoteDevice = (RemoteDevice) devices.get(which - 1);
                }
                // getActivity() must be non-null here, or this call throws.
                Context applicationContext = alarmEditFragment.getActivity().getApplicationContext();
                Alarm alarm = alarmEditFragment.alarm;
                AppExecutors.diskIO.execute(new ShowDialogTask(alarmEditFragment, applicationContext, alarm, namedEntry, remoteDevice));
                return;
            default:
                RingtoneDialogFragment ringtoneDialogFragment = (RingtoneDialogFragment) fragment;
                AlarmTag alarmTag = (AlarmTag) first;
                Context context = (Context) second;
                // Item 0 edits the tag; any other item deletes it.
                if (which == 0) {
                    Context dialogContext = ringtoneDialogFragment.getActivity();
                    TagNameDialog tagNameDialog = new TagNameDialog(dialogContext);
                    tagNameDialog.setColor(alarmTag.color);
                    tagNameDialog.hintView.setVisibility(View.GONE);
                    InputFilter[] filters = InputFilterHolder.FILTERS;
                    EditText editText = tagNameDialog.input;
                    editText.setFilters(filters);
                    // Setting the text to itself passes it through the new filters.
                    editText.setText(editText.getText());
                    editText.setVisibility(View.VISIBLE);
                    tagNameDialog.counterView.setVisibility(View.VISIBLE);
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(dialogContext, 0);
                    builder.setTitle(R.string.editRingtone);
                    builder.setView(tagNameDialog);
                    // The OK listener gets the tag, the dialog view and its context; Cancel only
                    // dismisses.
                    builder.setPositiveButton(android.R.string.ok, new DialogChoiceListener(ringtoneDialogFragment, alarmTag, tagNameDialog, dialogContext, 5));
                    builder.setNegativeButton(android.R.string.cancel, new DismissClickListener(4));
                    builder.show();
                } else {
                    ContentResolver contentResolver = context.getContentResolver();
                    long tagId = alarmTag.tagId;
                    // A tag id of -1 has no row, so nothing is deleted, yet the deleted message is
                    // still shown.
                    if (tagId != -1) {
                        contentResolver.delete(ContentUris.withAppendedId(AlarmsProvider.TAGS_URI, tagId), null, null);
                    }
                    FontRetrievalCallback.showMessage(context, context.getString(R.string.ringtoneDeleted));
                }
                return;
        }
    }
}
