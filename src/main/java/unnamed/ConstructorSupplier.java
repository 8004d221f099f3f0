/*
 * Supplies a constructor only when asked, so an optional class that is not present shows up only
 * as an exception from this call.
 */
package unnamed;

import java.lang.reflect.Constructor;

/**
 * Looks up the constructor of an optional extension class; ClassNotFoundException means the
 * extension is not there.
 */
public interface ConstructorSupplier {
    Constructor getConstructor() throws Exception;
}
