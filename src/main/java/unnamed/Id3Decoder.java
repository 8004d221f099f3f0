/*
 * Parses an ID3v2 tag header, skips any extended header, then walks the frames until padding, the
 * tag size or the buffer limit ends them. Kept frames carry a copy of their body bytes. Sizes
 * follow the version: 2.2 uses 3-byte plain sizes, 2.3 uses 4-byte plain sizes, and 2.4 uses
 * syncsafe sizes.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/**
 * media3 Id3Decoder, reduced to the tag structure: reads an ID3v2.2/2.3/2.4 tag into one
 * {@link Frame} per frame, holding its id and undecoded body.
 */
public final class Id3Decoder extends BaseDecoder {
    /** Chooses the frame ids to keep; null keeps all. */
    private final Predicate<String> framePredicate;

    public Id3Decoder(Predicate<String> framePredicate) {
        this.framePredicate = framePredicate;
    }

    @Override
    public Item decode(DecodeContext context, ByteBuffer buffer) {
        // Uses the backing array with indexes from 0, so the buffer must be array-backed and its
        // tag must start at array offset 0.
        byte[] data = buffer.array();
        int limit = buffer.limit();
        // Header: "ID3", major version, revision, flags, 28-bit syncsafe size.
        if (limit < 10 || data[0] != 'I' || data[1] != 'D' || data[2] != '3') {
            return null;
        }
        int version = data[3];
        // The tag size excludes the 10-byte header. Capping at the limit keeps a truncated buffer
        // from being read past its end.
        int end = Math.min(limit, 10 + syncSafe(data, 6));
        int position = 10;
        // In version 2.4 the extended header size counts itself; in 2.3 it leaves out its own
        // 4-byte size field, hence the +4.
        if ((data[5] & 0x40) != 0 && version >= 3) {
            // An extended header is skipped by its declared size.
            position += version == 4 ? syncSafe(data, 10) : readInt(data, 10) + 4;
        }
        // A 2.2 frame header is a 3-byte id and a 3-byte size. Later versions use a 4-byte id, a
        // 4-byte size and 2 flag bytes.
        int idLength = version == 2 ? 3 : 4;
        int headerLength = version == 2 ? 6 : 10;
        List<Frame> frames = new ArrayList<>();
        // A zero byte where an id should start marks padding and ends the walk, as does a header
        // that would not fit.
        while (position + headerLength <= end && data[position] != 0) {
            String id = new String(data, position, idLength, java.nio.charset.StandardCharsets.ISO_8859_1);
            // Any version other than 2 or 4 is read as 2.3, with a plain 32-bit size.
            int size = version == 2
                    ? (data[position + 3] & 0xFF) << 16 | (data[position + 4] & 0xFF) << 8 | data[position + 5] & 0xFF
                    : version == 4 ? syncSafe(data, position + 4) : readInt(data, position + 4);
            int bodyStart = position + headerLength;
            // A plain size with the top bit set reads as negative; both that and a body that
            // overruns the tag stop parsing, and the frames found so far are kept.
            if (size < 0 || bodyStart + size > end) {
                break;
            }
            if (framePredicate == null || framePredicate.test(id)) {
                frames.add(new Frame(id, Arrays.copyOfRange(data, bodyStart, bodyStart + size)));
            }
            position = bodyStart + size;
        }
        // Returns null rather than an empty Item when nothing was kept.
        return frames.isEmpty() ? null : new Item(frames);
    }

    /**
     * Takes 7 bits from each byte, giving 28 bits. For example, 00 00 02 01 gives 2·128 + 1 = 257.
     */
    private static int syncSafe(byte[] data, int offset) {
        return (data[offset] & 0x7F) << 21 | (data[offset + 1] & 0x7F) << 14
                | (data[offset + 2] & 0x7F) << 7 | data[offset + 3] & 0x7F;
    }

    private static int readInt(byte[] data, int offset) {
        return (data[offset] & 0xFF) << 24 | (data[offset + 1] & 0xFF) << 16
                | (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
    }

    /** One ID3 frame: its id (e.g. "TIT2") and its body bytes. */
    public static final class Frame implements ItemEntry {
        public final String id;
        public final byte[] data;

        public Frame(String id, byte[] data) {
            this.id = id;
            this.data = data;
        }

        @Override
        public String toString() {
            return id;
        }
    }
}
