/*
 * Serves three unrelated roles through shared fields, and target's type depends on the role. It
 * can be a View padded by window insets, a FrameInfo read as 8-bit, 16-bit or 4-bit values, or a
 * long array read as a ring buffer. An instance can serve only one role, since each method casts
 * target to its own type.
 */
package unnamed;

import android.view.View;

import java.util.NoSuchElementException;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsPadder implements SampleSizeSource, OnApplyWindowInsetsListener {
    public Object target;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int height;

    @Override
    public int getIndex() {
        return -1;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        View targetView = (View) this.target;
        Insets systemInsets = insets.getInsets(519);
        // A height of 0 or more sets the view's height to that base plus the top inset; a negative
        // height leaves the layout height alone.
        int targetHeight = this.height;
        if (targetHeight >= 0) {
            targetView.getLayoutParams().height = systemInsets.top + targetHeight;
            targetView.setLayoutParams(targetView.getLayoutParams());
        }
        // Left, top and right padding add the insets to the stored base padding, the bottom
        // padding is kept, and the insets are returned unchanged.
        targetView.setPadding(systemInsets.left + this.paddingLeft, systemInsets.top + this.paddingTop, systemInsets.right + this.paddingRight, targetView.getPaddingBottom());
        return insets;
    }

    // Here paddingLeft holds the field width in bits, paddingTop counts reads
    // and paddingRight keeps the byte whose two halves are returned in turn.
    @Override
    public int readNibble() {
        FrameInfo frameInfo = (FrameInfo) this.target;
        int bits = this.paddingLeft;
        if (bits == 8) {
            return frameInfo.readUnsignedByte();
        }
        if (bits == 16) {
            return frameInfo.readUnsignedShort();
        }
        int readCount = this.paddingTop;
        this.paddingTop = readCount + 1;
        // Even reads fetch a new byte and return its high half, and odd reads return the low half
        // of that same byte: a byte 0xA7 yields 10, then 7.
        if (readCount % 2 == 0) {
            int value = frameInfo.readUnsignedByte();
            this.paddingRight = value;
            return (value & 0xf0) >> 4;
        }
        return this.paddingRight & 0xf;
    }

    // Ring buffer read: height is the head index, paddingRight the index mask
    // and paddingTop the number of stored values.
    public long readLong() {
        int remaining = this.paddingTop;
        if (remaining == 0) {
            throw new NoSuchElementException();
        }
        long[] values = (long[]) this.target;
        int index = this.height;
        long value = values[index];
        // The mask wraps the head: with capacity 8 and mask 7, index 7 advances to 0.
        this.height = (index + 1) & this.paddingRight;
        this.paddingTop = remaining - 1;
        return value;
    }
}
