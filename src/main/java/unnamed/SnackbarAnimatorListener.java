/*
 * Drives a snackbar host's content animation from animator events. On start, kind 1 fades the
 * content in and kind 2 fades it out; any other kind does nothing. On end, the host is told
 * whether it is now shown or hidden. The host's durations are read when the animation starts, not
 * when the listener is built. The two constructors differ only in which int argument becomes kind.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Kind selects the behaviour. Kinds 0 and 1 call onShown at the end, while 2 and any other kind
 * call onHidden.
 */
public final class SnackbarAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final SnackbarHost host;

    public SnackbarAnimatorListener(SnackbarHost snackbarHost, int i) {
        this.kind = i;
        this.host = snackbarHost;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.kind;
        SnackbarHost snackbarHost = this.host;
        switch (i) {
            case 0:
                snackbarHost.onShown();
                return;
            case 1:
                snackbarHost.onShown();
                return;
            case 2:
                snackbarHost.onHidden();
                return;
            default:
                snackbarHost.onHidden();
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        int i = this.kind;
        SnackbarHost snackbarHost = this.host;
        switch (i) {
            case 1: {
                SnackbarContentLayout snackbarContentLayout = snackbarHost.contentLayout;
                int totalDuration = snackbarHost.totalDuration;
                // Example: a total of 250 and a fade-in of 150 start the fade after a delay of
                // 100, so it ends together with the whole animation.
                int fadeInDuration = snackbarHost.fadeInDuration;
                // Fade in at the end of the total animation time; the action view fades only when
                // it is visible.
                snackbarContentLayout.animateContentIn(totalDuration - fadeInDuration, fadeInDuration);
                return;
            }
            case 2: {
                SnackbarContentLayout snackbarContentLayout = snackbarHost.contentLayout;
                int fadeOutDuration = snackbarHost.fadeOutDuration;
                // The fade-out starts with no delay and lasts fadeOutDuration.
                snackbarContentLayout.animateContentOut(0, fadeOutDuration);
                return;
            }
            default:
                // Kind 0 and unknown kinds reach the adapter's empty onAnimationStart.
                super.onAnimationStart(animator);
                return;
        }
    }

    /**
     * The second int becomes kind, and the first int is not stored.
     */
    public SnackbarAnimatorListener(SnackbarHost snackbarHost, int i, int i2) {
        this.kind = i2;
        this.host = snackbarHost;
    }
}
