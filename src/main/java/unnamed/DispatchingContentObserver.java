/*
 * A ContentObserver whose kind field picks what a change notification does to its target: refresh
 * a TextTime's format and text, call a SettingsRefresher, clear a FragmentBinding's cache map,
 * reload a Loader, requery a SimpleCursorHolder's cursor, or resync an AlarmVolumePreference
 * slider. Each single-argument constructor fixes both the kind and the Handler that notifications
 * arrive on, and the three-argument constructor lets the caller choose both. Kinds 1 and 2 also
 * receive changes that this same observer triggered.
 */
package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.widget.TextView;

import androidx.loader.content.Loader;

import com.best.deskclock.settings.custompreference.AlarmVolumePreference;
import com.best.deskclock.uicomponents.TextTime;
import com.google.android.material.slider.Slider;

public final class DispatchingContentObserver extends ContentObserver {
    /**
     * Selects the branch in both onChange methods and in deliverSelfNotifications, and decides
     * which type target is cast to.
     */
    public final int kind;
    /**
     * Cast to the type its kind implies, so a mismatched pair fails with ClassCastException at the
     * first notification, not at construction.
     */
    public final Object target;

    public DispatchingContentObserver(final SettingsRefresher refresher) {
        super(new Handler(Looper.getMainLooper()));
        this.kind = 4;
        this.target = refresher;
    }

    public DispatchingContentObserver(final Loader reloadTarget) {
        // new Handler() binds to the calling thread's Looper and throws on a thread without one,
        // so kinds 1 and 2 must be created on a looper thread.
        super(new Handler());
        this.kind = 2;
        this.target = reloadTarget;
    }

    /**
     * The only way to get kind 0, kind 5 or any kind outside 1 to 4; the caller's handler decides
     * which thread the callbacks run on.
     */
    public DispatchingContentObserver(final Object target, final Handler handler, final int kind) {
        super(handler);
        this.kind = kind;
        this.target = target;
    }

    public DispatchingContentObserver(final FragmentBinding binding) {
        super(new Handler(Looper.getMainLooper()));
        this.kind = 3;
        this.target = binding;
    }

    public DispatchingContentObserver(final SimpleCursorHolder cursorHolder) {
        super(new Handler());
        this.kind = 1;
        this.target = cursorHolder;
    }

    /**
     * Returning true for kinds 1 and 2 makes a change this observer itself reported still reach
     * onChange; other kinds keep ContentObserver's default.
     */
    @Override
    public boolean deliverSelfNotifications() {
        switch (this.kind) {
            case 2: {
                return true;
            }
            case 1: {
                return true;
            }
            default: {
                return super.deliverSelfNotifications();
            }
        }
    }

    @Override
    public final void onChange(final boolean b) {
        switch (this.kind) {
            // Any kind without its own case, including 5, lands here and treats target as a
            // TextTime; the format is refreshed before the text so the text uses the new format.
            default: {
                final TextTime textTime = (TextTime) this.target;
                textTime.refreshFormat();
                textTime.refreshText();
                return;
            }
            case 4: {
                ((SettingsRefresher)this.target).refresh();
                return;
            }
            case 3: {
                // Empties every cached entry of the binding's map after a content change.
                super.onChange(b);
                ((ArrayMap)((FragmentBinding)this.target).cache).clear();
                return;
            }
            case 2: {
                final Loader reloadTarget = (Loader) this.target;
                // While the loader is not started, the reload is deferred: onContentChanged only
                // marks the content changed then.
                if (reloadTarget.isStarted()) {
                    reloadTarget.forceLoad();
                } else {
                    reloadTarget.onContentChanged();
                }
                return;
            }
            case 1: {
                final SimpleCursorHolder cursorHolder = (SimpleCursorHolder) this.target;
                // Requeries only when the holder asks for it and the cursor exists and is still
                // open; the boolean result is kept in requeried.
                if (cursorHolder.requeryOnChange) {
                    final Cursor cursor = cursorHolder.cursor;
                    if (cursor != null && !cursor.isClosed()) {
                        cursorHolder.requeried = cursorHolder.cursor.requery();
                    }
                }
                return;
            }
            case 0: {
                final AlarmVolumePreference alarmVolumePreference = (AlarmVolumePreference) this.target;
                ((Slider) alarmVolumePreference.binding.slider).setValue(alarmVolumePreference.audioManager.getStreamVolume(4) - alarmVolumePreference.minVolume);
                alarmVolumePreference.updateVolumeText((TextView) alarmVolumePreference.binding.valueText);
                alarmVolumePreference.updateButtonStates();
                return;
            }
        }
    }

    @Override
    public void onChange(final boolean b, final Uri uri) {
        switch (this.kind) {
            // Kind 5 handles the Uri overload itself; every other kind goes to super, which
            // ContentObserver routes on to onChange(boolean) and the switch above.
            case 5: {
                final TextTime textTime = (TextTime) this.target;
                textTime.refreshFormat();
                textTime.refreshText();
                break;
            }
            default: {
                super.onChange(b, uri);
                break;
            }
        }
    }
}
