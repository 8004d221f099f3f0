/*
 * Resolves private platform members by reflection once, when the class first loads, and keeps them
 * in static fields beside a main-thread Handler. Each lookup swallows any failure and yields null,
 * so callers must check each member before use. Methods are looked up on ActivityThread with an
 * IBinder first parameter, followed by the given types.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * androidx ActivityRecreator's reflection, looked up once: the Activity fields and ActivityThread
 * methods used to relaunch an activity on API 27 and lower. A member that is not found is null.
 */
public final class ReflectionCache {
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread loads the
     * class.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** Activity.mMainThread. */
    public static final Field clientField = field("mMainThread");
    /** Activity.mToken. */
    public static final Field tokenField = field("mToken");
    /** ActivityThread.performStopActivity(IBinder, boolean, String). */
    public static final Method recreateField = method("performStopActivity", "android.os.IBinder", boolean.class, String.class);
    /** ActivityThread.performStopActivity(IBinder, boolean). */
    public static final Method recreateAltField = method("performStopActivity", "android.os.IBinder", boolean.class);
    /** ActivityThread.requestRelaunchActivity, whose nine-argument form API 26 and 27 have. */
    public static final Method transactMethod = method("requestRelaunchActivity", "android.os.IBinder",
            java.util.List.class, java.util.List.class, int.class, boolean.class,
            android.content.res.Configuration.class, android.content.res.Configuration.class, boolean.class, boolean.class);

    private ReflectionCache() {
    }

    private static Field field(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method method(String name, String firstType, Class<?>... otherTypes) {
        try {
            // The first slot holds IBinder loaded by name, and the remaining types are copied
            // after it; two extra types give an array of three.
            Class<?>[] types = new Class<?>[otherTypes.length + 1];
            types[0] = Class.forName(firstType);
            System.arraycopy(otherTypes, 0, types, 1, otherTypes.length);
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}
