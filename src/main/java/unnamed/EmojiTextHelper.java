/*
 * Forwards input filters, all-caps, enabled state and transformation wrapping to a TextViewHelper
 * once EmojiCompat is configured. isConfigured is checked on every call, so one instance starts
 * delegating as soon as configuration happens.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * While EmojiCompat is not configured, every call passes through unchanged.
 */
public final class EmojiTextHelper extends ThemeUtils {

    public final TextViewHelper helper;

    public EmojiTextHelper(TextView textView) {
        this.helper = new TextViewHelper(textView);
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] inputFilters) {
        if (!EmojiCompat.isConfigured()) {
            return inputFilters;
        }
        return helper.getFilters(inputFilters);
    }

    @Override
    public final boolean isEnabled() {
        return helper.enabled;
    }

    @Override
    public final void setAllCaps(boolean z) {
        if (!EmojiCompat.isConfigured()) {
            return;
        }
        helper.setAllCaps(z);
    }

    @Override
    public final void setEnabled(boolean z) {
        if (!EmojiCompat.isConfigured()) {
            // Before configuration, the flag is stored directly on the helper so that isEnabled
            // still reports it.
            helper.enabled = z;
        } else {
            helper.setEnabled(z);
        }
    }

    @Override
    public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        if (!EmojiCompat.isConfigured()) {
            return transformationMethod;
        }
        return helper.wrapTransformationMethod(transformationMethod);
    }
}
