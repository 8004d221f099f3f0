/*
 * Holds only the content uri of the link rows, taken from AlarmsProvider; the private constructor
 * stops instances.
 */
package unnamed;

import android.net.Uri;

import com.best.deskclock.provider.AlarmsProvider;

/**
 * The links between alarms and their tags: one row (alarm_id, tag_id) per tag of an alarm.
 */
public final class AlarmTagLinks {
    public static final Uri CONTENT_URI = AlarmsProvider.TAG_LINKS_URI;

    private AlarmTagLinks() {
    }
}
