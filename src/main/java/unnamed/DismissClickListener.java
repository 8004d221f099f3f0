/*
 * Dialog button listener for which every which value, and every button index passed to onClick,
 * leads to the same dismiss call.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    /**
     * Lets callers tell instances apart; it never changes the outcome.
     */
    public final int which;

    public DismissClickListener(int i) {
        this.which = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.which) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
