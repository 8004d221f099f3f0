/*
 * A callback that reaches its EditText or WeakCallback only through a WeakReference, so it does
 * not keep them reachable. kind records which constructor was used: 0 for the EditText and 1 for
 * the WeakCallback.
 */
package unnamed;

import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class WeakRunnable extends TaskBase {
    public final int kind;
    public final WeakReference ref;

    public WeakRunnable(EditText editText) {
        this.kind = 0;
        this.ref = new WeakReference(editText);
    }

    public WeakRunnable(WeakCallback weakCallback) {
        this.kind = 1;
        this.ref = new WeakReference(weakCallback);
    }

    @Override // EmojiCompat.InitCallback
    public final void onInitialized() {
        // Kind 0 hands the referenced EditText to EmojiTextWatcher with argument 1. Kind 1 invokes
        // its callback only while the referent is still alive, and otherwise does nothing.
        switch (this.kind) {
            case 0:
                EmojiTextWatcher.processTextOnEnablingEvent((EditText) this.ref.get(), 1);
                break;
            default:
                WeakCallback weakCallback = (WeakCallback) this.ref.get();
                if (weakCallback != null) {
                    weakCallback.invoke();
                    break;
                }
                break;
        }
    }

    @Override // unnamed.TaskBase
    public void run() {
        // Only kind 1 does work here; kind 0 acts solely through onInitialized.
        switch (this.kind) {
            case 1:
                WeakCallback weakCallback = (WeakCallback) this.ref.get();
                if (weakCallback != null) {
                    weakCallback.invoke();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
