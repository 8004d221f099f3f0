package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

import java.util.Objects;

/**
 * The status bar takes the dark color when bl is set and the light one otherwise. The navigation
 * bar always uses the dark color.
 */
public final class SystemBarStyler2
implements SystemBarStyler {
    @Override
    public void applySystemBarStyle(ThemeSet statusBarStyle, ThemeSet navigationBarStyle, Window window, View view, boolean bl, boolean bl2) {
        Objects.requireNonNull(statusBarStyle);
        Objects.requireNonNull(navigationBarStyle);
        Objects.requireNonNull(window);
        Objects.requireNonNull(view);
        WindowUtils.setFitsSystemWindows(window, false);
        window.setStatusBarColor(bl ? statusBarStyle.darkColor : statusBarStyle.lightColor);
        window.setNavigationBarColor(navigationBarStyle.darkColor);
        InsetsHelper insetsHelper = new InsetsHelper(view);
        // The controller is chosen by API level: 35, 30, 26, or older. Each gets the inverted bl,
        // so light status icons are requested only when bl is false.
        int n = Build.VERSION.SDK_INT;
        (n >= 35 ? new BarControllerApi35(window, insetsHelper)
                : n >= 30 ? new BarControllerApi30(window, insetsHelper)
                : n >= 26 ? new BarControllerApi26(window, insetsHelper)
                : new LegacyBarController(window, insetsHelper)).setLightStatusBars(!bl);
    }
}
