/*
 * Holds the start and end nodes of one widget along one axis, and lets subclasses report its
 * wrapped size.
 */
package unnamed;

/**
 * ConstraintLayout solver WidgetRun (its members are package-private in the library): the start
 * and end nodes of one widget along one axis, and its size when wrapped.
 */
public abstract class Subject {
    public ObservableBase start;
    public ObservableBase end;

    /** @return the wrapped size of the widget along the axis */
    public abstract long getLength();
}
