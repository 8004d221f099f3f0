/*
 * Holds the app's timers, access to the stopwatch and ringtone titles in one shared object. Timers
 * sit in a list mirrored to the default shared preferences. The timer methods first reach
 * loadTimers, which reads the list only when the preferences object differs from the last one.
 * Every change goes through saveTimers, which rewrites all records and reschedules expiry before
 * listeners hear of it. Stopwatch calls act on the StopwatchModel entry at its current index.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.best.deskclock.DeskClockApplication;
import com.best.deskclock.R;
import com.best.deskclock.timer.TimerService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's shared data model of timers and stopwatches. It may only be used on the main thread.
 */
public final class AppState {
    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    public static final AppState instance = new AppState();

    /** The timers, in the order they were added. */
    private final List<Timer> timers = new ArrayList<>();
    /** Told when a timer is added, removed or changed. */
    private final List<TimerListener> timerListeners = new ArrayList<>();
    /** The preferences the timers were read from; another store means the app started again. */
    private SharedPreferences timerPrefs;
    /** Holds the stopwatch. */
    public Object stopwatchStore = new StopwatchModel();
    /** Listeners told when the stopwatch changes. */
    public final Object listenerGroup = new ListenerGroup();
    /** The custom ringtones, a FragmentBinding (set when the app starts). */
    public Object fragmentBinding;
    /** The titles of the system alarm sounds by uri, as preload last read them. */
    private final Map<Uri, String> ringtoneTitles = new ConcurrentHashMap<>();
    /** True while an activity of the app is shown. */
    private boolean foreground;

    private AppState() {
    }

    /** @return the stopwatch shown */
    public Stopwatch getStopwatch() {
        final StopwatchModel store = (StopwatchModel) stopwatchStore;
        return store.getStopwatch(store.getCurrentIndex());
    }

    /** @return the laps of the stopwatch shown, the latest first */
    public List<Lap> getLaps() {
        final StopwatchModel store = (StopwatchModel) stopwatchStore;
        return Collections.unmodifiableList(store.getLaps(store.getCurrentIndex()));
    }

    /** @return the time of the running lap when the stopwatch shows totalTime */
    public long getCurrentLapTime(long totalTime) {
        final List<Lap> laps = getLaps();
        // Laps are newest first, so the running lap is measured from laps.get(0). A total of
        // 90,000 ms with the last lap at 60,000 ms gives 30,000; with no laps the whole time is
        // the lap.
        return laps.isEmpty() ? totalTime : totalTime - laps.get(0).totalTime;
    }

    /**
     * Records a lap of the stopwatch shown. Laps are taken only while it runs.
     *
     * @return the lap, or null when the stopwatch does not run
     */
    public Lap addLap() {
        final Stopwatch stopwatch = getStopwatch();
        if (!stopwatch.isRunning()) {
            return null;
        }
        final long totalTime = stopwatch.getElapsedTime();
        // The number and lap time are taken before the lap is stored. With two laps recorded this
        // becomes lap 3, measured from lap 2's total.
        final Lap lap = new Lap(getLaps().size() + 1, getCurrentLapTime(totalTime), totalTime);
        ((StopwatchModel) stopwatchStore).addLap(stopwatch, lap);
        return lap;
    }

    /** Starts the stopwatch. */
    public void activate(Stopwatch stopwatch) {
        ((StopwatchModel) stopwatchStore).setStopwatch(stopwatch.start());
    }

    /** Pauses the stopwatch. */
    public void deactivate(Stopwatch stopwatch) {
        ((StopwatchModel) stopwatchStore).setStopwatch(stopwatch.pause());
    }

