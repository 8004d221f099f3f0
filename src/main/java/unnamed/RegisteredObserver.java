package unnamed;

/**
 * An observer held in an {@link ObserverRegistry}.
 */
public class RegisteredObserver {
}
