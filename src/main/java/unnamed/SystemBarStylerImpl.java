/*
 * Turns off system window fitting so content draws behind the bars, then colors them. The status
 * bar takes its color from the first ThemeSet by isLightModeActive, and the navigation bar from
 * the second ThemeSet by isRtl. Each bar's light-appearance flag is the negation of its boolean,
 * so true picks lightColor with light appearance off.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class SystemBarStylerImpl implements SystemBarStyler {

    @Override
    public void applySystemBarStyle(ThemeSet lightThemeColorSetup, ThemeSet darkThemeColorSetup, Window window, View view, boolean isLightModeActive, boolean isRtl) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(isLightModeActive ? lightThemeColorSetup.lightColor : lightThemeColorSetup.darkColor);

        window.setNavigationBarColor(isRtl ? darkThemeColorSetup.lightColor : darkThemeColorSetup.darkColor);

        // The controller fits the API level, from the newest one the device supports down.
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, view);
        windowInsetsController.setAppearanceLightStatusBars(!isLightModeActive);
        windowInsetsController.setAppearanceLightNavigationBars(!isRtl);
    }
}
