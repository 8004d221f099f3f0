/*
 * A vertical view for naming and colouring a tag. It stacks a hint, a single-line name input, a
 * live character counter and a row of equal-width colour swatches. Tapping a swatch calls
 * setColor, which records the colour and fades every swatch except the matching one. getColor
 * returns the stored colour for callers that read the dialog's result.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The view of the tag dialog: a hint, the name's input with its character counter, and the tag's
 * colour, picked among ColorPickerDialog's colours (the picked swatch shows fully, the others
 * faded).
 */
public class TagNameDialog extends LinearLayout implements ColorSource {
    public final TextView hintView;
    public final EditText input;
    public final TextView counterView;
    private final LinearLayout swatches;
    private int color;

    public TagNameDialog(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Sixteen density-independent pixels are converted to pixels, e.g. 32 px at density 2. The
        // same value also sizes the swatches below.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, 0);
        hintView = new TextView(context);
        input = new EditText(context);
        input.setSingleLine(true);
        counterView = new TextView(context);
        swatches = new LinearLayout(context);
        addView(hintView);
        addView(input);
        addView(counterView);
        addView(swatches);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is written only after an edit, e.g. "5/" followed by the limit.
                // Until the first change it shows no text.
                counterView.setText(s.length() + "/" + InputFilterHolder.MAX_LENGTH);
            }
        });
        for (int swatchColor : ColorPickerDialog.PRESET_COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(swatchColor);
            swatch.setTag(swatchColor);
            // Each lambda captures the colour of its own loop iteration, so every swatch selects
            // its own colour.
            swatch.setOnClickListener(v -> setColor(swatchColor));
            // A width of 0 with weight 1 splits the row evenly among the swatches. Each one is
            // twice the padding tall, e.g. 64 px at density 2.
            LayoutParams params = new LayoutParams(0, padding * 2, 1);
            params.setMargins(2, padding / 2, 2, padding / 2);
            swatches.addView(swatch, params);
        }
    }

    public void setColor(int color) {
        this.color = color;
        for (int i = 0; i < swatches.getChildCount(); i++) {
            View swatch = swatches.getChildAt(i);
            // A swatch matches when its tagged colour equals the given colour with its alpha byte
            // forced to 0xFF. The Integer is unboxed, so the values are compared numerically.
            swatch.setAlpha((Integer) swatch.getTag() == (color | 0xFF000000) ? 1f : 0.3f);
        }
    }

    @Override
    public int getColor() {
        // This returns the colour exactly as it was passed to setColor, without the forced alpha.
        return color;
    }
}
