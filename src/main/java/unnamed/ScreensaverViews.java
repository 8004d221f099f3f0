/*
 * Static helpers the screensaver calls on its root view: setup once for the stored image, font and
 * date, updateBattery on each battery broadcast, and scheduleMove to keep the clock moving.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.best.deskclock.R;

import java.util.Locale;

/**
 * The views of the screensaver (layout screensaver), shared by the Screensaver dream and
 * ScreensaverActivity: the background image and clock font of the screensaver settings, the date,
 * the battery level, and the clock's move every {@link #MOVE_PERIOD_MS}.
 */
public final class ScreensaverViews {
    /** How long the clock stays in one place. */
    public static final long MOVE_PERIOD_MS = 60_000L;
    /** The skeleton of the date under the clock, such as "Mon, Jan 5". */
    public static final String DATE_SKELETON = "EEEMMMd";

    private ScreensaverViews() {
    }

    /** Shows the stored background image and clock font, and the date. */
    public static void setup(FrameLayout root, SharedPreferences prefs) {
        final String image = prefs.getString("key_screensaver_background_image", null);
        // With no stored path, or a file that createFromPath can't decode, the layout's own
        // background stays.
        final Drawable background = image == null ? null : Drawable.createFromPath(image);
        if (background != null) {
            root.setBackground(background);
        }
        final Typeface font = FontUtils.loadFont(prefs.getString("key_screensaver_digital_clock_font", null));
        // A null font leaves the layout's typeface in place.
        if (font != null) {
            ((TextView) root.findViewById(R.id.digital_clock)).setTypeface(font);
        }
        FontRetrievalCallback.refreshViews(root, true, DATE_SKELETON);
    }

    /** Shows the battery level of an ACTION_BATTERY_CHANGED intent in percent, e.g. "42%". */
    public static void updateBattery(FrameLayout root, Intent intent) {
        final int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        // Math.max guards against a zero scale. Level 42 of 100 gives 42%, level 2 of 3 gives 66%
        // because integer division rounds down, and a missing level shows 0%.
        final int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        ((TextView) root.findViewById(R.id.battery)).setText(
                String.format(Locale.getDefault(), "%d%%", level * 100 / Math.max(1, scale)));
    }

    /** Runs the move (DispatchRunnable case 22 or 23) every period until the handler is emptied. */
    public static void scheduleMove(Handler handler, Runnable move) {
        // The first move comes a full period after the call. Each run posts a new lambda, so
        // removeCallbacks(move) can't stop it; only clearing the handler's queue does.
        handler.postDelayed(() -> {
            move.run();
            scheduleMove(handler, move);
        }, MOVE_PERIOD_MS);
    }
}
