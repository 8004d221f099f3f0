/*
 * Holds one event message parsed from a stream and renders it for logging; the five fields are
 * fixed at construction and read directly.
 */
package unnamed;

/**
 * media3 EventMessage: an emsg box (scheme, value, duration in ms, id and message data).
 */
public final class EventEntry implements ItemEntry {
    public final String schemeIdUri;
    public final String value;
    public final long durationMs;
    public final long id;
    public final byte[] messageData;

    public EventEntry(String schemeIdUri, String value, long durationMs, long id, byte[] messageData) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        this.durationMs = durationMs;
        this.id = id;
        // The array is kept as passed, not copied, so later writes to it by the caller show
        // through this entry.
        this.messageData = messageData;
    }

    @Override
    public String toString() {
        return "EMSG: scheme=" + schemeIdUri + ", id=" + id + ", durationMs=" + durationMs + ", value=" + value;
    }
}
