/*
 * Defines three marker uris. The shuffle marker is resolved by checking each stored custom
 * ringtone with isAccessible, which opens the document and reads one byte.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The picker's special ringtones and a check that a ringtone can be read.
 */
public final class RingtoneUtils {

    /** Stands for no sound. */
    public static final Uri SILENT_URI = Uri.EMPTY;

    /** The device's default alarm sound. */
    public static final Uri DEFAULT_URI = Settings.System.DEFAULT_ALARM_ALERT_URI;

    /** Stands for one of the readable custom ringtones, picked at random each time. */
    public static final Uri SHUFFLE_URI = Uri.parse("shuffle:custom_ringtones");

    private RingtoneUtils() {
    }

    /**
     * @return one of the readable custom ringtones at random for shuffle (the default alarm sound
     *         when none is), else uri
     */
    public static Uri resolveShuffle(Context context, Uri uri) {
        if (!SHUFFLE_URI.equals(uri)) {
            return uri;
        }
        final List<Uri> readable = new ArrayList<>();
        // Every entry is opened in turn, so this does I/O in proportion to the number of custom
        // ringtones.
        for (RingtoneEntry entry : ((FragmentBinding) AppState.instance.fragmentBinding).getRingtones()) {
            if (isAccessible(context, entry.uri)) {
                readable.add(entry.uri);
            }
        }
        // Uses a new Random on each call. For example, three entries with one unreadable leave
        // two, and nextInt(2) picks index 0 or 1.
        return readable.isEmpty() ? DEFAULT_URI : readable.get(new Random().nextInt(readable.size()));
    }

    /**
     * @return true when the sound at uri can be opened and read, e.g. false for a custom ringtone
     *         whose document was deleted or whose read grant is gone
     */
    public static boolean isAccessible(Context context, Uri uri) {
        // Try-with-resources closes the stream, and a null stream counts as unreadable.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return false;
            }
            // Reading one byte shows that the grant still holds.
            in.read();
            // The value read is not checked, so an empty document that opens still counts as
            // accessible.
            return true;
        } catch (Exception e) {
            // SecurityException, FileNotFoundException and any other failure all give false.
            return false;
        }
    }
}
