/*
 * Wraps a KeyListener so that Backspace and Forward Delete first try deleteSpanAtCursor on the
 * editable. When that helper handles the key, the meta state is adjusted and the event is
 * consumed. Otherwise the wrapped listener receives the key.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

/**
 * Offers delete keys to ObfuscatedHolder.deleteSpanAtCursor first; every other key and callback goes straight to the
 * wrapped listener.
 */
public final class KeyListenerWrapper implements KeyListener {
    public final KeyListener delegate;

    public KeyListenerWrapper(KeyListener keyListener) {
        this.delegate = keyListener;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int i) {
        this.delegate.clearMetaKeyState(view, editable, i);
    }

    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        boolean handled;
        switch (i) {
            case KeyEvent.KEYCODE_DEL :
            case KeyEvent.KEYCODE_FORWARD_DEL :
                // The third argument is true for Forward Delete and false for Backspace.
                handled = ObfuscatedHolder.deleteSpanAtCursor(editable, keyEvent, i == KeyEvent.KEYCODE_FORWARD_DEL);
                break;
            default :
                handled = false;
                break;
        }
        if (handled) {
            // After a handled delete, adjustMetaAfterKeypress resets one-shot meta states such as
            // a released Shift, as normal key handling would.
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            return true;
        }
        // An unhandled delete, like any other key, goes to the delegate, and its result is
        // returned unchanged.
        if (this.delegate.onKeyDown(view, editable, i, keyEvent)) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, i, keyEvent);
    }
}
