/*
 * An immutable uri and title pair that is the base of the picker's rows; subclasses pass both
 * through the constructor.
 */
package unnamed;

import android.net.Uri;

/**
 * A ringtone row of the picker: its uri and its title, or null when the title is looked up by uri
 * (AppState.getRingtoneTitle).
 */
public class RingtoneItem {
    public final Uri uri;
    public final String title;

    public RingtoneItem(Uri uri, String title) {
        this.uri = uri;
        this.title = title;
    }
}
