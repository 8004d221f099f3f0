/*
 * Puts buttons on a hardware layer for the length of an animation, then clears it and has the
 * selected fragment update them. For modes 0 and 1, onAnimationStart and onAnimationEnd act on the
 * same buttons, so each start is matched by an end. Any other mode does nothing at start and only
 * acts at end, by changing state on the shared DeskClock.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.best.deskclock.DeskClock;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Animation listener whose work depends on {@link #mode}: 0 handles the FAB, 1 the two other
 * buttons, and any other value starts the follow-up animation when the first one ends.
 */
public final class DeskClockAnimatorListener extends AnimatorListenerAdapter {

    public final int mode;
    public final DeskClock clock;

    public DeskClockAnimatorListener(
        DeskClock clock,
        int mode
    ) {
        this.mode = mode;
        this.clock = clock;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Modes 0 and 1 turn on hardware layers before any frame is drawn. The default case defers
        // to AnimatorListenerAdapter, whose callbacks do nothing.
        switch (mode) {
            case 0 ->
                ((FloatingActionButton) clock.binding.fab).setLayerType(View.LAYER_TYPE_HARDWARE, null);
            case 1 -> {
                ((FloatingActionButton) clock.binding.leftButton).setLayerType(View.LAYER_TYPE_HARDWARE, null);
                ((FloatingActionButton) clock.binding.rightButton).setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            default ->
                super.onAnimationStart(animation);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            // The layer goes back to LAYER_TYPE_NONE before the fragment gets the FAB, so the
            // fragment updates the plain view rather than the layered one.
            case 0 -> {
                ((FloatingActionButton) clock.binding.fab).setLayerType(View.LAYER_TYPE_NONE, null);
                clock.getSelectedFragment().onUpdateFab((FloatingActionButton) clock.binding.fab);
            }
            case 1 -> {
                ((FloatingActionButton) clock.binding.leftButton).setLayerType(View.LAYER_TYPE_NONE, null);
                ((FloatingActionButton) clock.binding.rightButton).setLayerType(View.LAYER_TYPE_NONE, null);
                clock.getSelectedFragment().onUpdateFabButtons(
                        (FloatingActionButton) clock.binding.leftButton,
                        (FloatingActionButton) clock.binding.rightButton);
            }
            default -> {
                // Detaches clock.animatorListener from backgroundToFabAnimation, so a later run of
                // that animation no longer calls it.
                clock.backgroundToFabAnimation.removeListener(clock.animatorListener);
                clock.updateFab(9);
                clock.fabToBackgroundAnimation.start();
                // backgroundMode changes only after fabToBackgroundAnimation has been started.
                clock.backgroundMode = 1;
            }
        }
    }
}
