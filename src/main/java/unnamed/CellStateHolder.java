/*
 * Pairs a network-type source with a weakly held listener.
 */
package unnamed;

import java.lang.ref.WeakReference;

/**
 * A network-type change waiting to be delivered to one listener. The listener is held weakly,
 * so a bandwidth meter that is no longer used is not kept alive by a pending change.
 */
public final class CellStateHolder {

    /** Tells the current network type (the media3 NETWORK_TYPE_* values). */
    public interface NetworkTypeProvider {
        int getNetworkType();
    }

    public final WeakReference<NetworkTypeListener> ref;
    public final NetworkTypeProvider provider;

    public CellStateHolder(NetworkTypeProvider provider, NetworkTypeListener listener) {
        this.provider = provider;
        // Whoever delivers the change must check ref.get() for null, since the listener can be
        // collected at any time.
        this.ref = new WeakReference<>(listener);
    }
}
