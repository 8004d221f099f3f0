/*
 * Reacts to broadcasts for a Screensaver, chosen by kind. Kind 0 refreshes the main view with the
 * current display options on any broadcast. Other kinds update the battery display only for
 * ACTION_BATTERY_CHANGED.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.best.deskclock.screensaver.Screensaver;

public final class ScreensaverReceiver extends BroadcastReceiver {

    public final int kind;
    public final Screensaver screensaver;

    public ScreensaverReceiver(final Screensaver screensaver, final int kind) {
        this.kind = kind;
        this.screensaver = screensaver;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final Screensaver screensaver = this.screensaver;
        switch (kind) {
            case 0:
                // This runs on every broadcast delivered to a kind 0 receiver; the intent is not
                // inspected.
                FontRetrievalCallback.refreshViews((FrameLayout) screensaver.binding.mainView, true, screensaver.displayOptions);
                return;
            default:
                // The constant is the receiver of equals, so an intent with a null action just
                // fails the check.
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    ScreensaverViews.updateBattery((FrameLayout) screensaver.binding.mainView, intent);
                }
        }
    }
}
