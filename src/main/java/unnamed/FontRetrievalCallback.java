/*
 * Static helpers for user messages and time text. showMessage picks a snackbar or a toast by
 * whether the anchor view is in a window, while getSnackbarView and makeSnackbar carry text
 * through a TextView into a snackbar. The only shared state is the static snackbarAnchor, which
 * the main activity sets. Two hash helpers for spreading hash codes sit alongside.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.best.deskclock.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;
import java.util.Locale;

/**
 * Short messages to the user (snackbars and toasts) and time formatting for them.
 */
public final class FontRetrievalCallback {
    /** The view snackbars are shown on; set by the main activity while it is shown. */
    public static View snackbarAnchor;

    private FontRetrievalCallback() {
    }

    /**
     * @return the time of day of the calendar in the user's 12 or 24 hour format
     */
    public static String formatTime(Context context, Calendar calendar) {
        return DateFormat.getTimeFormat(context).format(calendar.getTime());
    }

    /**
     * Refreshes the date of the screensaver's views (layout screensaver) after a time, date or
     * time-zone change: shown in the date skeleton, or hidden when showDate is false.
     */
    public static void refreshViews(FrameLayout root, boolean showDate, String dateSkeleton) {
        final TextView date = root.findViewById(R.id.date);
        final String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), dateSkeleton);
        // The date is computed from the current clock on each call, in the locale's best pattern
        // for the skeleton.
        date.setText(DateFormat.format(pattern, System.currentTimeMillis()));
        date.setVisibility(showDate ? View.VISIBLE : View.GONE);
    }

    /**
     * @return the view with the text of a snackbar
     */
    public static View getSnackbarView(Context context, CharSequence text) {
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }

    /**
     * @return a snackbar on the anchor with the text of the view (a TextView) for the
     *         Snackbar duration (0 short, 1 long, -2 until dismissed)
     */
    public static Snackbar makeSnackbar(Context context, View content, int duration) {
        // Only a TextView contributes text; any other view gives a snackbar with no text.
        CharSequence text = content instanceof TextView ? ((TextView) content).getText() : "";
        // Maps the app's codes onto Snackbar's constants: 1 becomes LENGTH_LONG, 0 becomes
        // LENGTH_SHORT, and any other value, such as -2 for LENGTH_INDEFINITE, passes through
        // unchanged.
        return Snackbar.make(snackbarAnchor, text, duration == 1 ? Snackbar.LENGTH_LONG : duration == 0 ? Snackbar.LENGTH_SHORT : duration);
    }

    /**
     * Shows the message as a snackbar when the main activity is shown, else as a toast.
     */
    public static void showMessage(Context context, CharSequence message) {
        // Attachment is checked as well as null, since an anchor that is still set but no longer
        // in a window cannot show a snackbar.
        if (snackbarAnchor != null && snackbarAnchor.isAttachedToWindow()) {
            Snackbar.make(snackbarAnchor, message, Snackbar.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /** Guava's Hashing.smear (package-private there): spreads a hash code over the low bits. */
    public static int smear(int hashCode) {
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }

    /** {@link #smear} of the object's hash code, 0 for null. */
    public static int smearedHash(Object object) {
        // Null hashes as 0, and smear(0) is 0, so smearedHash(null) returns 0.
        return smear(object == null ? 0 : object.hashCode());
    }
}
