/*
 * A copy-on-write set keeps listeners unique. Listeners can be added or removed while others are
 * being iterated.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * media3 AnalyticsCollector, reduced: the listeners that playback analytics events go to.
 */
public final class AnalyticsCollector {
    public final CopyOnWriteArraySet<ObjectCallback> listeners = new CopyOnWriteArraySet<>();
}
