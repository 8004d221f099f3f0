package unnamed;

import android.net.Uri;

/**
 * A custom ringtone the user added to the picker: its id in the store, the document's uri, the
 * name it was given, and whether a persisted read grant for the uri is held.
 */
public final class RingtoneEntry {
    /**
     * An immutable record of a stored custom ringtone. hasPermission reflects the grant when the
     * entry was built and does not follow later changes to the grant.
     */
    public final long id;
    public final Uri uri;
    public final String title;
    public final boolean hasPermission;

    public RingtoneEntry(long id, Uri uri, String title, boolean hasPermission) {
        this.id = id;
        this.uri = uri;
        this.title = title;
        this.hasPermission = hasPermission;
    }
}
