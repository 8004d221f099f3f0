/*
 * Creates a new, not yet started HandlerThread on each get. Kind 0 picks the async adapter name
 * and any other kind picks the queueing name, each followed by threadIndex.
 */
package unnamed;

import android.os.HandlerThread;
import com.google.common.base.Supplier;

/** A {@link Supplier} for {@link HandlerThread HandlerThreads}. */
public final class HandlerThreadSupplier implements Supplier {

    public final int kind;
    public final int threadIndex;

    public HandlerThreadSupplier(final int threadIndex, final int kind) {
        this.kind = kind;
        this.threadIndex = threadIndex;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new HandlerThread("ExoPlayer:MediaCodecAsyncAdapter:" + this.threadIndex);
            default:
                return new HandlerThread("ExoPlayer:MediaCodecQueueingThread:" + this.threadIndex);
        }
    }
}
