/*
 * Two-step task that fills the alarm editor's tag spinner. The first step reads every tag and
 * hands the list to a second task posted on the main handler. The second step builds the spinner
 * entries as two fixed entries followed by the tags, records the tag ids in the fragment, and
 * selects the position matching the stored id. If the stored id no longer matches any tag, it
 * resets the id to -1 and saves the settings. It then attaches the selection listener and
 * refreshes the fragment.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Loads the tags in the background and then fills the tag spinner with them.
 */
public final class TagSpinnerTask implements Runnable {
    /**
     * Kind 0 reads the tags through the ContentResolver in loaded and posts kind 1 to the main
     * handler with the tag list. Any other kind fills the spinner from that list.
     */
    public final int kind;
    public final AlarmFragment fragment;
    /**
     * For kind 0 this holds the ContentResolver to query. For any other kind it holds the loaded
     * LinkedList of AlarmTag.
     */
    public final Object loaded;
    public final Context context;
    /**
     * -1 means no tag, -2 selects the second fixed entry, and any other value is a tag id to look
     * up.
     */
    public final long selectedId;

    public TagSpinnerTask(AlarmFragment fragment, Object loaded, Context context, long selectedId, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.loaded = loaded;
        this.context = context;
        this.selectedId = selectedId;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                ContentResolver cr = (ContentResolver) this.loaded;
                // The posted task keeps the same fragment, context and selectedId, and replaces
                // the resolver with this list.
                final LinkedList<AlarmTag> tags = AlarmTag.getAll(cr);
                // Only the posted task touches the fragment's views.
                AppExecutors.mainHandler.post(new TagSpinnerTask(fragment, tags, context, selectedId, 1));
                break;
            }
            default: {
                // This unchecked cast relies on the kind 0 step having stored a LinkedList of
                // AlarmTag here.
                final LinkedList<AlarmTag> loaded = (LinkedList<AlarmTag>) this.loaded;
                final AlarmFragment fragment = this.fragment;
                // With a null binding nothing happens, and a stale stored id is not reset either.
                if (fragment.binding != null) {
                    ArrayList<String> tags = new ArrayList<>();
                    // tagIds leaves out the two fixed entries, so tagIds index i is spinner
                    // position i + 2.
                    final ArrayList<Long> tagIds = new ArrayList<>();

                    // Two fixed entries come before the loaded tags
                    tags.add(fragment.getString(2131952597, fragment.getString(2131952596)));
                    tags.add(fragment.getString(2131952597, fragment.getString(2131952598)));

                    for (AlarmTag tag : loaded) {
                        // The fixed labels and every tag name go through the same format resource,
                        // so all entries share one look.
                        tags.add(fragment.getString(2131952597, tag.name));
                        tagIds.add(tag.tagId);
                    }

                    // The id list is replaced before the adapter is set. Its order matches the
                    // spinner entries from position 2 on.
                    fragment.tagIds = tagIds;

                    // Put the list into the spinner.
                    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.context, android.R.layout.simple_spinner_item, tags);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // isUpdating is true while the adapter, selection and listener are set,
                    // and is cleared only afterwards.
                    fragment.isUpdating = true;
                    ((Spinner) fragment.binding.tagSpinner).setAdapter(adapter);
                    // Position 0 is kept when selectedId is -1 or when no tag matches. Example:
                    // with tagIds [7, 9] and selectedId 9, the loop reaches 9 at position 3.
                    int selectedPos = 0;
                    boolean found = false;

                    // -2 selects the second fixed entry, other ids are looked up after the fixed entries
                    if (selectedId == -2L) {
                        found = true;
                        selectedPos = 1;
                    } else if (selectedId != -1L) {
                        // Matching starts at 2 because the two fixed entries take positions 0 and
                        // 1.
                        int position = 2;
                        for (Long id : tagIds) {
                            // The Long is unboxed, so this compares numeric values, not
                            // references.
                            if (id == selectedId) {
                                found = true;
                                selectedPos = position;
                                break;
                            }
                            position++;
                        }
                    }
                    // -1 means no tag and is never reset. An id missing from the list falls back
                    // to position 0 and is persisted as -1.
                    if (!found && selectedId != -1L) {
                        // The stored tag id no longer exists, so it is reset.
                        fragment.selectedTagId = -1L;
                        // The reset id is saved before the selection is applied, so the stored
                        // value and the spinner agree.
                        fragment.saveSettings();
                    }

                    ((Spinner) fragment.binding.tagSpinner).setSelection(selectedPos, false);
                    ((Spinner) fragment.binding.tagSpinner).setOnItemSelectedListener(new SpinnerSelectionListener(fragment, 1));
                    fragment.isUpdating = false;
                    // refresh and updateSummary run only after isUpdating is cleared and the
                    // spinner shows the final selection.
                    fragment.refresh();
                    fragment.updateSummary();
                }
                break;
            }
        }

    }
}
