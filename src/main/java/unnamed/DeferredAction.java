/*
 * Wraps one untyped value for an action that runs later; callers cast it back to the type they
 * stored.
 */
package unnamed;

/**
 * An action posted to run later. value is what it acts on: for the notice that alarms may not be
 * heard, the {@link RingtoneType} it tells of (its settings button is ClickActionListener kind 4).
 */
public class DeferredAction {
    public Object value;

    public DeferredAction(Object value) {
        this.value = value;
    }
}
