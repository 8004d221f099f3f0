/*
 * Builds a list dialog from the parent alarm editor's tags. Its buttons either hand the choice to
 * a DialogChoiceListener or open a second dialog that names a new tag. Each time showTags runs, it
 * copies the tags and refills the adapter in the same order, so a tapped row's position is its
 * tag's index. New tags are saved on the disk I/O executor.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentResolver;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.best.deskclock.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.LinkedList;

/**
 * The dialog of the alarm editor's tag and custom ringtone choices: its items are handled by
 * DialogClickListener kind 5, DialogChoiceListener kinds 3 to 5 and DialogClickListener2.
 * Opened from the editor's tag row, it lists the tags (a tap opens the tag's menu, to edit or
 * delete it), opens the tag picker (DialogChoiceListener kind 1) and makes new tags (the name
 * comes from DialogClickListener kind 3).
 */
public class RingtoneDialogFragment extends DialogFragment {
    private LinkedList<AlarmTag> tags = new LinkedList<>();
    private ArrayAdapter<String> adapter;

    /**
     * This fragment must be shown as a child of an AlarmEditFragment, or this cast or its later
     * use fails.
     */
    private AlarmEditFragment editor() {
        return (AlarmEditFragment) getParentFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.alarm_edit_tags)
                .setAdapter(adapter, null)
                .setPositiveButton(R.string.alarm_edit_choose_tags, (dialog, which) -> new DialogChoiceListener(editor(),
                        requireContext(), editor().views.tagsView, editor().selectedTagIds).onClick(dialog, which))
                .setNeutralButton(R.string.alarm_edit_new_tag, (dialog, which) -> showNewTagDialog())
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The ringtone picker's naming dialog (RingtonePickerActivity.RingtoneNameFragment) has no list.
        if (adapter == null) {
            return;
        }
        // The list is filled before the click listener is set, and both happen after
        // super.onStart() has shown the dialog.
        showTags();
        // A tapped tag opens its menu and the list stays open behind it, to be closed once the tag
        // is edited.
        ((AlertDialog) requireDialog()).getListView().setOnItemClickListener((parent, view, position, id) ->
                new DialogClickListener(this, 5, tags).onClick(requireDialog(), position));
    }

    /** Lists the editor's tags as last loaded. */
    public void showTags() {
        if (adapter == null) {
            return;
        }
        // A copy, so the positions the click listener sees change only when showTags runs again,
        // not whenever the editor's list changes.
        tags = new LinkedList<>(editor().tags);
        adapter.clear();
        for (AlarmTag tag : tags) {
            adapter.add(tag.name);
        }
    }

    /** Asks for the name of a new grey tag, stored unless the name is empty. */
    private void showNewTagDialog() {
        // The resolver is taken now, while the fragment is attached, because the store runs later,
        // when requireContext could throw.
        final ContentResolver resolver = requireContext().getContentResolver();
        final ResultListener store = name -> {
            // An empty name saves nothing. Any other name is saved off the main thread with a grey
            // colour.
            if (!name.isEmpty()) {
                AppExecutors.diskIO.execute(() -> new AlarmTag(name, Color.GRAY).save(resolver));
            }
        };
        EditText input = new EditText(requireContext());
        input.setSingleLine(true);
        input.setFilters(InputFilterHolder.FILTERS);
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.alarm_edit_new_tag)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogClickListener(input, 3, store))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
