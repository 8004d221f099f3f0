/*
 * Declares a codec contract addressed by slot index: input and output ByteBuffers are attached per
 * index, and input is queued and dequeued by index. Flush, stop, buffer count and format accessors
 * cover the rest of its lifecycle.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface BufferCodec {
    void setInputBuffer(int index, ByteBuffer buffer);

    void releaseInputBuffer(int index);

    boolean isReady();

    void setOutputBuffer(int index, ByteBuffer buffer);

    void setPresentationTimeUs(int index, long flags, long timeUs);

    void setBufferSize(int index, int size);

    void flush();

    Object getInputBuffers();

    void queueInputBuffer(int index, int size, int offset, int time, int flags);

    void setOutputFormat(int index, int flags);

    int dequeueInputBufferIndex(int index, int timeUs, int size);

    void flushBuffer(int index);

    int getBufferCount();

    void setBufferCount(int index);

    void stop();

    Object getOutputBuffers();

    Object getOutputFormat();

    int dequeueOutputBufferIndex(int index, int timeUs);
}
