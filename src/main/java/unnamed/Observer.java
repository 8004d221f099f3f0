/*
 * Single-method callback; implementers receive the changed node, itself typed as an Observer.
 */
package unnamed;

/**
 * ConstraintLayout solver Dependency (not public in the library): told that a node it depends on
 * changed.
 */
public interface Observer {
    void onChanged(Observer node);
}
