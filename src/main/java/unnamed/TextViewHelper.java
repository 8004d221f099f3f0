/*
 * Emoji helper for one text view that keeps its enabled setting as a public field, alongside the
 * filter and transformation hooks it inherits.
 */
package unnamed;

import android.widget.TextView;

/**
 * emoji2 EmojiTextViewHelper.HelperInternal19 (not public in the library): the emoji helper of a
 * text view once EmojiCompat is set up, which emoji2 runs when the app runs; enabled is its
 * setting.
 */
public class TextViewHelper extends ThemeUtils {
    public boolean enabled;

    public TextViewHelper(TextView textView) {
    }
}
