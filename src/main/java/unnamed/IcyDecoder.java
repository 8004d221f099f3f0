/*
 * Turns one metadata buffer into a single Info entry. It decodes the bytes as strict UTF-8, falls
 * back to Latin-1, and then scans for key='value'; pairs, keeping the stream title and URL. The
 * raw bytes are always kept, and an Item is returned even when no pair matches.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * media3 IcyDecoder: reads SHOUTcast ICY metadata such as "StreamTitle='...';StreamUrl='...';".
 */
public final class IcyDecoder extends BaseDecoder {
    /**
     * Lazy groups end a value at the first "';". DOTALL lets keys and values span line breaks.
     */
    private static final Pattern METADATA_ELEMENT = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);

    @Override
    public Item decode(DecodeContext context, ByteBuffer buffer) {
        // Sized by the limit but read from the current position, so the buffer is expected to be
        // at position 0.
        byte[] bytes = new byte[buffer.limit()];
        buffer.get(bytes);
        String text;
        try {
            // The strict decoder throws on malformed input, where new String would substitute
            // characters silently; the throw is what starts the Latin-1 fallback.
            text = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            // Not UTF-8: ICY metadata is often Latin-1.
            text = new String(bytes, StandardCharsets.ISO_8859_1);
        }
        String title = null;
        String url = null;
        Matcher matcher = METADATA_ELEMENT.matcher(text);
        // Each search resumes where the last match ended. For example,
        // "StreamTitle='A';StreamUrl='u';" gives title "A" and URL "u".
        for (int index = 0; matcher.find(index); index = matcher.end()) {
            // Keys are compared without regard to case. A repeated key keeps its last value.
            String key = matcher.group(1).toLowerCase(java.util.Locale.ROOT);
            if (key.equals("streamtitle")) {
                title = matcher.group(2);
            } else if (key.equals("streamurl")) {
                url = matcher.group(2);
            }
        }
        // Title or URL stays null when its key is absent.
        return new Item(new Info(bytes, title, url));
    }

    /** media3 IcyInfo: the raw metadata with its stream title and URL, when present. */
    public static final class Info implements ItemEntry {
        public final byte[] rawMetadata;
        public final String title;
        public final String url;

        public Info(byte[] rawMetadata, String title, String url) {
            this.rawMetadata = rawMetadata;
            this.title = title;
            this.url = url;
        }

        @Override
        public String toString() {
            return "ICY: title=\"" + title + "\", url=\"" + url + "\"";
        }
    }
}
