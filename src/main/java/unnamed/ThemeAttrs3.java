/*
 * Holds one constant array of six integer attribute identifiers.
 */
package unnamed;

public abstract class ThemeAttrs3 {

    public static final int[] themeAttrNames = {16842927, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646};
}
