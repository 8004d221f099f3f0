/*
 * Queries the picked document's display name, then always posts showNameDialog to the main
 * handler, whether or not a name was found.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.best.deskclock.ringtone.RingtonePickerActivity;

/**
 * Reads the name of a document picked as a custom ringtone off the main thread, then asks the user
 * to name the ringtone. Kind 1 holds a persisted read grant for the uri, kind 2 only the grant of
 * the document picker's result (RingtonePickerResultHandler).
 */
public final class RingtoneUriTask implements Runnable {
    public final RingtonePickerActivity activity;
    public final Context context;
    public final Uri uri;
    public final int kind;

    public RingtoneUriTask(RingtonePickerActivity activity, Context context, Uri uri, int kind) {
        this.activity = activity;
        this.context = context;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public void run() {
        String title = null;
        // Try-with-resources closes the cursor; a null cursor, or one with no rows, leaves title
        // null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                title = cursor.getString(0);
            }
        } catch (Exception e) {
            AlarmLog.error("Could not read the name of " + uri);
        }
        // A final copy is needed because the lambda can't capture title, which is assigned more
        // than once.
        final String name = title;
        AppExecutors.mainHandler.post(() -> activity.showNameDialog(uri, name));
    }
}
