package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

/**
 * which 0 handles the index spinner; any other value handles the ringtone spinner.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final int which;
    public final SettingsFragment2 fragment;

    public SpinnerSelectionListener(SettingsFragment2 settingsFragment2, int which) {
        this.which = which;
        this.fragment = settingsFragment2;
    }

    private final void onNothingSelectedForIndex(AdapterView view) {}

    private final void onNothingSelectedForRingtone(AdapterView view) {}

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        int which = this.which;
        SettingsFragment2 settingsFragment2 = this.fragment;
        switch (which) {
            case 0:
                // Selections are ignored while isUpdating is set.
                if (settingsFragment2.isUpdating) {
                    return;
                }
                settingsFragment2.selectedIndex = i;
                settingsFragment2.saveSettings();
                settingsFragment2.refresh();
                settingsFragment2.updateSummary();
                return;
            default:
                if (settingsFragment2.isUpdating) {
                    return;
                }
                // Position 0 clears the ringtone: id -1 and no URI.
                if (i == 0) {
                    settingsFragment2.selectedRingtoneId = -1L;
                    settingsFragment2.selectedRingtoneUri = null;
                    settingsFragment2.saveSettings();
                    settingsFragment2.refresh();
                    settingsFragment2.updateSummary();
                    return;
                }
                // Position 1 stores id -2 but keeps the current URI. The lookup then runs on the
                // disk executor.
                if (i == 1) {
                    settingsFragment2.selectedRingtoneId = -2L;
                    settingsFragment2.saveSettings();
                    settingsFragment2.refresh();
                    Context context = settingsFragment2.getContext();
                    // Without a context no lookup starts, but the id has already been saved.
                    if (context != null) {
                        ContentResolver contentResolver = context.getContentResolver();
                        AppExecutors.diskIO.execute(new ContentQueryTask(settingsFragment2, 2, contentResolver));
                        return;
                    }
                    return;
                }
                // From position 2 on, ringtoneIds is indexed with an offset of 2: position 5 reads
                // ringtoneIds.get(3).
                long ringtoneId = ((Long) settingsFragment2.ringtoneIds.get(i - 2)).longValue();
                settingsFragment2.selectedRingtoneId = ringtoneId;
                settingsFragment2.saveSettings();
                settingsFragment2.refresh();
                Context context2 = settingsFragment2.getContext();
                if (context2 != null) {
                    ContentResolver contentResolver = context2.getContentResolver();
                    AppExecutors.diskIO.execute(new AlarmTask(settingsFragment2, contentResolver, ringtoneId, 0));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        switch (this.which) {
            case 0:
                return;
            default:
                return;
        }
    }
}
