/*
 * Holds one static array of twelve int ids; their order fixes each one's index.
 */
package unnamed;

public abstract class StyleAttrs {
	public static final int[] ATTRS = new int[]{16842948, 16842987, 16842993, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969328, 2130969700, 2130969782, 2130969797};
}
