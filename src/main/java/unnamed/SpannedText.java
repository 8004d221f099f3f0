/*
 * Wraps a Spannable and passes every Spannable and CharSequence call straight to it, so spans set
 * through the wrapper land on, and are read from, the wrapped text; the wrapper keeps no state
 * beyond that reference.
 */
package unnamed;

import android.text.Spannable;

/**
 * A Spannable that forwards to the wrapped text.
 */
public final class SpannedText implements Spannable {
    /**
     * Public and shared: changes made directly on delegate show through this wrapper as well.
     */
    public final Spannable delegate;

    public SpannedText(Spannable delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        this.delegate.setSpan(what, start, end, flags);
    }

    @Override
    public void removeSpan(Object what) {
        this.delegate.removeSpan(what);
    }

    @Override
    public <T> T[] getSpans(int start, int end, Class<T> type) {
        return this.delegate.getSpans(start, end, type);
    }

    @Override
    public int getSpanStart(Object tag) {
        return this.delegate.getSpanStart(tag);
    }

    @Override
    public int getSpanEnd(Object tag) {
        return this.delegate.getSpanEnd(tag);
    }

    @Override
    public int getSpanFlags(Object tag) {
        return this.delegate.getSpanFlags(tag);
    }

    @Override
    public int nextSpanTransition(int start, int limit, Class type) {
        return this.delegate.nextSpanTransition(start, limit, type);
    }

    @Override
    public int length() {
        return this.delegate.length();
    }

    @Override
    public char charAt(int index) {
        return this.delegate.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return this.delegate.subSequence(start, end);
    }

    @Override
    public String toString() {
        // Gives the wrapped text's string; equals and hashCode are not forwarded, so two wrappers
        // of the same text still compare by identity.
        return this.delegate.toString();
    }
}
