/*
 * Holds a dialog and its dismiss listener, both public fields set from outside.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * The dismiss state of a dialog fragment, the part of androidx DialogFragment (private fields)
 * that DispatchRunnable case 8 reads.
 */
public class CancelableFragment {
    public DialogInterface.OnDismissListener dismissListener;
    public Dialog dialog;
}
