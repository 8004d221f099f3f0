/*
 * A BaseRegistry whose entries map keeps its keys in insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class OrderedRegistry extends BaseRegistry {
    public final LinkedHashMap entries = new LinkedHashMap();
}
