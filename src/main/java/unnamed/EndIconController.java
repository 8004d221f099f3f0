/*
 * A plain holder; iconState follows the same 1-checked convention as
 * DurationFormatter.refreshIconState.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

/**
 * Material text field end icon: the icon view and its checked state (1 checked, 0 not).
 */
public class EndIconController {
    public CheckableImageButton endIconView;
    public int iconState;
}
