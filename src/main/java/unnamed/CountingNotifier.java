/*
 * Observable whose kind is 2 for an AlarmSubject and 3 for any other subject, and which passes a
 * value to its observers only while dispatched is false, then sets it.
 */
package unnamed;

import java.util.ArrayList;

public class CountingNotifier extends ObservableBase {
    public int pending;

    public CountingNotifier(Subject subject) {
        super(subject);
        if (subject instanceof AlarmSubject) {
            this.kind = 2;
        } else {
            this.kind = 3;
        }
    }

    @Override
    public final void onDispatch(int value) {
        // While dispatched is set, further values are dropped and observers are not called again.
        if (this.dispatched) {
            return;
        }
        this.dispatched = true;
        this.dispatchValue = value;
        ArrayList observers = this.observers;
        int size = observers.size();
        int index = 0;
        while (index < size) {
            Observer observer = (Observer) observers.get(index);
            index++;
            observer.onChanged(observer);
        }
    }
}
