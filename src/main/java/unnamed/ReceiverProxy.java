/*
 * BroadcastReceiver subclass constructed with a kind and a ReceiverMenuBase owner; whoever
 * registers it decides which broadcasts reach onReceive.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * appcompat AppCompatDelegateImpl.AutoNightModeManager's broadcast receiver (an anonymous class in
 * the library), which the library registers when the app runs.
 */
public class ReceiverProxy extends BroadcastReceiver {
    public ReceiverProxy(int kind, ReceiverMenuBase owner) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
