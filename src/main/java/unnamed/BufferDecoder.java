/*
 * Decodes a byte buffer into an Item using one of two layouts, chosen by variant. Variant 0 walks
 * a bit-level table of repeated records, each holding tagged descriptors. It adds a LabelEntry for
 * every record that has both a tag-2 name string and a tag-0x15 string, and returns null when the
 * first byte is not 116 or no record qualifies. Every other variant reads a fixed event layout
 * into a single EventEntry.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BufferDecoder extends BaseDecoder {
  /**
   * Fixed at construction; 0 selects the table layout and every other value selects the event
   * layout.
   */
  public final int variant;
  public BufferDecoder(int variant){
    this.variant=variant;
  }
  @Override
  public final Item decode(DecodeContext context, ByteBuffer byteBuffer){
    switch(variant){
      case 0: {
        byte unsignedByte = byteBuffer.get();
        // Only table id 116 is decoded
        if ((unsignedByte&255)!=116)return null;
        BitReader bitReader = new BitReader(byteBuffer.limit(),byteBuffer.array());
        bitReader.skipBits(12);
        // End offset in bytes: the 12-bit length plus the position just after reading it, so a
        // length of 30 read at position 3 ends at 33; the record loop stops four bytes before that
        // end.
        int sectionLength = bitReader.readBits(12) + bitReader.position();
        bitReader.skipBits(44);
        bitReader.skipBytes(bitReader.readBits(12));
        bitReader.skipBits(16);
        List<LabelEntry> list = new ArrayList<>();
        while(bitReader.position() < sectionLength-4){
          bitReader.skipBits(48);
          int int1 = bitReader.readBits(8);
          bitReader.skipBits(4);
          int partialSectionLength = bitReader.readBits(12) + bitReader.position();
          String string = null;
          String string2 = null;
          while(bitReader.position() < partialSectionLength){
            int tagType = bitReader.readBits(8);
            int tagLength = bitReader.readBits(8);
            // End offset of this tag; the seek after each tag jumps here, so unknown tags and any
            // unread bytes inside a tag are skipped.
            int salectionLength = bitReader.position() + tagLength;
            if(tagType==2){
              int int2 = bitReader.readBits(16);
              bitReader.skipBits(8);
              if(int2==3){
                // Only the last string read in this loop survives into string2; the byte groups
                // after each string are skipped using their one-byte length prefixes.
                while(bitReader.position() < salectionLength){
                  int stringLength = bitReader.readBits(8);
                  Charset charset = StandardCharsets.US_ASCII;
                  byte[] bytes = new byte[stringLength];
                  bitReader.readBytes(stringLength, bytes);
                  string2 = new String(bytes, charset);
                  int byteDataSize = bitReader.readBits(8);
                  for(int a=0;a<byteDataSize;a++){
                    int byteSize = bitReader.readBits(8);
                    bitReader.skipBytes(byteSize);
                  }
                }
              }
            }else if(tagType==0x15){
              Charset charset = StandardCharsets.US_ASCII;
              byte[] bytes = new byte[tagLength];
              bitReader.readBytes(tagLength, bytes);
              string = new String(bytes, charset);
            }
            bitReader.seekBits(salectionLength*8);
          }
          bitReader.seekBits(partialSectionLength*8);
          if(string2!=null&&string!=null){
            list.add(new LabelEntry(string2.concat(string),int1));
          }
        }
        return list.isEmpty() ? null : new Item(list);
      }
      default: {
        FrameInfo frame = new FrameInfo(byteBuffer.limit(), byteBuffer.array());
        String key = frame.readNullTerminatedString();
        String value = frame.readNullTerminatedString();
        long firstNumber = frame.readUnsignedInt();
        long secondNumber = frame.readUnsignedInt();
        byte[] data = Arrays.copyOfRange(frame.data, frame.position, frame.limit);
        ItemEntry[] entries = {new EventEntry(key, value, firstNumber, secondNumber, data)};
        return new Item(entries);
      }
    }
  }
}
