/*
 * Adds no behaviour: the constructor keeps neither argument, so every callback is the adapter's
 * empty default.
 */
package unnamed;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * appcompat AppCompatDelegateImpl's listener of the action mode popup's fade-in (an anonymous class
 * in the library).
 */
public class AnimationListener extends ViewPropertyAnimatorListenerAdapter {
    public AnimationListener(int kind, PopupRunnable owner) {
    }
}
