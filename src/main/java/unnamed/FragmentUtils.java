/*
 * Unrelated static helpers: dialog showing, device-protected storage, haptics, a main-thread
 * guard, vibration patterns and file keys. None keeps state between calls.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment and storage helpers.
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    /**
     * Shows the dialog under the tag, first dismissing any dialog already shown under it. Nothing
     * is shown once the manager is destroyed or its state is saved.
     */
    public static void showDialogFragment(FragmentManager manager, DialogFragment dialog, String tag) {
        // Showing after the state is saved would make the fragment transaction throw
        // IllegalStateException, so the request is dropped instead.
        if (manager.isDestroyed() || manager.isStateSaved()) {
            return;
        }
        final Fragment previous = manager.findFragmentByTag(tag);
        // The old dialog is dismissed allowing state loss, so a second show does not stack a
        // duplicate dialog under the tag.
        if (previous instanceof DialogFragment) {
            ((DialogFragment) previous).dismissAllowingStateLoss();
        }
        dialog.show(manager, tag);
    }

    /**
     * @return the context whose files and preferences live in device-protected storage, readable
     *         before the user unlocks the device
     */
    public static Context getStorageContext(Context context) {
        // A context already in device-protected storage is returned as is rather than wrapped
        // again.
        return context.isDeviceProtectedStorage() ? context : context.createDeviceProtectedStorageContext();
    }

    /**
     * Gives the haptic feedback of the given HapticFeedbackConstants type on the view.
     */
    public static void performHapticFeedback(android.view.View view, int feedbackType) {
        view.performHapticFeedback(feedbackType);
    }

    /**
     * Throws when called off the main thread; the app's data models may only be touched there.
     */
    public static void checkMainThread() {
        // Comparing loopers works on threads without a looper too, where myLooper returns null.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }

    /**
     * @return the vibration timings (off, on, off, on ... in milliseconds) of a named pattern, or
     *         of a pattern written as comma-separated numbers; unknown names give the default
     */
    public static long[] toPattern(String pattern) {
        switch (pattern) {
            case "soft":
                return new long[] {0, 200, 800};
            case "strong":
                return new long[] {0, 1000, 500};
            case "heartbeat":
                return new long[] {0, 100, 150, 100, 650};
            case "escalating":
                return new long[] {0, 100, 400, 300, 400, 600, 400};
            case "tick_tock":
                return new long[] {0, 50, 950, 150, 850};
            default:
                // Custom patterns need at least two comma-separated whole numbers: "100, 200"
                // gives {100, 200}; a single number or any other text falls to the default below.
                if (pattern.matches("\\d+(\\s*,\\s*\\d+)+")) {
                    String[] parts = pattern.split("\\s*,\\s*");
                    long[] timings = new long[parts.length];
                    for (int i = 0; i < parts.length; i++) {
                        // Matched digits can still be too many for a long, which makes parseLong
                        // throw NumberFormatException.
                        timings[i] = Long.parseLong(parts[i]);
                    }
                    return timings;
                }
                return new long[] {0, 500, 500};
        }
    }

    /**
     * @return a new, unique name for a file picked under the prefix, e.g. "stopwatch_font_1700000000000"
     */
    public static String getKey(String prefix) {
        // The suffix is the wall clock in milliseconds, so keys made later sort after earlier ones
        // of the same prefix length.
        return prefix + "_" + System.currentTimeMillis();
    }
}
