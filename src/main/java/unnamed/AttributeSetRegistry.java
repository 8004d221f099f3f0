/*
 * Stateless helpers plus one identity set. moveClock places the clock at a random spot and
 * restarts the content's fade. attributeSets returns the shared set itself, not a copy. resume
 * returns Unit.INSTANCE without running anything.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Screensaver helpers, and static helpers that {@link AttributeSets} and
 * {@link SuspendContinuation} call on a library class the slice does not hold.
 */
public final class AttributeSetRegistry {
    /**
     * Identity-based: two int arrays with equal contents are two separate entries.
     */
    private static final Set<int[]> ATTRIBUTE_SETS = Collections.newSetFromMap(new IdentityHashMap<>());
    /** How long the content takes to fade in at the clock's new place. */
    public static final long FADE_MS = 1000L;

    private AttributeSetRegistry() {
    }

    /**
     * Moves the clock to a random place where it lies wholly inside the root (at its top left when
     * it is larger than the root) and fades the content in there.
     */
    public static void moveClock(View contentView, View clockView, FrameLayout root) {
        // Clamped at 0, so a clock larger than the root gets 0 and lands at the top left.
        final int maxX = Math.max(0, root.getWidth() - clockView.getWidth());
        final int maxY = Math.max(0, root.getHeight() - clockView.getHeight());
        // floor(random * (max + 1)) gives a whole number from 0 to max inclusive. With a root 1080
        // wide and a clock 400 wide, x runs from 0 to 680.
        clockView.setX((float) Math.floor(Math.random() * (maxX + 1)));
        clockView.setY((float) Math.floor(Math.random() * (maxY + 1)));
        // Alpha is set to 0 first, so the fade always starts from invisible.
        contentView.setAlpha(0f);
        contentView.animate().alpha(1f).setDuration(FADE_MS);
    }

    /** The registered attribute sets, by identity. */
    public static Set<int[]> attributeSets() {
        return ATTRIBUTE_SETS;
    }

    /** The suspending call that {@link SuspendContinuation} resumes; the real library runs it. */
    public static Object resume(Object receiver, Object argument, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
