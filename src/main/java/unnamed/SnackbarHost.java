/*
 * Plain fields hold the content view and the animation durations the listeners read; subclasses
 * supply what happens when the show or hide animation ends.
 */
package unnamed;

import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Material BaseTransientBottomBar as its animator listeners read it (the library keeps these
 * members package-private): the content, the animation durations and what it does once shown or
 * hidden.
 */
public abstract class SnackbarHost {
    public SnackbarContentLayout contentLayout;
    public int totalDuration;
    public int fadeInDuration;
    public int fadeOutDuration;

    public abstract void onShown();

    public abstract void onHidden();
}
