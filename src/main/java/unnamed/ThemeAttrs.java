/*
 * Holds two constant arrays of attribute resource ids: five in styleAttrs and one in colorAttrs.
 */
package unnamed;

public abstract class ThemeAttrs
{
    public static final int[] styleAttrs={
        2130968902,
            2130968903,
            2130968904,
            2130968905,
        2130968906
    };
    public static final int[] colorAttrs={
            2130969684
    };
}
