package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class SystemBarStylerImpl implements SystemBarStyler {

    /**
     * Status bar colour and icons follow isLightModeActive and the first set; navigation bar
     * colour and icons follow isRtl and the second set. The icon flag is the inverse of the chosen
     * flag.
     */
    @Override
    public void applySystemBarStyle(ThemeSet lightThemeColorSetup, ThemeSet darkThemeColorSetup, Window window, View view, boolean isLightModeActive, boolean isRtl) {
        WindowUtils.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(isLightModeActive ? lightThemeColorSetup.lightColor : lightThemeColorSetup.darkColor);

        window.setNavigationBarColor(isRtl ? darkThemeColorSetup.lightColor : darkThemeColorSetup.darkColor);

        InsetsHelper insetsHelper = new InsetsHelper(view);
        int sdkInt = Build.VERSION.SDK_INT;
        FragmentUtils windowInsetsController;
        // Checks run from the highest API down, so each device gets the newest controller it
        // supports.
        if (sdkInt >= 35) {
            windowInsetsController = new InsetsControllerApi35(window, insetsHelper);
        } else if (sdkInt >= 30) {
            windowInsetsController = new InsetsControllerApi30(window, insetsHelper);
        } else if (sdkInt >= 26) {
            windowInsetsController = new InsetsControllerApi26(window, insetsHelper);
        } else {
            windowInsetsController = new InsetsControllerLegacy(window, insetsHelper);
        }
        windowInsetsController.setLightStatusBars(!isLightModeActive);
        windowInsetsController.setLightNavigationBars(!isRtl);
    }
}
