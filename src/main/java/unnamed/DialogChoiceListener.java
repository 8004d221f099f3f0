/*
 * One click listener shared by several dialogs, with kind choosing the behaviour and the four
 * object slots holding different types per kind, cast back in onClick. Kinds 0 and 2 turn a
 * checked list of AlarmTag entries into a set of tag ids, for an AlarmEditFragment or for an
 * AlarmController and its alarm. Kind 1 opens the tag picker only when tags exist. Kind 3 resolves
 * a name and opens a second dialog whose kind 4 listener starts a save on the disk executor, and
 * any other kind renames and recolours a tag.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.HashSet;
import java.util.LinkedList;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * textView is stored in fourth and selected in third, the slots case 1 reads them from; the
     * five-argument constructor fills the slots in plain first-to-fourth order instead.
     */
    public DialogChoiceListener(AlarmEditFragment fragment, Context context, TextView textView, HashSet selected) {
        this.kind = 1;
        this.first = fragment;
        this.second = context;
        this.fourth = textView;
        this.third = selected;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                AlarmEditFragment fragment = (AlarmEditFragment) this.first;
                LinkedList list = (LinkedList) this.second;
                boolean[] checked = (boolean[]) this.third;
                TextView textView = (TextView) this.fourth;
                HashSet selected = new HashSet();
                int i = 0;
                // checked is indexed in step with list, so it needs at least list.size() entries.
                // With list [a, b, c] and checked [true, false, true], the set gets the tagIds of
                // a and c.
                while (i < list.size()) {
                    if (checked[i]) {
                        selected.add(((AlarmTag) list.get(i)).tagId);
                    }
                    i++;
                }
                fragment.showSelectedTags(textView, selected);
                break;
            }
            case 1: {
                AlarmEditFragment fragment = (AlarmEditFragment) this.first;
                Context context = (Context) this.second;
                TextView textView2 = (TextView) this.fourth;
                HashSet selected2 = (HashSet) this.third;
                // The picker never opens when the content resolver returns no tags, and an empty
                // selection is passed on as null.
                if (!AlarmTag.getAll(context.getContentResolver()).isEmpty()) {
                    fragment.showTagPicker(textView2, selected2.isEmpty() ? null : selected2);
                }
                break;
            }
            case 2: {
                AlarmController controller = (AlarmController) this.first;
                LinkedList choices = (LinkedList) this.second;
                boolean[] values = (boolean[]) this.third;
                Alarm alarm = (Alarm) this.fourth;
                HashSet tagSet = new HashSet();
                int index = 0;
                while (index < choices.size()) {
                    if (values[index]) {
                        tagSet.add(((AlarmTag) choices.get(index)).tagId);
                    }
                    index++;
                }
                // When no box is checked the alarm gets null tags, not an empty set.
                HashSet tags = tagSet.isEmpty() ? null : tagSet;
                controller.setTags(alarm, tags);
                break;
            }
            case 3: {
                RingtoneDialogFragment fragment = (RingtoneDialogFragment) this.first;
                String blank = "";
                String value;
                // Trimmed typed text wins; blank or missing text falls back to third as a String,
                // or to the Uri in fourth when third is null.
                if (((EditText) this.second).getText() != null) {
                    value = ((EditText) this.second).getText().toString().trim();
                } else {
                    value = blank;
                }
                if (value.isEmpty()) {
                    value = this.third == null ? ((Uri) this.fourth).toString() : (String) this.third;
                }
                Context ctx = fragment.requireContext();
                CharSequence[] opts = new CharSequence[]{
                        fragment.getString(2131952502),
                        fragment.getString(2131952503)
                };
                MaterialAlertDialogBuilder dialog1 = new MaterialAlertDialogBuilder(ctx, 0);
                dialog1.setTitle(2131952495);
                // fragment goes first and ctx second so that the kind 4 listener's casts match;
                // the chosen name and the same Uri ride along.
                dialog1.setItems(opts, new DialogChoiceListener(fragment, ctx, value, (Uri) this.fourth, 4));
                dialog1.setNegativeButton(android.R.string.cancel, null);
                dialog1.show();
                break;
            }
            case 4: {
                RingtoneDialogFragment fragment = (RingtoneDialogFragment) this.first;
                Context context2 = (Context) this.second;
                String name = (String) this.third;
                Uri uri = (Uri) this.fourth;

                // which is the tapped row of the two-item list built above: row 1 gives type 2 and
                // row 0 gives type 1.
                final int type = which == 1 ? 2 : 1;
                Context appContext = context2.getApplicationContext();
                // The save runs on AppExecutors.diskIO, off the click thread, and is handed the
                // application context rather than context2.
                AppExecutors.diskIO.execute(new RingtoneSaveTask(fragment, appContext, name, uri, type, 1));
                break;
            }
            default: {
                RingtoneDialogFragment fragment = (RingtoneDialogFragment) this.first;
                AlarmTag tag = (AlarmTag) this.second;
                ColorSource selection = (ColorSource) this.third;
                Context ctx2 = (Context) this.fourth;
                // The name typed in the dialog renames the tag; left empty, the name stays.
                String newName = ((TagNameDialog) this.third).input.getText().toString().trim();
                if (!newName.isEmpty()) {
                    tag.name = newName;
                }
                // The alpha byte is forced to 0xFF, so the stored colour is opaque whatever alpha
                // getColor returns.
                tag.color = selection.getColor() | 0xFF000000;
                // updatedAt is stamped before update() writes the tag through the content
                // resolver, so the written row carries the new time.
                tag.updatedAt = System.currentTimeMillis();
                tag.update(ctx2.getContentResolver());
                FontRetrievalCallback.showMessage(ctx2, ctx2.getString(2131952604));
                fragment.dismiss();
                break;
            }
        }
    }

    public DialogChoiceListener(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
