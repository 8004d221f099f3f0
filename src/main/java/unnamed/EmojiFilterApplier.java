/*
 * Reapplies EmojiCompat processing to a TextView's text once initialization completes. This
 * happens only if the view and filter are both still reachable, the filter is still among the
 * view's filters and the view is attached. Both are held weakly, so a pending callback keeps
 * neither alive. When processing returns a new sequence, the text is replaced and the selection
 * found in the processed text is set again.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

/**
 * Reprocesses the text of a TextView while the given filter is still installed on it and the
 * view is attached to a window.
 */
public final class EmojiFilterApplier extends TaskBase {
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public EmojiFilterApplier(TextView view, InputFilter inputFilter) {
        viewRef = new WeakReference(view);
        filterRef = new WeakReference(inputFilter);
    }

    @Override
    public void onInitialized() {
        final TextView view = (TextView) viewRef.get();
        final InputFilter filter = (InputFilter) filterRef.get();
        if (filter != null && view != null) {
            final InputFilter[] filters = view.getFilters();
            if (filters != null) {
                for (int i = 0; i < filters.length; i++) {
                    // Identity comparison: only this exact filter instance counts, not one that is
                    // merely equal.
                    if (filters[i] == filter) {
                        if (!view.isAttachedToWindow()) {
                            return;
                        }
                        // keeps the cursor position after the text is replaced
                        CharSequence init = view.getText();
                        EmojiCompat instance = EmojiCompat.get();
                        CharSequence output = instance.process(init,
                                0, init == null ? 0 : init.length());
                        // The same instance back means nothing was replaced, so text and cursor
                        // are left untouched.
                        if (init == output) return;
                        int selectionStart = Selection.getSelectionStart(output);
                        int selectionEnd = Selection.getSelectionEnd(output);
                        view.setText(output);

                        if (output instanceof Spannable) {
                            Spannable spannable = (Spannable) output;
                            // Selection offsets are -1 when absent. A range is restored when both
                            // exist, otherwise a cursor at whichever one exists.
                            if (selectionStart >= 0 && selectionEnd >= 0) {
                                Selection.setSelection(spannable, selectionStart, selectionEnd);
                            } else if (selectionStart >= 0) {
                                Selection.setSelection(spannable, selectionStart);
                            } else if (selectionEnd >= 0) {
                                Selection.setSelection(spannable, selectionEnd);
                            }
                        }
                        return;
                    }
                }
            }
        }
    }
}
