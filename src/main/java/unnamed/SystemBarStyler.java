/*
 * One-method contract that receives two ThemeSet overrides, the window, the fullscreen view, and
 * flags for drawing behind the cutout and gesture insets.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/** Styler for a window's system bars. */
public interface SystemBarStyler {
  void applySystemBarStyle(
      ThemeSet systemBarBackgroundAnimationOverride,
      ThemeSet systemBarForegroundAnimationOverride,
      Window window,
      View fullscreenView,
      boolean behindCutout,
      boolean behindGestureInsets);
}
