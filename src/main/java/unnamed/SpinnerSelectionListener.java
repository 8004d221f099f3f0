/*
 * Applies a spinner choice to an AlarmFragment's filter state. Each path sets a field, saves
 * settings and refreshes the fragment; tag choices past position 0 then start a lookup on diskIO
 * using the fragment's content resolver. Selections are ignored while the fragment's isUpdating
 * flag is set.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

/**
 * which 0 handles the index spinner; any other value handles the tag spinner.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final int which;
    public final AlarmFragment fragment;

    public SpinnerSelectionListener(AlarmFragment alarmFragment, int which) {
        this.which = which;
        this.fragment = alarmFragment;
    }

    private final void onNothingSelectedForIndex(AdapterView view) {}

    private final void onNothingSelectedForRingtone(AdapterView view) {}

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        int which = this.which;
        AlarmFragment alarmFragment = this.fragment;
        switch (which) {
            case 0:
                if (alarmFragment.isUpdating) {
                    return;
                }
                // The raw position is stored as the index; saveSettings, refresh and updateSummary
                // then run in that order.
                alarmFragment.selectedIndex = i;
                alarmFragment.saveSettings();
                alarmFragment.refresh();
                alarmFragment.updateSummary();
                return;
            default:
                if (alarmFragment.isUpdating) {
                    return;
                }
                // Position 0 clears the tag filter: id -1 and no URI.
                if (i == 0) {
                    alarmFragment.selectedTagId = -1L;
                    alarmFragment.selectedRingtoneUri = null;
                    alarmFragment.saveSettings();
                    alarmFragment.refresh();
                    alarmFragment.updateSummary();
                    return;
                }
                // Position 1 sets id -2, keeps the previous URI, and starts a ContentQueryTask
                // with code 2 rather than an AlarmTask.
                if (i == 1) {
                    alarmFragment.selectedTagId = -2L;
                    alarmFragment.saveSettings();
                    alarmFragment.refresh();
                    Context context = alarmFragment.getContext();
                    // getContext() returns null when the fragment is not attached; the settings
                    // are still saved, but no lookup runs.
                    if (context != null) {
                        ContentResolver contentResolver = context.getContentResolver();
                        AppExecutors.diskIO.execute(new ContentQueryTask(alarmFragment, 2, contentResolver));
                        return;
                    }
                    return;
                }
                // From position 2 on, tagIds is indexed with an offset of 2: position 5 reads
                // tagIds.get(3).
                long tagId = alarmFragment.tagIds.get(i - 2);
                // The id is stored before saving, so the saved settings and the AlarmTask use the
                // same value.
                alarmFragment.selectedTagId = tagId;
                alarmFragment.saveSettings();
                alarmFragment.refresh();
                Context context2 = alarmFragment.getContext();
                if (context2 != null) {
                    ContentResolver contentResolver = context2.getContentResolver();
                    AppExecutors.diskIO.execute(new AlarmTask(alarmFragment, contentResolver, tagId, 0));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        // Both spinners ignore an empty selection and keep the last stored choice.
        switch (this.which) {
            case 0:
                return;
            default:
                return;
        }
    }
}
