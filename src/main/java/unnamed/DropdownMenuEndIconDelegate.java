package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.motion.MotionUtils;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Delegate responsible for handling the "end icon" in a Material TextInputLayout
 * when used as a dropdown menu. This includes managing click interactions, focus behavior,
 * accessibility support, and animations to open/close the dropdown popup.
 */
public final class DropdownMenuEndIconDelegate extends EndIconDelegateBase {
    /**
     * Duration of the animator running from 0 to 1.
     */
    public final int fadeInDuration;

    /**
     * Duration of the animator running from 1 to 0.
     */
    public final int fadeOutDuration;

    /**
     * Interpolator used for dropdown arrow animations.
     */
    public final TimeInterpolator animationInterpolator;

    /**
     * Animator running from 0 to 1.
     */
    public ValueAnimator fadeInAnimator;

    /**
     * Animator running from 1 to 0.
     */
    public ValueAnimator fadeOutAnimator;

    /**
     * Accessibility manager used to track accessibility state.
     */
    public AccessibilityManager accessibilityManager;

    /**
     * Linked {@link AutoCompleteTextView} instance.
     */
    public AutoCompleteTextView dropdownView;

    /**
     * Listener for when the dropdown end icon is clicked.
     */
    public final ClickActionListener endIconClickListener = new ClickActionListener(5, this);

    /**
     * Indicates whether the dropdown popup is currently visible.
     */
    public boolean dropdownPopupVisible;

    /**
     * Whether the linked EditText has focus.
     */
    public boolean editTextHasFocus;

    /**
     * Listener for handling focus changes on the linked EditText.
     */
    public final View.OnFocusChangeListener focusChangeListener = (view, hasFocus) -> {
        editTextHasFocus = hasFocus;
        endIconView.setChecked(dropdownPopupVisible);
        if (!hasFocus) {
            setEndIconChecked(false);
            dropdownPopupDirty = false;
        }
    };

    /**
     * Listener for responding to changes in touch exploration for accessibility.
     */
    public final AccessibilityManager.TouchExplorationStateChangeListener touchExplorationListener = enabled -> {
        // A read-only dropdown hides its end icon from touch exploration (2 is NO, 1 is YES).
        if (dropdownView != null && !ViewChecks.isEditable(dropdownView)) {
            endIconView.setImportantForAccessibility(enabled ? 2 : 1);
        }
    };

    /**
     * Set after an accessibility-triggered toggle so that a toggle following within 300 ms is skipped.
     */
    public boolean dropdownPopupDirty;

    /**
     * Uptime of the most recent accessibility-triggered toggle.
     * Initialized to {@link Long#MAX_VALUE} as an uninitialized sentinel value.
     */
    public long lastDropdownTouchTime = Long.MAX_VALUE;

    /**
     * Constructs the delegate and initializes animation durations and interpolators.
     *
     * @param host The {@link EndIconLayout} hosting this delegate.
     */
    public DropdownMenuEndIconDelegate(EndIconLayout host) {
        super(host);
        // Both durations resolve the same attribute; 67 and 50 are the respective defaults passed
        // in.
        fadeInDuration = MotionUtils.resolveThemeDuration(host.getContext(), 2130969549, 67);
        fadeOutDuration = MotionUtils.resolveThemeDuration(host.getContext(), 2130969549, 50);
        animationInterpolator = MotionUtils.resolveThemeInterpolator(
                host.getContext(),
                2130969558,
                AnimationUtils.LINEAR_INTERPOLATOR
        );
    }

    /**
     * Dismisses the dropdown while touch exploration is enabled, the view is editable
     * and the end icon has no focus, then posts a follow-up task to the dropdown view.
     */
    @Override
    public void dismissDropdown() {
        if (accessibilityManager.isTouchExplorationEnabled() &&
                ViewChecks.isEditable(dropdownView) &&
                !endIconView.hasFocus()) {
            dropdownView.dismissDropDown();
        }
        // The follow-up task is posted even when the dismissal above is skipped.
        dropdownView.post(new DispatchTask(26, this));
    }

    @Override
    public int getDefaultStyleRes() {
        return 2131952312;
    }

    @Override
    public int getIconDrawableRes() {
        return 2131231122;
    }

    @Override
    public View.OnFocusChangeListener getFocusChangeListener() {
        return focusChangeListener;
    }

    @Override
    public View.OnClickListener getEndIconClickListener() {
        return endIconClickListener;
    }

    @Override
    public AccessibilityManager.TouchExplorationStateChangeListener getTouchExplorationListener() {
        return touchExplorationListener;
    }

    @Override
    public boolean isInputTypeValid(int inputType) {
        // Any nonzero input type is accepted; only 0 is rejected.
        return inputType != 0;
    }

    @Override
    public boolean isDropdownPopupVisible() {
        return dropdownPopupVisible;
    }

