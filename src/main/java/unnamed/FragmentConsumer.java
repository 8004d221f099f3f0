package unnamed;

import android.content.res.Configuration;

public final class FragmentConsumer implements Consumer {

    public final int kind;
    public final androidx.fragment.app.a fragment;

    public FragmentConsumer(final androidx.fragment.app.a fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @SuppressWarnings({ "CastCanBeReplacedWithVariable", "unused" })
    @Override
    public void accept(final Object o) {
        final androidx.fragment.app.a fragment = this.fragment;
        // Kind sets the payload type: 0 Configuration, 1 Integer, 2 PipModeChangedInfo, otherwise
        // MultiWindowModeInfo. A mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                // The payloads of kinds 0, 2 and 3 are cast but never read.
                final Configuration newConfig = (Configuration) o;
                if (fragment.K()) {
                    fragment.h(false);
                }
                return;
            case 1:
                final Integer integer = (Integer) o;
                // Comparing with 80 unboxes the Integer, so a null payload throws
                // NullPointerException.
                if (fragment.K() && integer == 80) {
                    fragment.l(false);
                }
                return;
            case 2:
                final PipModeChangedInfo info = (PipModeChangedInfo) o;
                if (fragment.K()) {
                    fragment.m(false);
                }
                return;
            default:
                final MultiWindowModeInfo info0 = (MultiWindowModeInfo) o;
                if (fragment.K()) {
                    fragment.r(false);
                }
        }
    }
}
