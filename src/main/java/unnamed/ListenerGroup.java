/*
 * Holds its listeners in one final, mutable ArrayList that starts empty.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A group of listeners told together.
 */
public class ListenerGroup {
    public final ArrayList listeners = new ArrayList();
}
