/*
 * Walks a byte array as a bit stream, with a byte index and a bit index within that byte, bit 0
 * being the most significant. Every move goes through seekBits, which checks the new position
 * against limit; the byte-level methods need the reader to sit on a byte boundary.
 */
package unnamed;

import androidx.media3.common.util.Assertions;

/**
 * media3 ParsableBitArray: reads big-endian bit fields from a byte array up to a byte limit.
 */
public final class BitReader {
    public final byte[] data;
    public final int limit;
    private int byteOffset;
    private int bitOffset;

    public BitReader(int limit, byte[] data) {
        this.limit = limit;
        this.data = data;
    }

    /** The current byte position; the reader must be byte aligned. */
    public int position() {
        Assertions.checkState(bitOffset == 0);
        return byteOffset;
    }

    /** Moves to an absolute bit position. */
    public void seekBits(int position) {
        // Example: position 13 gives byte 1, bit 5. The check allows resting exactly at limit only
        // when aligned, so 8 * limit is the last valid position.
        byteOffset = position / 8;
        bitOffset = position % 8;
        Assertions.checkState(byteOffset < limit || (byteOffset == limit && bitOffset == 0));
    }

    public void skipBits(int count) {
        seekBits(byteOffset * 8 + bitOffset + count);
    }

    /** Skips whole bytes; the reader must be byte aligned. */
    public void skipBytes(int count) {
        Assertions.checkState(bitOffset == 0);
        seekBits((byteOffset + count) * 8);
    }

    /** Reads up to 32 bits as an int, most significant bit first. */
    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            // Example: with data[0] = (byte) 0b10110000 and the reader at 0, readBits(3) takes 1,
            // 0, 1 and returns 5; the & 1 drops the sign bits a negative byte spreads. Past 32
            // bits the earliest bits are shifted out.
            value = value << 1 | (data[byteOffset] >> (7 - bitOffset) & 1);
            if (++bitOffset == 8) {
                bitOffset = 0;
                byteOffset++;
            }
        }
        Assertions.checkState(byteOffset <= limit);
        return value;
    }

    /** Copies length bytes into bytes from index 0; the reader must be byte aligned. */
    public void readBytes(int length, byte[] bytes) {
        Assertions.checkState(bitOffset == 0);
        // bytes must hold at least length entries, or arraycopy throws.
        System.arraycopy(data, byteOffset, bytes, 0, length);
        seekBits((byteOffset + length) * 8);
    }
}
