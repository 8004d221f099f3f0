/*
 * Loads the alarms linked to tagId and passes them, with the resolver, to the fragment's
 * showAlarms.
 */
package unnamed;

import android.content.ContentResolver;

/**
 * Background work of the alarm page's tag filter (SpinnerSelectionListener): kind 0 shows the
 * alarms of the tag.
 */
public final class AlarmTask implements Runnable {
    public final AlarmFragment fragment;
    public final ContentResolver resolver;
    public final long tagId;
    public final int kind;

    public AlarmTask(AlarmFragment fragment, ContentResolver resolver, long tagId, int kind) {
        this.fragment = fragment;
        this.resolver = resolver;
        this.tagId = tagId;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The subquery picks the alarm ids of the alarm_tags rows whose tag_id matches. tagId goes
        // in as a bound string argument, so 7 becomes "7".
        fragment.showAlarms(resolver, Alarm.getAlarms(resolver,
                "_id IN (SELECT alarm_id FROM alarm_tags WHERE tag_id=?)", String.valueOf(tagId)));
    }
}
