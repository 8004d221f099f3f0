/*
 * Holds two untyped slots, holder and extra, whose meaning depends on the constructor used, and
 * each method assumes one of those layouts. The ringtone-preview path keeps a lazily built shared
 * instance whose holder is a RingtonePlayer and whose extra is an AdvancedPlayer, choosing between
 * them on every call from the advanced-audio preference. The kind-8 instance keeps the DeskClock
 * component and the ShortcutManager and builds launcher shortcuts for alarm, timer, stopwatch and
 * screensaver. Other layouts serve a wake lock built from a Context, a header map frozen on first
 * read, an extractor built by reflection, and an emoji span delegate that gathers spans into one
 * SpannedText.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Choreographer;

import androidx.emoji2.text.TypefaceEmojiRasterizer;
import androidx.emoji2.text.TypefaceEmojiSpan;

import com.best.deskclock.DeskClock;
import com.best.deskclock.DeskClockApplication;
import com.best.deskclock.controller.HandleApiCalls;
import com.best.deskclock.controller.HandleShortcuts;
import com.best.deskclock.screensaver.ScreensaverActivity;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.channels.Channel;

public final class PlaybackShortcutManager implements SpannableDelegate {
    /**
     * May hold a HashMap, ComponentName, Choreographer, String array, ConstructorSupplier,
     * RingtonePlayer, SpannedText, or the Context the wake-lock path reads; each method casts it
     * to the type it expects.
     */
    public Object holder;
    /**
     * May hold a ShortcutManager, Looper, Channel, AtomicBoolean, AdvancedPlayer, frozen header
     * map, WakeLock or span factory, depending on the layout.
     */
    public Object extra;
    /**
     * Created by getInstance and cleared of its RingtonePlayer by stopRingtone; the instance
     * itself is never reset.
     */
    public static PlaybackShortcutManager instance;

    // The kind decides which role this instance takes: a plain map, the shortcut setup, or frame timing.
    public PlaybackShortcutManager(final int kind) {
        switch (kind) {
            case 6: {
                // This map is what getHeaders later copies and freezes.
                this.holder = new HashMap<>();
                return;
            }
            case 8: {
                final Context context = DeskClockApplication.appContext;
                this.holder = new ComponentName(context, DeskClock.class);
                this.extra = (ShortcutManager) context.getSystemService(ShortcutManager.class);
                // The shortcut listener joins the first holder's registry and a ShortcutCallback
                // bound to this instance joins the app state's listener group, both after a
                // main-thread check.
                final ObfuscatedHolder obfuscatedHolder = ObfuscatedHolder.ONE;
                final ShortcutListener shortcutListener = new ShortcutListener();
                FragmentUtils.checkMainThread();
                ((ListenerRegistry) obfuscatedHolder.primary).listeners.add(shortcutListener);
                final ShortcutCallback shortcutCallback = new ShortcutCallback(0, this);
                FragmentUtils.checkMainThread();
                ((ArrayList) ((ListenerGroup) AppState.instance.listenerGroup).listeners).add(shortcutCallback);
                return;
            }
            default: {
                // Choreographer.getInstance throws IllegalStateException on a thread without a
                // Looper, so this layout must be built on a looper thread.
                this.holder = Choreographer.getInstance();
                this.extra = Looper.myLooper();
                return;
            }
        }
    }

    /**
     * Holds the lock only when both flags are true: (true, true) creates the lock if needed and
     * acquires it, (true, false) releases it, and with b false and no lock yet it just returns.
     * The whole call is synchronized on the instance, so creation and acquire or release cannot
     * interleave between threads.
     */
    public static void acquireWakeLock(final PlaybackShortcutManager playbackShortcutManager, final boolean b, final boolean b2) {
        synchronized (playbackShortcutManager) {
            final boolean b3 = b && b2;
            // A lock is created only when b is true and none exists; a denied permission or a null
            // PowerManager logs and returns without acquiring or releasing anything.
            if (b && playbackShortcutManager.extra == null) {
                if (((Context) playbackShortcutManager.holder).checkSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED) {
                    final PowerManager powerManager = (PowerManager) ((Context) playbackShortcutManager.holder).getSystemService("power");
                    if (powerManager == null) {
                        Log.w("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.");
                        return;
                    }
                    // Level 1 is PowerManager.PARTIAL_WAKE_LOCK, which keeps the CPU on while the
                    // screen may turn off.
                    final PowerManager.WakeLock newWakeLock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager");
                    playbackShortcutManager.extra = newWakeLock;
                    // Without reference counting, a single release frees the lock however many
                    // acquire calls came before it.
                    newWakeLock.setReferenceCounted(false);
                } else {
                    Log.w("WakeLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback");
                    return;
                }
            }
            final PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) playbackShortcutManager.extra;
            if (wakeLock == null) {
                return;
            }
            if (b3) {
                wakeLock.acquire();
            } else {
                wakeLock.release();
            }
        }
    }

    /**
     * Lazy process-wide instance built with the no-argument constructor, so both slots start null
     * and are filled by the ringtone methods.
     */
    public static synchronized PlaybackShortcutManager getInstance() {
        if (PlaybackShortcutManager.instance == null) {
            PlaybackShortcutManager.instance = new PlaybackShortcutManager();
        }
        return PlaybackShortcutManager.instance;
    }

    public PlaybackShortcutManager() {
    }

    public RingtonePlayer getRingtonePlayer() {
        // Not synchronized itself, so the player is created on first use and reused until
        // stopRingtone clears it.
        if (this.holder == null) {
            this.holder = new RingtonePlayer(DeskClockApplication.appContext);
        }
        return (RingtonePlayer) this.holder;
    }

    /**
     * Releases and drops only the RingtonePlayer, so the next preview builds a new one; an
     * AdvancedPlayer kept in extra survives.
     */
    public static synchronized void stopRingtone() {
        if (PlaybackShortcutManager.instance != null && PlaybackShortcutManager.instance.holder != null) {
            ((RingtonePlayer) PlaybackShortcutManager.instance.holder).release();
            PlaybackShortcutManager.instance.holder = null;
        }
    }

    public static void playRingtonePreview(final Uri uri) {
        // Stops any current preview first, using the same preference check, so a new preview does
        // not overlap the previous one.
        stopRingtonePreview();
        LogUtils.info("RingtonePreviewKlaxon.start()");
        // The preference defaults to false, so without it the RingtonePlayer path plays the
        // preview.
        if (DeskClockApplication.getDefaultSharedPreferences(DeskClockApplication.appContext).getBoolean("key_advanced_audio_playback", false)) {
            final PlaybackShortcutManager instance = getInstance();
            if (instance.extra == null) {
                instance.extra = new AdvancedPlayer(DeskClockApplication.appContext);
            }
            ((AdvancedPlayer) instance.extra).play(uri, 0L);
        } else {
            getInstance().getRingtonePlayer().play(uri, 0L);
        }
    }

    public static void stopRingtonePreview() {
        LogUtils.info("RingtonePreviewKlaxon.stop()");
        if (DeskClockApplication.getDefaultSharedPreferences(DeskClockApplication.appContext).getBoolean("key_advanced_audio_playback", false)) {
            final PlaybackShortcutManager instance = getInstance();
            if (instance.extra == null) {
                instance.extra = new AdvancedPlayer(DeskClockApplication.appContext);
            }
            ((AdvancedPlayer) instance.extra).stop();
        } else {
            getInstance().getRingtonePlayer().stop();
        }
    }

    public PlaybackShortcutManager(final String[] array, final Channel extra) {
        // extra is stored before the null check, so a null array throws NullPointerException with
        // extra already set.
        this.extra = extra;
        Objects.requireNonNull(array);
        this.holder = array;
    }

    /**
     * The ID joins two resource strings with an underscore, and ranks 0 to 3 order the shortcuts
     * as alarm, timer, stopwatch, screensaver.
     */
    public ShortcutInfo buildSetAlarmShortcut() {
        final Context resolveContext = FragmentUtils.getStorageContext(DeskClockApplication.appContext);
        return new ShortcutInfo.Builder(resolveContext, DeskClockApplication.appContext.getString(2131952153) + "_" + DeskClockApplication.appContext.getString(2131952007)).setIcon(Icon.createWithResource(resolveContext, 2131231163)).setActivity((ComponentName)this.holder).setShortLabel(resolveContext.getString(2131952856)).setLongLabel(resolveContext.getString(2131952855)).setIntent(new Intent("android.intent.action.SET_ALARM").setClass(resolveContext, (Class)HandleApiCalls.class).addFlags(268435456).putExtra("com.best.deskclock.extra.EVENT_LABEL", 2131952393)).setRank(0).build();
    }

    public ShortcutInfo buildSetTimerShortcut() {
        final Context resolveContext = FragmentUtils.getStorageContext(DeskClockApplication.appContext);
        return new ShortcutInfo.Builder(resolveContext, DeskClockApplication.appContext.getString(2131952159) + "_" + DeskClockApplication.appContext.getString(2131952007)).setIcon(Icon.createWithResource(resolveContext, 2131231164)).setActivity((ComponentName)this.holder).setShortLabel(resolveContext.getString(2131952858)).setLongLabel(resolveContext.getString(2131952857)).setIntent(new Intent("android.intent.action.SET_TIMER").setClass(resolveContext, (Class)HandleApiCalls.class).addFlags(268435456).putExtra("com.best.deskclock.extra.EVENT_LABEL", 2131952393)).setRank(1).build();
    }

    public ShortcutInfo buildScreensaverShortcut() {
        final Context resolveContext = FragmentUtils.getStorageContext(DeskClockApplication.appContext);
        return new ShortcutInfo.Builder(resolveContext, DeskClockApplication.appContext.getString(2131952157) + "_" + DeskClockApplication.appContext.getString(2131952030)).setIcon(Icon.createWithResource(resolveContext, 2131231165)).setActivity((ComponentName)this.holder).setShortLabel(resolveContext.getString(2131952862)).setLongLabel(resolveContext.getString(2131952861)).setIntent(new Intent("android.intent.action.MAIN").setClass(resolveContext, (Class)ScreensaverActivity.class).addFlags(268435456).putExtra("com.best.deskclock.extra.EVENT_LABEL", 2131952393)).setRank(3).build();
    }

    /**
     * Reads the stopwatch state at build time: while running it offers pause, otherwise start,
     * each with matching labels, and it targets HandleShortcuts instead of HandleApiCalls.
     */
    public ShortcutInfo buildStopwatchShortcut() {
        final Context resolveContext = FragmentUtils.getStorageContext(DeskClockApplication.appContext);
        final AppState instance = AppState.instance;
        // Throws NullPointerException if the app state has no stopwatch, before any builder work.
        Objects.requireNonNull(instance.getStopwatch());
        final ShortcutInfo.Builder builder = new ShortcutInfo.Builder(resolveContext, DeskClockApplication.appContext.getString(2131952158)).setIcon(Icon.createWithResource(resolveContext, 2131231166)).setActivity((ComponentName)this.holder).setRank(2);
        final Intent intent;
        if (instance.getStopwatch().isRunning()) {
            intent = new Intent("com.best.deskclock.action.PAUSE_STOPWATCH").putExtra("com.best.deskclock.extra.EVENT_LABEL", 2131952393);
            builder.setShortLabel(resolveContext.getString(2131952860)).setLongLabel(resolveContext.getString(2131952859));
        } else {
            intent = new Intent("com.best.deskclock.action.START_STOPWATCH").putExtra("com.best.deskclock.extra.EVENT_LABEL", 2131952393);
            builder.setShortLabel(resolveContext.getString(2131952864)).setLongLabel(resolveContext.getString(2131952863));
        }
        intent.setClass(resolveContext, (Class)HandleShortcuts.class).addFlags(268435456);
        return builder.setIntent(intent).build();
    }

    public PlaybackShortcutManager(final ConstructorSupplier holder) {
        this.holder = holder;
        // Starts false and latches to true once the extension class is found missing, after which
        // createExtractor stops looking it up.
        this.extra = new AtomicBoolean(false);
    }

    /**
     * The first call copies holder into an unmodifiable map and caches it, so entries put into
     * holder later never show up in the returned map.
     */
    public synchronized Map getHeaders() {
        if (this.extra == null) {
            this.extra = Collections.unmodifiableMap(new HashMap<String, Object>((HashMap<String, Object>) this.holder));
        }
        return (Map) this.extra;
    }

    @Override
    public boolean handleMatch(final CharSequence charSequence, final int start, final int end, final TypefaceEmojiRasterizer spanInfo) {
        // Emojis marked for system rendering are skipped but still report success.
        if (spanInfo.isPreferredSystemRender()) {
            return true;
        }
        if (this.holder == null) {
            // Built on the first span only: a Spannable input is used as is, any other text is
            // copied into a SpannableString, and later calls reuse this text until reset.
            this.holder = new SpannedText(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        // A span factory must be set in extra, or this throws NullPointerException before any span
        // is added.
        Objects.requireNonNull((SpanFactory) this.extra);
        final TypefaceEmojiSpan span = new TypefaceEmojiSpan(spanInfo);
        ((SpannedText) this.holder).setSpan(span, start, end, 33);
        return true;
    }

    /**
     * Looks the constructor up on every call while the missing flag is false and builds a new
     * extractor from the given arguments each time; the lookup runs under the flag's lock, the
     * instantiation outside it.
     */
    public Extractor createExtractor(final Object... array) {
        Constructor constructor = null;
        synchronized (this.extra) {
            if (!((AtomicBoolean) this.extra).get()) {
                try {
                    constructor = ((ConstructorSupplier) this.holder).getConstructor();
                } catch (final ClassNotFoundException ex) {
                    ((AtomicBoolean) this.extra).set(true);
                } catch (final Exception cause) {
                    // Any other lookup failure is not remembered and is thrown again on the next
                    // call.
                    throw new RuntimeException("Error instantiating extension", cause);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            return (Extractor) constructor.newInstance(array);
        } catch (final Exception cause) {
            throw new IllegalStateException("Unexpected error creating extractor", cause);
        }
    }

    /**
     * Null until handleMatch has added a non-system-rendered span, and null again after reset.
     */
    @Override
    public Object getResult() {
        return (SpannedText) this.holder;
    }

    /**
     * Clears the text, so the next handleMatch starts a new one with the same span factory.
     */
    public void reset() {
        this.holder = null;
    }
}
