package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * The dialog of the alarm editor's tag and custom ringtone choices: its items are handled by
 * DialogClickListener kind 5, DialogChoiceListener kinds 3 to 5 and DialogClickListener2.
 */
public class RingtoneDialogFragment extends DialogFragment {
}
