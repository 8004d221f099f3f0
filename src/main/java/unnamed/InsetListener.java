/*
 * A callback for a view to apply its window insets, for example as padding.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/**
 * Receives the window insets dispatched to a view, so that it can pad itself (edge-to-edge).
 * Installed through ThemeUtils.setInsetsListener.
 */
public interface InsetListener {
    void applyInsets(View view, WindowInsetsCompat insets);
}
