/*
 * An emoji-processing delegate that flags only the emoji whose matched text equals text, and
 * returns itself as the result.
 */
package unnamed;

import android.text.TextUtils;

import androidx.emoji2.text.TypefaceEmojiRasterizer;

/**
 * Marks the emoji that spans exactly {@link #text} as excluded from emoji rendering, then stops.
 */
public final class DelegateImpl implements SpannableDelegate {
    public final String text;
    public final int kind;

    public DelegateImpl(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public boolean handleMatch(CharSequence text, int start, int end, TypefaceEmojiRasterizer emoji) {
        if (TextUtils.equals(text.subSequence(start, end), this.text)) {
            emoji.setExclusion(true);
            // Returning false ends the scan after the first match, while true keeps looking at
            // later emoji.
            return false;
        }
        return true;
    }

    @Override
    public Object getResult() {
        return this;
    }
}
