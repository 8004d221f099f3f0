/*
 * Extends RingtoneItem with the entry's uri and title, and keeps the entry plus an accessible flag
 * that the caller computed.
 */
package unnamed;

/**
 * The picker row of a custom ringtone; one that can't be read is still listed, dimmed.
 */
public final class RingtoneEntryItem extends RingtoneItem {
    public final RingtoneEntry entry;
    public final boolean accessible;

    public RingtoneEntryItem(RingtoneEntry entry, boolean accessible) {
        super(entry.uri, entry.title);
        this.entry = entry;
        this.accessible = accessible;
    }
}
