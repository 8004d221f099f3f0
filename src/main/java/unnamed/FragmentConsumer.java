/*
 * Adapts one Consumer to four kinds of host event, chosen by kind. Each kind casts its payload and
 * forwards a dispatch call with false to the dispatcher. Nothing is dispatched unless the
 * dispatcher reports that its parent is added.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;

public final class FragmentConsumer implements Consumer {

    public final int kind;
    public final FragmentDispatcher fragment;

    public FragmentConsumer(final FragmentDispatcher fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @SuppressWarnings({ "CastCanBeReplacedWithVariable", "unused" })
    @Override
    public void accept(final Object o) {
        final FragmentDispatcher fragment = this.fragment;
        // Kind sets the payload type: 0 Configuration, 1 Integer, 2
        // PictureInPictureModeChangedInfo, otherwise MultiWindowModeChangedInfo. A mismatch throws
        // ClassCastException.
        switch (kind) {
            case 0:
                final Configuration newConfig = (Configuration) o;
                // The Configuration is cast but not passed on; only the dispatch call itself
                // carries the event.
                if (fragment.isParentAdded()) {
                    fragment.dispatchConfigurationChanged(false);
                }
                return;
            case 1:
                final Integer integer = (Integer) o;
                // The isParentAdded check runs first, so the Integer is unboxed only when the
                // parent is added. A null payload would then throw NullPointerException. Any value
                // other than 80 is dropped.
                if (fragment.isParentAdded() && integer == 80) {
                    fragment.dispatchLowMemory(false);
                }
                return;
            case 2:
                final PictureInPictureModeChangedInfo info = (PictureInPictureModeChangedInfo) o;
                if (fragment.isParentAdded()) {
                    fragment.dispatchPictureInPictureModeChanged(false);
                }
                return;
            default:
                // Any kind outside 0 to 2 lands here, so a wrong kind fails at this cast rather
                // than being ignored.
                final MultiWindowModeChangedInfo info0 = (MultiWindowModeChangedInfo) o;
                if (fragment.isParentAdded()) {
                    fragment.dispatchMultiWindowModeChanged(false);
                }
        }
    }
}
