package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.best.deskclock.DeskClockApplication;
import com.best.deskclock.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's shared data model of timers and stopwatches. It may only be used on the main thread.
 */
public final class AppState {
    public static final AppState instance = new AppState();

    /** The timers, in the order they were added. */
    private final List<PageState> pageStates = new ArrayList<>();
    /** Holds the stopwatch. */
    public Object stopwatchStore = new ActivityBinding();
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
        final ActivityBinding store = (ActivityBinding) stopwatchStore;
        return store.getStopwatch(store.getCurrentIndex());
    }

    /** @return the laps of the stopwatch shown, the latest first */
    public List<Lap> getLaps() {
        final ActivityBinding store = (ActivityBinding) stopwatchStore;
        return Collections.unmodifiableList(store.getLaps(store.getCurrentIndex()));
    }

    /** @return the time of the running lap when the stopwatch shows totalTime */
    public long getCurrentLapTime(long totalTime) {
        final List<Lap> laps = getLaps();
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
        final Lap lap = new Lap(getLaps().size() + 1, getCurrentLapTime(totalTime), totalTime);
        ((ActivityBinding) stopwatchStore).addLap(stopwatch, lap);
        return lap;
    }

    /** Starts the stopwatch. */
    public void activate(Stopwatch stopwatch) {
        ((ActivityBinding) stopwatchStore).setStopwatch(stopwatch.start());
    }

    /** Pauses the stopwatch. */
    public void deactivate(Stopwatch stopwatch) {
        ((ActivityBinding) stopwatchStore).setStopwatch(stopwatch.pause());
    }

    /**
     * Reads the titles of the system alarm sounds, so that the picker's rows need no lookup. It
     * queries the media store: call it off the main thread.
     */
    public void preload() {
        final RingtoneManager ringtoneManager = new RingtoneManager(DeskClockApplication.appContext);
        ringtoneManager.setType(RingtoneManager.TYPE_ALARM);
        try (Cursor cursor = ringtoneManager.getCursor()) {
            while (cursor.moveToNext()) {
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
        if (RingtoneUtils.SILENT_URI.equals(uri)) {
            return context.getString(R.string.silent_ringtone_title);
        } else if (uri == null || RingtoneUtils.DEFAULT_URI.equals(uri)) {
            return context.getString(R.string.default_alarm_ringtone_title);
        } else if (RingtoneUtils.SHUFFLE_URI.equals(uri)) {
            return context.getString(R.string.shuffle_custom_ringtones_title);
        }
        for (RingtoneEntry entry : ((FragmentBinding) fragmentBinding).getRingtones()) {
            if (entry.uri.equals(uri)) {
                return entry.title;
            }
        }
        String title = ringtoneTitles.get(uri);
        if (title == null) {
            final Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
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

    /** @return the timers, read-only */
    public List<PageState> getPageStates() {
        return Collections.unmodifiableList(pageStates);
    }

    /** @return the timer with the id, or null */
    public PageState getTimer(int id) {
        for (PageState pageState : pageStates) {
            if (pageState.id == id) {
                return pageState;
            }
        }
        return null;
    }

    public void addPageState(PageState pageState) {
        pageStates.add(pageState);
    }

    /**
     * Removes the timer; eventLabel is the string resource logged as the reason, 0 for none.
     */
    public void removePageState(PageState pageState, int eventLabel) {
        if (pageStates.remove(pageState) && eventLabel != 0) {
            AlarmLog.info("Timer removed, label " + eventLabel);
        }
    }

    /**
     * Logs a timer action; eventLabel is the string resource logged as its source.
     */
    public void recordEvent(int eventLabel) {
        AlarmLog.info("Timer action, label " + eventLabel);
    }
}
