/*
 * Static helpers that read typed values out of Intents, Bundles and Parcels under fixed keys, plus
 * two back-callback helpers. Each reader uses the overload that takes the expected class, which
 * needs API level 33 or later, and yields null when the key is missing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.io.Serializable;

public abstract class IntentExtras {
    public static Object getDefaultRingtoneUri(Intent intent) {
        return intent.getParcelableExtra("extra_default_ringtone_uri", Uri.class);
    }

    public static Object getRingtoneUri(Bundle bundle) {
        return bundle.getParcelable("extra_ringtone_uri", Uri.class);
    }

    public static Object getRingtoneUriToRemove(Bundle bundle) {
        return bundle.getParcelable("arg_ringtone_uri_to_remove", Uri.class);
    }

    public static OnBackInvokedCallback toBackCallback(Object obj) {
        // This is an unchecked cast, so a value that is not an OnBackInvokedCallback throws
        // ClassCastException here.
        return (OnBackInvokedCallback) obj;
    }

    public static Serializable getTimerSetupInput(Bundle bundle) {
        // Returns an int array stored as a Serializable, or null when the key is absent.
        return bundle.getSerializable("timer_setup_input", int[].class);
    }

    public static Object getPickedRingtoneUri(Intent intent) {
        return intent.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI", Uri.class);
    }

    public static Object getAlarm(Bundle bundle) {
        return bundle.getParcelable("arg_alarm", Alarm.class);
    }

    public static Object readRingtoneUri(Parcel parcel, ClassLoader loader) {
        return parcel.readParcelable(loader, Uri.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackCallback callback) {
        // Registers the callback at the fixed priority 1000000, which is passed straight to the
        // dispatcher.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static Object[] getAlarmsExtra(Intent intent) {
        // Returns the Alarm array stored under the app-specific extra key.
        return intent.getParcelableArrayExtra("com.best.deskclock.EXTRA_ALARMS", Alarm.class);
    }

    public static Object getRingtoneUriFromIntent(Intent intent) {
        return intent.getParcelableExtra("extra_ringtone_uri", Uri.class);
    }

    public static Object getSelectedAlarm(Bundle bundle) {
        return bundle.getParcelable("key_selected_alarm", Alarm.class);
    }
}
