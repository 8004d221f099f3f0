package unnamed;

/**
 * ConstraintLayout solver HelperReferences (not public in the library): the {@link Subject} of a
 * helper such as a barrier.
 */
public abstract class HelperSubject extends Subject {
}
