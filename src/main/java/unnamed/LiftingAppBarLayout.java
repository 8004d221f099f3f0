/*
 * An AppBarLayout subclass that exposes its lift-on-scroll state as public fields: two listener
 * collections, the lifted colour and the first colour of the status bar foreground.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.appbar.AppBarLayout;

import java.util.AbstractCollection;
import java.util.ArrayList;

/**
 * Material AppBarLayout as its lift-on-scroll colour listener reads it: the state the library
 * keeps private (the listeners told of the lift colour, the lifted colour and the first colour of
 * the status bar foreground).
 */
public abstract class LiftingAppBarLayout extends AppBarLayout {
    public AbstractCollection liftColorListeners;
    public ArrayList liftOnScrollListeners;
    public int liftOnScrollColor;
    /**
     * Boxed, so it can be null when no colour has been recorded.
     */
    public Integer statusBarForegroundOriginalColor;

    public LiftingAppBarLayout(Context context) {
        super(context);
    }
}
