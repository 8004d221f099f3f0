/*
 * One class stands in for several holders. Each shape sets only its own fields, and the rest stay
 * null. The two constructors fill the lap-row and dialog shapes, and both write root. The handler
 * and rootNode shapes have no constructor and are set through their public fields.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * A merged holder: each user reads only the members of its own shape.
 */
public class PickerBinding {
    /**
     * Handler-holder shape: the android.os.Handler a HandlerExecutor (any kind but 0 and 1) posts to.
     */
    public Object handler;

    /**
     * Emoji-metadata shape: the root EmojiNode of the emoji trie.
     */
    public Object rootNode;

    /**
     * Dialog shape (VibrationStartDelayDialog): the scroll view at the layout root, the minutes
     * input, its layout and the "none" box.
     */
    public View root;
    /**
     * These fields are typed View, so readers cast back to the concrete widget they need.
     */
    public View input;
    public View inputLayout;
    public View checkBox;

    /**
     * Lap-row shape (ElapsedTimeAdapter): the row, its lap number, lap time and total time.
     */
    public View numberText;
    public View lapTimeText;
    public View totalTimeText;

    /**
     * Lap-row shape: input, inputLayout and checkBox stay null.
     */
    public PickerBinding(LinearLayout root, MaterialTextView numberText, MaterialTextView lapTimeText,
            MaterialTextView totalTimeText) {
        this.root = root;
        this.numberText = numberText;
        this.lapTimeText = lapTimeText;
        this.totalTimeText = totalTimeText;
    }

    /**
     * Dialog shape: the lap-time fields stay null, and checkBox accepts any TextView.
     */
    public PickerBinding(NestedScrollView root, TextInputEditText input, TextInputLayout inputLayout, TextView checkBox) {
        this.root = root;
        this.input = input;
        this.inputLayout = inputLayout;
        this.checkBox = checkBox;
    }
}
