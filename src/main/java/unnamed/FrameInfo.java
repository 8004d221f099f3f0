/*
 * Reads big-endian numbers and NUL-terminated UTF-8 strings from a byte array, using a cursor that
 * starts at 0 and the limit given to the constructor. Every read moves the cursor forward; only
 * setPosition and skipBytes check it against the limit.
 */
package unnamed;

/**
 * media3 ParsableByteArray: a byte array read from a moving position up to a limit, big-endian.
 */
public class FrameInfo {
    public byte[] data;
    /**
     * Starts at 0; reads advance it.
     */
    public int position;
    public int limit;

    /**
     * The limit comes first and may be smaller than data.length, so bytes past it are never
     * treated as content.
     */
    public FrameInfo(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        // The limit itself is allowed; it means no bytes are left.
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position " + position + " not in [0, " + limit + "]");
        }
        this.position = position;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        // The first byte read becomes the high byte; for example, 0x12 then 0x34 gives 0x1234.
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    /**
     * A first byte of 0x80 or more makes this negative; for example, FF FF FF FE gives -2.
     */
    public int readInt() {
        return readUnsignedShort() << 16 | readUnsignedShort();
    }

    /** Reads four bytes as an unsigned big-endian value. */
    public long readUnsignedInt() {
        // The mask turns that -2 into 4294967294.
        return readInt() & 0xFFFFFFFFL;
    }

    /**
     * Reads a UTF-8 string up to the next NUL byte or the limit, and moves past the NUL; returns
     * null when no bytes are left.
     */
    public String readNullTerminatedString() {
        if (bytesLeft() == 0) {
            return null;
        }
        int end = position;
        // Scans for a NUL byte but stops at the limit, so a string without a NUL ends at the
        // limit.
        while (end < limit && data[end] != 0) {
            end++;
        }
        String string = new String(data, position, end - position, java.nio.charset.StandardCharsets.UTF_8);
        // Steps over the NUL only when one was found; for example, "ab\0c" with limit 4 returns
        // "ab" and leaves the position at 3.
        position = end < limit ? end + 1 : end;
        return string;
    }

    /** Copies length bytes into buffer at offset and moves past them. */
    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }
}
