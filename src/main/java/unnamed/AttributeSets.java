/*
 * Exposes the attribute-set registry's sets through a single static accessor.
 */
package unnamed;

import java.util.Set;

public abstract class AttributeSets {

    public static Set<int[]> allAttributeSets() {
        return AttributeSetRegistry.attributeSets();
    }
}
