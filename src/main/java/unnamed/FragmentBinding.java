/*
 * One holder used in three shapes, each filling only its own fields through its own constructor.
 * The ringtone shape keeps an in-memory list that getRingtones loads lazily from the preferences
 * and that addRingtone and removeRingtone update together with the stored keys. All three are
 * synchronized on the instance, so the list and the stored id set change together.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.best.deskclock.DeskClockApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A merged holder: each user reads only the members of its own shape.
 */
public class FragmentBinding {
    /**
     * Settings-activity shape (ActivityHost): the coordinator at the root, its app bar, the
     * collapsing toolbar and the toolbar in it.
     */
    public View coordinatorLayout;
    public View appBar;
    public View collapsingToolbar;
    public View toolbar;

    /** Cache shape (DispatchingContentObserver kind 3): an ArrayMap emptied on a settings change. */
    public Object cache;

    /**
     * Custom ringtone shape (AppState.fragmentBinding): the ringtones added in the picker, kept in
     * the app's preferences as ringtone_ids and ringtone_uri_/ringtone_title_ of each id.
     */
    public Object context;
    /**
     * Null until the first getRingtones call; afterwards kept sorted by id.
     */
    private ArrayList<RingtoneEntry> ringtones;

    public FragmentBinding(Context context) {
        this.context = context;
    }

    /**
     * @return the custom ringtones, oldest first: the stored list itself, not a copy
     */
    public synchronized List<RingtoneEntry> getRingtones() {
        if (ringtones == null) {
            ringtones = new ArrayList<>();
            final SharedPreferences prefs = DeskClockApplication.getDefaultSharedPreferences((Context) context);
            // A missing id set loads as no ringtones; the stored set has no order, hence the sort
            // below.
            for (String id : prefs.getStringSet("ringtone_ids", new HashSet<>())) {
                final long key = Long.parseLong(id);
                final Uri uri = Uri.parse(prefs.getString("ringtone_uri_" + key, ""));
                ringtones.add(new RingtoneEntry(key, uri, prefs.getString("ringtone_title_" + key, null), false));
            }
            // Sorting by id restores the order of adding, since addRingtone always gives a new
            // entry an id above all current ones.
            ringtones.sort((a, b) -> Long.compare(a.id, b.id));
        }
        return ringtones;
    }

    /**
     * Adds the custom ringtone at uri under the title, or renames it when it is there already.
     */
    public synchronized void addRingtone(Uri uri, String title) {
        removeRingtone(uri);
        // removeRingtone above has loaded the list through getRingtones, so it is not null here.
        // The new id is one past the last, which is the highest since the list is sorted: ids 0, 1
        // and 4 give 5.
        final long id = ringtones.isEmpty() ? 0 : ringtones.get(ringtones.size() - 1).id + 1;
        ringtones.add(new RingtoneEntry(id, uri, title, false));
        DeskClockApplication.getDefaultSharedPreferences((Context) context).edit()
                .putString("ringtone_uri_" + id, uri.toString())
                .putString("ringtone_title_" + id, title)
                .putStringSet("ringtone_ids", getIds())
                .apply();
    }

    /**
     * Removes the custom ringtone at uri, if there is one.
     */
    public synchronized void removeRingtone(Uri uri) {
        final SharedPreferences.Editor editor = DeskClockApplication.getDefaultSharedPreferences((Context) context).edit();
        // Iterates over a copy so entries can be removed from the live list without a
        // ConcurrentModificationException.
        for (RingtoneEntry entry : new ArrayList<>(getRingtones())) {
            if (entry.uri.equals(uri)) {
                ringtones.remove(entry);
                editor.remove("ringtone_uri_" + entry.id).remove("ringtone_title_" + entry.id);
            }
        }
        // The id set is rewritten even when nothing matched, keeping it equal to the list's ids.
        editor.putStringSet("ringtone_ids", getIds()).apply();
    }

    private Set<String> getIds() {
        final Set<String> ids = new HashSet<>();
        for (RingtoneEntry entry : ringtones) {
            ids.add(String.valueOf(entry.id));
        }
        return ids;
    }

    public FragmentBinding(View coordinatorLayout, View appBar, View collapsingToolbar, View toolbar) {
        this.coordinatorLayout = coordinatorLayout;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
    }
}