    @Override
    public void setUpEditText(EditText editText) {
        if (!(editText instanceof AutoCompleteTextView)) {
            throw new RuntimeException("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
        } else {
            dropdownView = (AutoCompleteTextView)editText;
            // A tap toggles the popup; the time is kept so that the click that follows is skipped.
            dropdownView.setOnTouchListener((view, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    toggleDropdown();
                    dropdownPopupDirty = true;
                    lastDropdownTouchTime = SystemClock.uptimeMillis();
                }
                return false;
            });
            dropdownView.setOnDismissListener(() -> {
                dropdownPopupDirty = true;
                lastDropdownTouchTime = SystemClock.uptimeMillis();
                setEndIconChecked(false);
            });
            dropdownView.setThreshold(0);
            TextInputLayout layout = this.textInputLayout;
            layout.setErrorIconDrawable(null);
            // Relies on createAnimators having set accessibilityManager first. With input type 0
            // and touch exploration on, importance 2 (IMPORTANT_FOR_ACCESSIBILITY_NO) hides the
            // end icon from accessibility services.
            if (editText.getInputType() == 0 && accessibilityManager.isTouchExplorationEnabled()) {
                endIconView.setImportantForAccessibility(2);
            }

            layout.setEndIconVisible(true);
        }
    }

    @Override
    public void initNodeInfo(AccessibilityNodeInfoCompat info) {
        // A non-editable dropdown reports itself as a Spinner.
        if (!ViewChecks.isEditable(dropdownView)) {
            info.setClassName(Spinner.class.getName());
        }
        // Before API 26 the compat node reads the hint-showing state from a boolean property.
        if (info.isShowingHintText()) {
            info.setHintText(null);
        }
    }

    /**
     * Handles accessibility event logic for the dropdown view.
     * Toggles the dropdown on clicks, and on focus events while the popup
     * should be visible but is not showing.
     *
     * @param ev The received {@link AccessibilityEvent}.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent ev) {
        // Ignored while accessibility is off or the field is editable.
        if (!accessibilityManager.isEnabled() || ViewChecks.isEditable(dropdownView)) {
            return;
        }
        // Focus events toggle only when the stored state says open but the popup is not showing,
        // so the popup is reopened.
        boolean shouldToggle = (ev.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
                || ev.getEventType() == AccessibilityEvent.TYPE_VIEW_FOCUSED)
                && dropdownPopupVisible && !dropdownView.isPopupShowing();

        if (ev.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED || shouldToggle) {
            toggleDropdown();
            // Recording the time lets toggleDropdown skip one toggle arriving within 300 ms of
            // this one.
            dropdownPopupDirty = true;
            lastDropdownTouchTime = SystemClock.uptimeMillis();
        }
    }

    /**
     * Creates and initializes the end icon animators.
     */
    @Override
    public void createAnimators() {
        ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
        anim.setInterpolator(animationInterpolator);
        anim.setDuration(fadeInDuration);
        anim.addUpdateListener(animation -> endIconView.setAlpha((float) animation.getAnimatedValue()));
        fadeInAnimator = anim;

        ValueAnimator anim2 = ValueAnimator.ofFloat(1.0f, 0.0f);
        anim2.setInterpolator(animationInterpolator);
        anim2.setDuration(fadeOutDuration);
        anim2.addUpdateListener(animation -> endIconView.setAlpha((float) animation.getAnimatedValue()));
        fadeOutAnimator = anim2;
        // Only the 1-to-0 animator gets this listener.
        // Once faded out, the icon takes its new checked state and fades back in.
        anim2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                endIconView.setChecked(dropdownPopupVisible);
                fadeInAnimator.start();
            }
        });

        // accessibilityManager is assigned only here. dismissDropdown, setUpEditText and
        // onAccessibilityEvent dereference it, so this must run before them.
        accessibilityManager = (AccessibilityManager)context.getSystemService("accessibility");
    }

    @Override
    public void clearListeners() {
        View view = dropdownView;
        // dropdownView stays null until setUpEditText has run.
        if (view != null) {
            view.setOnTouchListener(null);
            dropdownView.setOnDismissListener(null);
        }
    }

    /**
     * Updates the checked state of the end icon.
     * If the state has changed, it cancels the 0-to-1 animator and starts the 1-to-0 animator.
     *
     * @param checked Whether the icon should be shown in "checked" (open) mode.
     */
    public void setEndIconChecked(boolean checked) {
        // An unchanged state leaves the animators alone. Both directions cancel the 0-to-1
        // animator and start the 1-to-0 one, which requires createAnimators to have run.
        if (dropdownPopupVisible != checked) {
            dropdownPopupVisible = checked;
            fadeInAnimator.cancel();
            fadeOutAnimator.start();
        }
    }

    /**
     * Toggles the dropdown popup visibility based on the current state.
     * Does nothing when no dropdown view is attached, and skips one toggle
     * that follows an accessibility-triggered toggle within 300 ms.
     */
    public void toggleDropdown() {
        if (dropdownView == null) {
            return;
        }
        // With the initial Long.MAX_VALUE the difference is negative, so the flag is cleared.
        // Example: an accessibility toggle at 1000 and a call at 1200 give 200, so this call is
        // skipped. A call at 1400 gives 400, so the flag is cleared and the toggle goes ahead.
        long a = SystemClock.uptimeMillis() - lastDropdownTouchTime;
        if (a < 0 || a > 300) {
            dropdownPopupDirty = false;
        }
        if (dropdownPopupDirty) {
            dropdownPopupDirty = false;
            return;
        }
        setEndIconChecked(!dropdownPopupVisible);
        // Reads the state after the flip above; opening requests focus before showing the list.
        if (dropdownPopupVisible) {
            dropdownView.requestFocus();
            dropdownView.showDropDown();
        } else {
            dropdownView.dismissDropDown();
        }
    }
}
