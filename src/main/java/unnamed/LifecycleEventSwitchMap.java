package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * Maps Lifecycle.Event ordinals to switch labels 1 to 7; a slot left at 0 means no matching case.
 */
public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$unnamed$Lifecycles;

    static {
        int[] ordinals = new int[Lifecycle.Event.values().length];
        // NoSuchFieldError is swallowed so a constant missing from Lifecycle.Event leaves its slot 0
        // instead of failing class initialisation.
        try {
            ordinals[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Lifecycles = ordinals;
    }
}
