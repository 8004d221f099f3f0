/*
 * Abstract holder whose raw observers set stays null until assigned; subclasses supply the onEmpty
 * reaction.
 */
package unnamed;

import java.util.HashSet;

/**
 * A library's set of registered observers, as ReceiverMenuBase's removal handle uses it: told when
 * its last observer is gone.
 */
public abstract class ObserverRegistry {
    public HashSet observers;

    public abstract void onEmpty();
}
