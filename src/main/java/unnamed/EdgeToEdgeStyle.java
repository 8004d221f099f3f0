/*
 * Makes a window draw edge to edge: content lays out behind the system bars, both bars become
 * fully transparent with no contrast scrim, and bar icons are dark when z2 (status bar) or z3
 * (navigation bar) is false and light when it is true.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class EdgeToEdgeStyle implements SystemBarStyler {
    @Override // unnamed.SystemBarStyler
    public void applySystemBarStyle(ThemeSet themeSet, ThemeSet themeSet2, Window window, View view, boolean z2, boolean z3) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
        // The controller fits the API level: 35 and up, 30 to 34, 26 to 29, below 26.
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
        controller.setAppearanceLightStatusBars(!z2);
        controller.setAppearanceLightNavigationBars(!z3);
    }
}
