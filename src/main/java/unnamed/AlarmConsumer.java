/*
 * A one-method callback, so code that saves an alarm can hand it on without knowing who receives
 * it.
 */
package unnamed;

/**
 * Takes an alarm that was just saved.
 */
public interface AlarmConsumer {
    void accept(Alarm alarm);
}
