/*
 * A Runnable that does one of two jobs on a shared BackCallback, chosen by kind. Kind 0 calls
 * resetFlag for each of two bits found in flags, then clears pending and flags. Any other kind
 * shows the popup over the content view, then either fades the content in from transparent or
 * shows it fully at once.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class PopupRunnable implements Runnable {

    public final int kind;
    public final BackCallback target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:

                BackCallback callback = this.target;

                // Bit 1 leads to resetFlag(0) and bit 4096 to resetFlag(108); with flags 4097 both
                // run, in that order.
                if (((callback.flags & 1) != 0)) {
                    callback.resetFlag(0);
                }
                if (((callback.flags & 4096) != 0)) {
                    callback.resetFlag(108);
                }

                callback.pending = false;
                callback.flags = 0;
                return;
            default:
                BackCallback popupHost = this.target;
                popupHost.popup.showAtLocation(popupHost.contentView, 55, 0, 0);

                boolean anchorLaidOut = false;

                ViewPropertyAnimatorCompat showAnimation = popupHost.animator;
                // A fade still running from an earlier show is cancelled before the new one is
                // chosen.
                if (showAnimation != null) {
                    showAnimation.cancel();
                }

                // The fade runs only when animated is set and the anchor exists and has been laid
                // out; otherwise the content is made opaque and visible at once.
                if (popupHost.animated) {
                    View anchorView = popupHost.anchor;
                    if ((anchorView != null) && anchorView.isLaidOut()) {
                        anchorLaidOut = true;
                    }
                }

                if (anchorLaidOut) {
                    popupHost.contentView.setAlpha(0.0F);
                    showAnimation = ViewCompat.animate(popupHost.contentView);
                    showAnimation.alpha(1.0F);
                    popupHost.animator = showAnimation;
                    AnimationListener showListener =
                            new AnimationListener(0, this);
                    popupHost.animator.setListener(showListener);
                } else {
                    popupHost.contentView.setAlpha(1.0F);
                    popupHost.contentView.setVisibility(View.VISIBLE);
                }
                return;
        }

    }

    public PopupRunnable(BackCallback self, int type) {
        super();
        this.kind = type;
        this.target = self;

    }
}
