package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class EdgeToEdgeStyle implements SystemBarStyler {
    @Override // unnamed.SystemBarStyler
    public void applySystemBarStyle(ThemeSet themeSet, ThemeSet themeSet2, Window window, View view, boolean z2, boolean z3) {
        // Content is laid out behind fully transparent status and navigation bars.
        WindowUtils.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        WindowBarHelper.setStatusBarTransparent(window);
        WindowBarHelper.setNavigationBarTransparent(window);
        InsetsHelper insetsHelper = new InsetsHelper(view);
        int sdkInt = Build.VERSION.SDK_INT;
        InsetsControllerImpl controller;
        // The controller is chosen by API level: 35 and up, 30 to 34, 26 to 29, below 26.
        if (sdkInt >= 35) {
            controller = new EdgeToEdge35(window, insetsHelper);
        } else if (sdkInt >= 30) {
            controller = new EdgeToEdge30(window, insetsHelper);
        } else if (sdkInt >= 26) {
            controller = new EdgeToEdge26(window, insetsHelper);
        } else {
            controller = new EdgeToEdgeLegacy(window, insetsHelper);
        }
        controller.setLightStatusBars(!z2);
        controller.setLightNavigationBars(!z3);
    }
}
