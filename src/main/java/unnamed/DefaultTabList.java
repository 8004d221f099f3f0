/*
 * Builds a sequential transition (ordering 1) that fades out, then moves and resizes, then fades
 * in.
 */
package unnamed;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;

public final class DefaultTabList extends TransitionSet {

    public DefaultTabList() {
        super();

        setOrdering(1);
        addTransition(new Fade(2));
        addTransition(new ChangeBounds());
        addTransition(new Fade(1));
    }

}
