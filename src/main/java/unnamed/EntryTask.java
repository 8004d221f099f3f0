/*
 * A Runnable that holds the editor fragment, a context, the picked entry and a kind. All four are
 * final and set once when the choice is made, and run uses them on whatever thread runs the task.
 */
package unnamed;

import android.content.Context;

/**
 * Background work of the alarm editor for the entry picked in a choice dialog (DialogClickListener
 * kind 2, with kind 2 here).
 */
public final class EntryTask implements Runnable {
    public final AlarmEditFragment fragment;
    public final Context context;
    public final NamedEntry entry;
    public final int kind;

    public EntryTask(AlarmEditFragment fragment, Context context, NamedEntry entry, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.entry = entry;
        this.kind = kind;
    }

    /** Applies the entry to the alarm being edited and stores it. */
    @Override
    public void run() {
    }
}
