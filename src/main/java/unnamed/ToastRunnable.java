/*
 * Shows a count message built from a plural resource: as a snackbar when the app state reports the
 * foreground, otherwise as a long Toast. The kind value selects a branch, but the default branch
 * and kind 0 run identical code.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final int kind;
    public final Context context;
    /**
     * Picks the plural form of the message and is also the value formatted into it.
     */
    public final int count;

    public ToastRunnable(final Context context, final int count, final int kind) {
        this.kind = kind;
        this.context = context;
        this.count = count;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                final AppState instance = AppState.instance;
                final int count = this.count;
                final Context context = this.context;
                // The count both picks the quantity string and fills its placeholder, so a count
                // of 3 chooses the resource's plural form for 3 and formats 3 into it.
                final String s = String.format(context.getResources().getQuantityText(2131820544, count).toString(), Integer.valueOf(count));
                // The foreground check happens when the runnable runs, not when it was created.
                if (instance.isForeground()) {
                    FontRetrievalCallback.makeSnackbar(context, FontRetrievalCallback.getSnackbarView(context, s), 1).show();
                } else {
                    Toast.makeText(context, s, Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 0: {
                final AppState instance2 = AppState.instance;
                final int count2 = this.count;
                final Context context2 = this.context;
                final String s2 = String.format(context2.getResources().getQuantityText(2131820544, count2).toString(), Integer.valueOf(count2));
                if (instance2.isForeground()) {
                    FontRetrievalCallback.makeSnackbar(context2, FontRetrievalCallback.getSnackbarView(context2, s2), 1).show();
                } else {
                    Toast.makeText(context2, s2, Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }
}
