/*
 * A subclass overrides only the hooks its mode needs. The rest keep these inert defaults: no style
 * or icon, null listeners, every input type accepted, no popup shown, and empty setup and teardown
 * steps.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Material text field: the behaviour behind one end icon mode (dropdown, password toggle...).
 * The defaults do nothing.
 */
public abstract class EndIconDelegateBase {
    public final TextInputLayout textInputLayout;
    public final EndIconLayout host;
    public final Context context;
    public final CheckableImageButton endIconView;

    /**
     * Copies the host's layout, context and icon view once. The host must already hold its
     * endIconView when a delegate is built, since the copy is final and later changes are not
     * seen.
     */
    public EndIconDelegateBase(EndIconLayout host) {
        this.host = host;
        this.textInputLayout = host.textInputLayout;
        this.context = host.getContext();
        this.endIconView = host.endIconView;
    }

    /** Called after the edit text's text changed. */
    public void dismissDropdown() {
    }

    /**
     * 0 is never a valid resource id, so it stands for none.
     */
    public int getDefaultStyleRes() {
        return 0;
    }

    public int getIconDrawableRes() {
        return 0;
    }

    /**
     * null means the mode adds no focus listener; likewise for the click and touch-exploration
     * listeners below.
     */
    public View.OnFocusChangeListener getFocusChangeListener() {
        return null;
    }

    public View.OnClickListener getEndIconClickListener() {
        return null;
    }

    public AccessibilityManager.TouchExplorationStateChangeListener getTouchExplorationListener() {
        return null;
    }

    /**
     * true accepts any input type, so only a mode that restricts input needs to override this.
     */
    public boolean isInputTypeValid(int inputType) {
        return true;
    }

    /**
     * false by default, since the base mode has no popup.
     */
    public boolean isDropdownPopupVisible() {
        return false;
    }

    public void setUpEditText(EditText editText) {
    }

    public void initNodeInfo(AccessibilityNodeInfoCompat info) {
    }

    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    /** Called when the mode is set up, before the edit text is attached. */
    public void createAnimators() {
    }

    /** Called when the mode is torn down. */
    public void clearListeners() {
    }
}
