package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextWatcher implements TextWatcher {

    public WeakRunnable spanWatcher;

    public final EditText editText;

    public boolean enabled;

    /**
     * @param editText to attach to
     */
    public EmojiTextWatcher(final EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }

    /**
     * Apply emoji spans to an editable area.
     *
     * @param editText to apply to
     */
    public static void processTextOnEnablingEvent(final EditText editText, final int mode) {
        // Nothing happens unless mode is 1 and the view is attached to a window.
        if (mode == 1
                && editText != null
                && editText.isAttachedToWindow()) {
            final Editable editable = editText.getEditableText();
            // The selection is saved before processing and restored afterwards. A side of -1,
            // meaning no selection, is not restored.
            final int start = Selection.getSelectionStart(editable);
            final int end = Selection.getSelectionEnd(editable);
            // A null editable gives the range 0..0.
            EmojiCompat.get().process(editable, 0, editable == null
                    ? 0
                    : editable.length());
            if (start >= 0 && end >= 0) {
                Selection.setSelection(editable, start, end);
            } else if (start >= 0) {
                Selection.setSelection(editable, start);
            } else if (end >= 0) {
                Selection.setSelection(editable, end);
            }
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                  final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
                              final int count) {
        // Edits that remove more than they add, edit-mode previews, a disabled watcher, and an
        // EmojiCompat that is not configured are all ignored.
        if (editText.isInEditMode() || !enabled || !EmojiCompat.isConfigured() || before > count) {
            return;
        }

        if (s instanceof Spannable) {
            // State 1 processes the changed range now; states 0 and 3 wait for the init callback.
            switch (EmojiCompat.get().getLoadState()) {
                case 1:
                    EmojiCompat.get().process((Spannable) s, start, start + count);
                    break;
                case 0:
                case 3:
                    // A single init callback is created lazily and reused for each registration.
                    if (spanWatcher == null) {
                        spanWatcher = new WeakRunnable(editText);
                    }

                    EmojiCompat.get().registerInitCallback(spanWatcher);
                    break;
            }
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }
}
