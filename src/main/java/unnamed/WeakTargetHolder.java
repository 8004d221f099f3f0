/*
 * Holds a Target through a weak reference, so it stays collectable, along with a mutable
 * generation number and active flag.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakTargetHolder {
    public boolean active;
    public int generation;
    public final WeakReference target;

    public WeakTargetHolder(int generation, Target target) {
        this.target = new WeakReference<>(target);
        this.generation = generation;
    }
}
