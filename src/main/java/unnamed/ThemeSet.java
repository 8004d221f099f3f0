package unnamed;

/**
 * androidx.activity SystemBarStyle as the edge-to-edge stylers read it (its scrims are internal to
 * the library): the bar colour in light mode and in dark mode.
 */
public class ThemeSet {
    public int lightColor;
    public int darkColor;
}
