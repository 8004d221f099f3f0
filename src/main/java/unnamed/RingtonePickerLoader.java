/*
 * Builds the ringtone picker's item list on a worker thread. onStartLoading captures the user's
 * stored ringtones on the main thread into selectedItems and forces a load, and onReset clears
 * that field. loadInBackground first updates each stored ringtone's persisted-permission flag. It
 * then lists a header and an add item, a shuffle item when at least two stored ringtones are
 * accessible, the stored ringtones, and a second header. After these come silent, default, the
 * constructor's uri and title, and every system alarm ringtone. A cursor failure yields an empty
 * list.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.UriPermission;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.ArraySet;

import androidx.loader.content.AsyncTaskLoader;

import com.best.deskclock.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class RingtonePickerLoader extends AsyncTaskLoader {
    public final Uri uri;
    public final String title;
    public List selectedItems;

    public RingtonePickerLoader(Context context, Uri uri, String title) {
        super(context);
        this.uri = uri;
        this.title = title;
    }

    @Override
    public final Object loadInBackground() {
        AppState appState = AppState.instance;
        appState.preload();
        // Runs on a worker thread; selectedItems must already be set by onStartLoading on the
        // main thread.
        Utils.checkThread();
        FragmentBinding fragmentBinding = (FragmentBinding) appState.fragmentBinding;
        ArrayList selectedMediaSources = (ArrayList) fragmentBinding.getRingtones();
        
        if (!selectedMediaSources.isEmpty()) {
            // Refresh each stored ringtone's flag for a persisted read permission.
            ContentResolver contentResolver = ((Context) fragmentBinding.context).getContentResolver();
            List<UriPermission> persistedUriPermissions = contentResolver.getPersistedUriPermissions();
            // Collecting the persisted URIs into a set lets each stored ringtone be checked with
            // one lookup instead of a scan of the permission list.
            ArraySet persistedUris = new ArraySet(persistedUriPermissions.size());
            for (UriPermission permission : persistedUriPermissions) {
                persistedUris.add(permission.getUri());
            }
            
            ListIterator iterator = selectedMediaSources.listIterator();
            while (iterator.hasNext()) {
                RingtoneEntry source = (RingtoneEntry) iterator.next();
                boolean isPersisted = persistedUris.contains(source.uri);
                // A new entry is built only when the flag differs; the iterator then writes the
                // entry, new or unchanged, back into its slot in the list.
                if (source.hasPermission != isPersisted) {
                    source = new RingtoneEntry(source.id, source.uri, source.title, isPersisted);
                }
                iterator.set(source);
            }
        }

        RingtoneManager ringtoneManager = new RingtoneManager(getContext());
        ringtoneManager.setType(RingtoneManager.TYPE_ALARM);
        
        try {
            Cursor cursor = ringtoneManager.getCursor();
            ArrayList mediaItems;
            try {
                int count = cursor.getCount();
                // This is only an initial capacity, and the list grows past it. For example, 2
                // stored ringtones and 10 system ones give 15, while up to 19 items are added: 6
                // fixed items, an optional shuffle, 2 and 10.
                mediaItems = new ArrayList(this.selectedItems.size() + count + 3);
                
                mediaItems.add(new HeaderItem(R.string.ringtone_default));
                mediaItems.add(new AddItem());
                
                // The stored items are gathered here first because the shuffle item must come
                // before them, and it is known only after the count.
                ArrayList selectedMediaItems = new ArrayList(this.selectedItems.size());
                int selectedCount = 0;
                Iterator iterator2 = this.selectedItems.iterator();
                while (iterator2.hasNext()) {
                    RingtoneEntry source2 = (RingtoneEntry) iterator2.next();
                    boolean accessible = RingtoneUtils.isAccessible(getContext(), source2.uri);
                    if (accessible) selectedCount++;
                    // Inaccessible ringtones stay listed with their flag; they only do not count
                    // toward shuffle. For example, 3 stored with 1 inaccessible gives 2, so
                    // shuffle appears.
                    selectedMediaItems.add(new RingtoneEntryItem(source2, accessible));
                }
                
                if (selectedCount >= 2) {
                    mediaItems.add(new RingtoneItem(RingtoneUtils.SHUFFLE_URI, null));
                }
                mediaItems.addAll(selectedMediaItems);
                
                mediaItems.add(new HeaderItem(R.string.ringtones_installed));
                mediaItems.add(new RingtoneItem(RingtoneUtils.SILENT_URI, null));
                mediaItems.add(new RingtoneItem(RingtoneUtils.DEFAULT_URI, null));
                mediaItems.add(new RingtoneItem(this.uri, this.title));
                
                int i = 0;
                // The index matches each cursor row position, from 0 to count minus 1.
                while (i < count) {
                    Uri ringtoneUri = ringtoneManager.getRingtoneUri(i);
                    mediaItems.add(new RingtoneItem(ringtoneUri, null));
                    i++;
                }
            } catch (Throwable closeError) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable suppressError) {
                        closeError.addSuppressed(suppressError);
                    }
                }
                throw closeError;
            }
            cursor.close();
            return mediaItems;
        } catch (Exception e) {
            AlarmLog.error("Could not get system ringtone cursor");
            return new ArrayList();
        }
    }

    @Override
    public final void onReset() { this.selectedItems = null; }

    @Override
    public final void onStartLoading() {
        FragmentUtils.checkMainThread();
        // The list is captured on the main thread before forceLoad, so the worker reads a fixed
        // reference, and this view cannot be modified through it.
        this.selectedItems = Collections.unmodifiableList(((FragmentBinding) AppState.instance.fragmentBinding).getRingtones());
        forceLoad();
    }
}
