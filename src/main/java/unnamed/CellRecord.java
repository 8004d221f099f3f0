/*
 * Keeps a bandwidth meter's state and fans samples out to listeners. mapNetworkType gives the
 * starting bitrate estimate for a network type, and report sends each sample to every listener,
 * dropping empty samples that bring no new estimate.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The state of a bandwidth meter: the network type it last saw, the bitrate estimate for it and
 * the transfer counters of the current sample interval. It is read and written under its own
 * lock.
 */
public final class CellRecord {

    /** Told of each bandwidth sample. */
    public interface Listener {
        void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate);
    }

    /** Used to find the network country; may be null. */
    public final Context context;
    public final SampleBuffer samples = new SampleBuffer();
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /** The last network type seen, 0 while unknown. */
    public int lastType;
    /** True when the estimate is reset on every network type change, not only the first. */
    public boolean dirty;
    /** The country of the network, looked up once. */
    public String countryIso;
    /** The bitrate estimate, in bits per second, for the last network type. */
    public long mappedType;
    /** The number of transfers running. */
    public int eventCount;
    /** When the current sample interval began (elapsed realtime). */
    public long lastTime;
    /** Bytes transferred in the current sample interval. */
    public long pendingMs;
    /** Total bytes transferred since the last reset. */
    public long residual;
    /** Total transfer time since the last reset. */
    public long carry;
    /**
     * Starts at Long.MIN_VALUE so the first sample, even an empty one, is always sent unless its
     * estimate equals that value.
     */
    private long lastReportedBitrate = Long.MIN_VALUE;

    public CellRecord(Context context) {
        // Holding the application context means the record never keeps an activity alive; a null
        // context stays null.
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * @return the initial bitrate estimate, in bits per second, for a network type
     */
    public long mapNetworkType(int networkType) {
        // Unlisted types, 0 included, get the default of 1_000_000 bits per second; example: Wi-Fi
        // (2) starts at 6_000_000.
        switch (networkType) {
            case 2: // Wi-Fi
                return 6_000_000L;
            case 3: // 2G
                return 50_000L;
            case 4: // 3G
                return 700_000L;
            case 5: // 4G
                return 2_300_000L;
            case 7: // Ethernet
                return 10_000_000L;
            case 9: // 5G standalone
                return 8_000_000L;
            case 10: // 5G non-standalone
                return 4_000_000L;
            default:
                return 1_000_000L;
        }
    }

    /**
     * Tells the listeners of a sample. A sample with no time and no bytes is sent only when the
     * estimate changed.
     */
    public void report(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        // Example: after report(0, 0, 2_300_000), a second report(0, 0, 2_300_000) is dropped,
        // while report(0, 0, 4_000_000) or any sample with time or bytes goes out.
        if (elapsedMs == 0 && bytesTransferred == 0 && bitrateEstimate == lastReportedBitrate) {
            return;
        }
        lastReportedBitrate = bitrateEstimate;
        // The copy-on-write list lets a listener add or remove listeners during this loop without
        // breaking it.
        for (Listener listener : listeners) {
            listener.onBandwidthSample(elapsedMs, bytesTransferred, bitrateEstimate);
        }
    }
}
