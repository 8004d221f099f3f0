/*
 * A mutable Serializable box for one value, whose toString prints that value, or "null" when
 * unset.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableValue implements Serializable {
    public Object value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
