/*
 * A single instance, created eagerly, that refreshes the app's home-screen widgets. It sends
 * ACTION_APPWIDGET_UPDATE to each of the app's own providers that has placed widgets. It also
 * reports the outcome of voice requests by passing the activity and message on to a shared helper.
 */
package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;

import com.best.deskclock.DeskClockApplication;

/**
 * App-wide actions that are not tied to one screen: widget refreshes and the answers given to
 * voice requests.
 */
public final class AppController {
    public static final AppController instance = new AppController();

    private AppController() {
    }

    /**
     * Asks each home-screen widget of the app to redraw.
     */
    public void refreshWidgets() {
        // Uses the application context, so refreshing needs no activity.
        final Context context = DeskClockApplication.appContext;
        final AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // With no widget service there is nothing to refresh.
        if (manager == null) {
            return;
        }
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            // Providers from other packages are skipped.
            if (!info.provider.getPackageName().equals(context.getPackageName())) {
                continue;
            }
            final int[] ids = manager.getAppWidgetIds(info.provider);
            // A provider with no placed widgets gets no broadcast.
            if (ids.length > 0) {
                // The explicit component means only that provider receives the update, with all
                // its widget ids, for example [3, 8], in one broadcast.
                context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        .setComponent(info.provider)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
            }
        }
    }

    /**
     * Tells the voice assistant that started the activity that the request was carried out.
     */
    public void notifyVoiceSuccess(Activity activity, String message) {
        ObfuscatedHolder.ONE.sendCompleteRequest(activity, message);
    }

    /**
     * Tells the voice assistant that started the activity that the request failed.
     */
    public void notifyVoiceFailure(Activity activity, String message) {
        ObfuscatedHolder.ONE.sendAbortRequest(activity, message);
    }
}
