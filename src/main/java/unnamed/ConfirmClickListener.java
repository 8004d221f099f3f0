/*
 * Dismisses the confirmation dialog and, only when isFont is set, restarts the app through its own
 * launch intent.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * OK button of the confirmation shown once a font or image file was changed (kind 0): a font is
 * read only when the app starts, so for a font the app is started again; an image needs nothing.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final boolean isFont;
    public final int kind;

    public ConfirmClickListener(Context context, boolean isFont, int kind) {
        this.context = context;
        this.isFont = isFont;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!isFont) {
            return;
        }
        // Null when the package has no launcher activity; in that case nothing is started.
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // NEW_TASK is required to start an activity from a non-activity context, and
            // CLEAR_TASK drops the existing task so the app starts fresh.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
