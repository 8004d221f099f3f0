/*
 * Copies tags onto alarms: for the alarm passed in, each tag id found for parentId through the
 * content resolver is added to that alarm's id.
 */
package unnamed;

import android.content.ContentResolver;

import java.util.LinkedList;

public final class RingtoneDeleter implements AlarmConsumer {
    public final ContentResolver resolver;
    public final long parentId;

    public RingtoneDeleter(ContentResolver resolver, long parentId) {
        this.resolver = resolver;
        this.parentId = parentId;
    }

    @Override
    public final void accept(final Alarm alarm) {
        for (Long tagId : (LinkedList<Long>) AlarmTag.getTagIdsForAlarm(resolver, parentId)) {
            AlarmTag.addTagToAlarm(resolver, alarm.id, tagId);
        }
    }

}
