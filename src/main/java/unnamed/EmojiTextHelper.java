package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

/**
 * While ClientHost.instance is null, every call passes through unchanged.
 */
public final class EmojiTextHelper extends ThemeUtils {

    public final TextViewHelper helper;

    public EmojiTextHelper(TextView textView) {
        this.helper = new TextViewHelper(textView);
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] inputFilters) {
        if (!(ClientHost.instance != null)) {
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
        if (!(ClientHost.instance != null)) {
            return;
        }
        helper.setAllCaps(z);
    }

    @Override
    public final void setEnabled(boolean z) {
        if (!(ClientHost.instance != null)) {
            // The flag is still stored while passing through, so isEnabled reports it.
            helper.enabled = z;
        } else {
            helper.setEnabled(z);
        }
    }

    @Override
    public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        if (!(ClientHost.instance != null)) {
            return transformationMethod;
        }
        return helper.wrapTransformationMethod(transformationMethod);
    }
}
