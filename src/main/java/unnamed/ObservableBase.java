/*
 * Abstract base of a solver node tied to one owner for life; subclasses decide how onDispatch
 * resolves it, while the public fields carry its kind, value, margin and dependents for other code
 * to read and set.
 */
package unnamed;

import java.util.ArrayList;

/**
 * ConstraintLayout solver DependencyNode (its fields are package-private in the library): a
 * resolvable edge or dimension of a widget run, with its type, value, margin and the nodes that
 * depend on it.
 */
public abstract class ObservableBase {
    public final Subject owner;
    /** The node's type: 2 horizontal dimension, 3 vertical dimension. */
    public int kind;
    public boolean dispatched;
    public int dispatchValue;
    public int margin;
    public ArrayList observers = new ArrayList();

    public ObservableBase(Subject owner) {
        this.owner = owner;
    }

    /** Resolves the node to the value. */
    public abstract void onDispatch(int value);
}
