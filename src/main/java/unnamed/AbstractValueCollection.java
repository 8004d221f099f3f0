/*
 * Abstract Collection whose subclasses must also expose an ObjectSet view.
 */
package unnamed;

import java.util.Collection;

public abstract class AbstractValueCollection extends ValueCollection implements Collection {
	public abstract ObjectSet objectSet();
}
