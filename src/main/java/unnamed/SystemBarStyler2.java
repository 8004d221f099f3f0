package unnamed;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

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
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(bl ? statusBarStyle.darkColor : statusBarStyle.lightColor);
        window.setNavigationBarColor(navigationBarStyle.darkColor);
        // The controller fits the API level: 35, 30, 26, or older. It gets the inverted bl, so
        // light status icons are requested only when bl is false.
        new WindowInsetsControllerCompat(window, view).setAppearanceLightStatusBars(!bl);
    }
}
