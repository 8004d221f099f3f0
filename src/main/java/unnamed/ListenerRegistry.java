/*
 * Keeps its listeners in one final, mutable list that starts empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners told of the app's user events.
 */
public final class ListenerRegistry {
    public final List listeners = new ArrayList();
}
