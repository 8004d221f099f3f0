/*
 * Keeps a fixed ClientHost with two volatile cache slots that other threads see as soon as they
 * are written.
 */
package unnamed;

public final class ServiceHolder {
    public volatile ObfuscatedHolder cachedLoader;
    public volatile PickerBinding cachedSync;
    public final ClientHost host;

    public ServiceHolder(ClientHost host) {
        this.host = host;
    }
}
