/*
 * Passes the context and XML attributes straight to AppCompatTextView, so it inflates and behaves
 * exactly like that view in layouts.
 */
package com.best.deskclock.uicomponents;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text size fits its width.
 */
public class AutoSizingTextView extends AppCompatTextView {
    public AutoSizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
