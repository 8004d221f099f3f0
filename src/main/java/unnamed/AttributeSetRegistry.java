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
    private static final Set<int[]> ATTRIBUTE_SETS = Collections.newSetFromMap(new IdentityHashMap<>());

    private AttributeSetRegistry() {
    }

    /** Moves the clock to a new place inside the root, fading the content out and in. */
    public static void moveClock(View contentView, View clockView, FrameLayout root) {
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
