package com.best.deskclock.alarms;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Rings a fired alarm. DispatchRunnable case 1 blinks its indicator every 500 ms on
 * {@link #handler}.
 */
public class AlarmService extends Service {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The blink's current phase. */
    public boolean blinkOn;

    /** Shows the blink's phase. */
    public void showBlink(boolean on) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
