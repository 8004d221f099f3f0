/*
 * Runs one of four UI tasks on a RingtonePickerActivity, chosen by kind. Kind 0 pads the list so
 * the bottom view does not cover it. The other kinds each dismiss the activity's dialog, unless
 * the activity is finishing or destroyed.
 */
package unnamed;

import android.util.TypedValue;
import android.view.ViewGroup;

import com.best.deskclock.ringtone.RingtonePickerActivity;

public final class RingtonePickerTask implements Runnable {

    public final int kind;
    public final RingtonePickerActivity activity;

    public RingtonePickerTask(final RingtonePickerActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        final RingtonePickerActivity activity = this.activity;
        switch (kind) {
            case 0:
                // getHeight is 0 until layout has run, so this task is useful only after the
                // bottom view has been measured.
                final int heightShadow = (int) activity.bottomBinding.bottomView.getHeight();
                // The cast requires the bottom view's layout params to be MarginLayoutParams.
                final int marginShadow = ((ViewGroup.MarginLayoutParams) activity.bottomBinding.bottomView.getLayoutParams()).bottomMargin;
                // This converts 10dp to pixels. For example, at density 2 it gives 20px, so a
                // height of 56px and a margin of 8px give a bottom padding of 84px.
                final int paddingSpacing
                        = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, activity.displayMetrics);
                // Leave room below the list for the bottom view, its margin and 10dp of spacing
                activity.contentBinding.listView.setPadding(0, 0, 0, heightShadow + marginShadow + paddingSpacing);
                return;
            case 1:
                // This skips the dismiss once the activity is finishing or destroyed, so the
                // dialog is not touched after its window is gone.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.dialog.dismiss();
                return;
            case 2:
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.dialog.dismiss();
                return;
            default:
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.dialog.dismiss();
        }
    }
}
