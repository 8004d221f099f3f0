/*
 * Reads a section from the buffer's backing array from index 0 up to its limit, so the buffer must
 * be array-backed. It decodes the fixed 14-byte header with a BitReader and copies the command
 * bytes that follow it.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * media3 SpliceInfoDecoder, reduced to the section header: reads a SCTE-35 splice_info_section
 * into one {@link Command} with its command type, PTS adjustment and command bytes.
 */
public final class Scte35Decoder extends BaseDecoder {

    @Override
    public Item decode(DecodeContext context, ByteBuffer buffer) {
        byte[] data = buffer.array();
        int limit = buffer.limit();
        // The header up to splice_command_type is 39+33+20+12+8 = 112 bits, or 14 bytes, so
        // anything shorter decodes to nothing.
        if (limit < 14) {
            return null;
        }
        BitReader header = new BitReader(limit, data);
        // table_id, flags, section_length, protocol_version, encrypted_packet, encryption_algorithm.
        header.skipBits(39);
        // pts_adjustment is 33 bits. The top bit is shifted up 32 and OR'd with the low 32 bits,
        // which are masked so a negative int from readBits does not sign-extend.
        long ptsAdjustment = (long) header.readBits(1) << 32 | header.readBits(32) & 0xFFFFFFFFL;
        // cw_index, tier.
        header.skipBits(20);
        int commandLength = header.readBits(12);
        int commandType = header.readBits(8);
        // 0xFFF leaves the length open, so the command runs to the limit. Otherwise the end is
        // clamped: limit 30 with length 5 gives bytes 14 to 18, and length 0 gives an empty array.
        int commandEnd = commandLength == 0xFFF ? limit : Math.min(limit, 14 + commandLength);
        return new Item(new Command(commandType, ptsAdjustment, Arrays.copyOfRange(data, 14, commandEnd)));
    }

    /** One splice command: its type (0 null, 4 schedule, 5 insert, 6 time signal, 0xFF private). */
    public static final class Command implements ItemEntry {
        public final int commandType;
        public final long ptsAdjustment;
        public final byte[] commandBytes;

        public Command(int commandType, long ptsAdjustment, byte[] commandBytes) {
            this.commandType = commandType;
            this.ptsAdjustment = ptsAdjustment;
            this.commandBytes = commandBytes;
        }

        @Override
        public String toString() {
            return "SCTE-35 splice command type=" + commandType + ", ptsAdjustment=" + ptsAdjustment;
        }
    }
}
