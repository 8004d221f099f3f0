/*
 * Holds app-wide constants: the default set of visible tabs, the locale's first weekday as a
 * string, fixed ARGB colors, and a helper for a theme color attribute. All fields are computed
 * once when the class loads, so firstDayOfWeek does not follow later locale changes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class AlarmConstants {
    /**
     * The set is unmodifiable, so adding or removing a tab throws UnsupportedOperationException;
     * the raw Set type gives no element type checking.
     */
    public static final Set defaultVisibleTabs = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("alarm", "clock", "timer", "stopwatch")));

    // First day of the week of the default locale
    public static final String firstDayOfWeek = String.valueOf(Calendar.getInstance().getFirstDayOfWeek());

    /**
     * The strings are ARGB, so the first two hex digits are alpha; the 80 prefix gives
     * half-transparent white and FF gives opaque colors.
     */
    public static final int colorTextPrimary = Color.parseColor("#FF191C1E");
    public static final int colorSurface = Color.parseColor("#FF2E3337");
    public static final int colorOverlayLight = Color.parseColor("#80FFFFFF");
    public static final int colorDividerLight = Color.parseColor("#80FFFFFF");
    public static final int colorWhite = Color.parseColor("#FFFFFFFF");         // Pure white

    public static final int colorHintLight = Color.parseColor("#80FFFFFF");

    public static final int colorGreen = Color.parseColor("#FF99CC00");
    public static final int colorAmber = Color.parseColor("#FFFFBB33");
    public static final int colorRed = Color.parseColor("#FFFF4444");
    public static final int colorPurple = Color.parseColor("#FFAA66CC");
    public static final int colorGrayMuted = Color.parseColor("#BF888888");

    public static final int colorScrim = Color.parseColor("#70000000");   // Semi-transparent black

    /**
     * Color.BLACK is passed to SdkVersion.resolveColor as its default-value argument, alongside
     * the attribute id.
     */
    public static int resolveThemeColor(Context context) {
        return SdkVersion.resolveColor(context, 2130968879, Color.BLACK);
    }
}