    /**
     * Reads the titles of the system alarm sounds, so that the picker's rows need no lookup. It
     * queries the media store: call it off the main thread.
     */
    public void preload() {
        final RingtoneManager ringtoneManager = new RingtoneManager(DeskClockApplication.appContext);
        ringtoneManager.setType(RingtoneManager.TYPE_ALARM);
        // try-with-resources closes the cursor on every path, including a failure.
        try (Cursor cursor = ringtoneManager.getCursor()) {
            while (cursor.moveToNext()) {
                // The map rejects null keys and values. A row without a uri or title throws, the
                // catch logs it, and reading stops at that row.
                ringtoneTitles.put(ringtoneManager.getRingtoneUri(cursor.getPosition()),
                        cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX));
            }
        } catch (Exception e) {
            AlarmLog.error("Could not read the ringtone titles");
        }
    }

    /**
     * @return the title of the ringtone: silent, default (also for null) and shuffle by name, a custom ringtone by
     *         the name it was given, a system sound by its own title
     */
    public String getRingtoneTitle(Uri uri) {
        final Context context = DeskClockApplication.appContext;
        // Silent is checked first. The null check comes before the map lookup below, which would
        // throw on a null key.
        if (RingtoneUtils.SILENT_URI.equals(uri)) {
            return context.getString(R.string.silent_ringtone_title);
        } else if (uri == null || RingtoneUtils.DEFAULT_URI.equals(uri)) {
            return context.getString(R.string.default_alarm_ringtone_title);
        } else if (RingtoneUtils.SHUFFLE_URI.equals(uri)) {
            return context.getString(R.string.shuffle_custom_ringtones_title);
        }
        // Custom ringtones are searched before the cache, so a custom name wins for a uri found in
        // both. fragmentBinding must be set by then, or this throws.
        for (RingtoneEntry entry : ((FragmentBinding) fragmentBinding).getRingtones()) {
            if (entry.uri.equals(uri)) {
                return entry.title;
            }
        }
        // A ConcurrentHashMap, because preload fills it off the main thread while this reads it.
        String title = ringtoneTitles.get(uri);
        if (title == null) {
            final Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
            // A uri that RingtoneManager cannot open gets the unknown title. That title is cached
            // too, so the uri is not looked up again.
            title = ringtone != null ? ringtone.getTitle(context) : context.getString(R.string.unknown_ringtone_title);
            ringtoneTitles.put(uri, title);
        }
        return title;
    }

    public boolean isForeground() {
        return foreground;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    // Timers: kept in the app's preferences, one entry a timer, so that they survive a restart.

    /** @return the timers in the order they were added: a read-only view that follows changes */
    public List<Timer> getTimers() {
        // Every read reloads first, so the list follows the current preferences; the returned view
        // reflects later adds and removes.
        loadTimers();
        return Collections.unmodifiableList(timers);
    }

    /** @return the timer with the id, or null */
    public Timer getTimer(int id) {
        for (Timer timer : getTimers()) {
            if (timer.id == id) {
                return timer;
            }
        }
        return null;
    }

    /** Adds a new reset timer of the given length. */
    public Timer addTimer(long length) {
        loadTimers();
        // Ids come from a counter in the preferences that starts at 1. The first timer gets 1 and
        // leaves 2, so ids are not reused while the preferences last.
        int id = timerPrefs.getInt("next_timer_id", 1);
        timerPrefs.edit().putInt("next_timer_id", id + 1).apply();
        Timer timer = new Timer(id, length, "");
        timers.add(timer);
        saveTimers();
        // Listeners are iterated over a copy. One may add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (TimerListener listener : new ArrayList<>(timerListeners)) {
            listener.onTimerAdded(timer);
        }
        return timer;
    }

    /** Replaces the timer of the same id by this one. */
    public void updateTimer(Timer timer) {
        // Found by Timer's equals. A timer not in the list is ignored, with no save and no
        // callback.
        int index = getTimers().indexOf(timer);
        if (index < 0) {
            return;
        }
        Timer old = timers.set(index, timer);
        saveTimers();
        for (TimerListener listener : new ArrayList<>(timerListeners)) {
            listener.onTimerUpdated(old, timer);
        }
    }

    /**
     * Removes the timer; eventLabel is the string resource logged as the reason, 0 for none.
     */
    public void removeTimer(Timer timer, int eventLabel) {
        int index = getTimers().indexOf(timer);
        if (index < 0) {
            return;
        }
        Timer removed = timers.remove(index);
        // The timer's own record is removed here. saveTimers writes only the ids still listed, so
        // without this line the record would stay behind.
        timerPrefs.edit().remove("timer_" + removed.id).apply();
        saveTimers();
        if (eventLabel != 0) {
            AlarmLog.info("Timer removed, label " + eventLabel);
        }
        for (TimerListener listener : new ArrayList<>(timerListeners)) {
            listener.onTimerRemoved(removed);
        }
    }

    public void addTimerListener(TimerListener listener) {
        // Loads first, because a load on a new preferences object clears the listeners; a listener
        // added before that load would be lost.
        loadTimers();
        timerListeners.add(listener);
    }

    public void removeTimerListener(TimerListener listener) {
        timerListeners.remove(listener);
    }

    /**
     * Reads the timers from the preferences once for each run of the app; the listeners of an
     * earlier run are dropped with its timers.
     */
    private void loadTimers() {
        SharedPreferences prefs = DeskClockApplication.getDefaultSharedPreferences(DeskClockApplication.appContext);
        // Identity comparison: the same preferences object means the list in memory is current.
        if (prefs == timerPrefs) {
            return;
        }
        timerPrefs = prefs;
        timerListeners.clear();
        timers.clear();
        // An empty id list splits into one empty id. Its record "timer_" is absent, so no timer is
        // added.
        for (String id : prefs.getString("timers", "").split(",")) {
            // state;totalLength;length;lastStartTime;remainingTime;label
            String[] f = prefs.getString("timer_" + id, "").split(";", 6);
            // Records without all six fields are skipped. The split limit of 6 keeps semicolons
            // inside the label, so "x;y" stays whole in f[5].
            if (f.length == 6) {
                // The field order must match the string saveTimers writes. A non-numeric field
                // throws NumberFormatException out to the caller.
                timers.add(new Timer(Integer.parseInt(id), Integer.parseInt(f[0]), Long.parseLong(f[1]),
                        Long.parseLong(f[2]), Long.parseLong(f[3]), Long.parseLong(f[4]), f[5]));
            }
        }
    }

    /** Writes the timers and sets the alarm of the next expiry. */
    private void saveTimers() {
        SharedPreferences.Editor editor = timerPrefs.edit();
        StringBuilder ids = new StringBuilder();
        for (Timer t : timers) {
            // Ids are joined by commas, so timers 3 and 5 give "3,5", and each timer gets a
            // "timer_<id>" record. The whole list is rewritten on every save.
            ids.append(ids.length() == 0 ? "" : ",").append(t.id);
            editor.putString("timer_" + t.id, t.state + ";" + t.totalLength + ";" + t.length + ";"
                    + t.lastStartTime + ";" + t.remainingTime + ";" + t.label);
        }
        editor.putString("timers", ids.toString()).apply();
        // Runs after every timer change, so the expiry schedule follows the saved list.
        TimerService.scheduleExpiry(DeskClockApplication.appContext);
    }

    /**
     * Logs a timer action; eventLabel is the string resource logged as its source.
     */
    public void recordEvent(int eventLabel) {
        AlarmLog.info("Timer action, label " + eventLabel);
    }
}
