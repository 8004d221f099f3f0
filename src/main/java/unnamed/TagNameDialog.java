package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The view of the tag dialog: a hint, the name's input with its character counter, and the tag's
 * colour.
 */
public class TagNameDialog extends LinearLayout implements ColorSource {
    public final TextView hintView;
    public final EditText input;
    public final TextView counterView;
    private int color;

    public TagNameDialog(Context context) {
        super(context);
        setOrientation(VERTICAL);
        hintView = new TextView(context);
        input = new EditText(context);
        counterView = new TextView(context);
        addView(hintView);
        addView(input);
        addView(counterView);
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }
}
