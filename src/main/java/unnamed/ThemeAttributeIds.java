/*
 * Holds constant int arrays of attribute ids, one array per set; each name gives its entry count.
 * Every array is in ascending order, with all ids from 16842754 upward placed before those from
 * 2130968620 upward. Several arrays share entries, and two hold identical contents. The arrays are
 * public and final, but their elements are not, so the constants stay as written only as long as
 * no caller writes into them.
 */
package unnamed;

public abstract class ThemeAttributeIds {

    /**
     * All six ids reappear in tenAttrs, which inserts 16843627 and 16843628 after the first three
     * and appends 2130969852 and 2130969853.
     */
    public static final int[] sixAttrs =
            new int[] {
                    16843247,
                    16843248,
                    16843249,
                    2130969011,
                    2130969843,
                    2130969844,
            };
    public static final int[] twelveAttrs =
            new int[] {
                    16843250,
                    16843251,
                    16843252,
                    16843253,
                    16843254,
                    16843255,
                    2130969004,
                    2130969005,
                    2130969006,
                    2130969010,
                    2130969593,
                    2130969658,
            };
    /**
     * Its only id is also the last entry of fiveAttrs.
     */
    public static final int[] singleAttr =
            new int[] {
                    2130970068,
            };
    /**
     * This is fourAttrs with 2130970068 appended, so indices 0 to 3 hold the same ids in both
     * arrays.
     */
    public static final int[] fiveAttrs =
            new int[] {
                    16842930,
                    16843256,
                    2130969071,
                    2130969072,
                    2130970068,
            };
    public static final int[] fourAttrs =
            new int[] {
                    16842930,
                    16843256,
                    2130969071,
                    2130969072,
            };
    /**
     * 16842994 also appears in quadAttrs and sevenAttrs.
     */
    public static final int[] thirtySixAttrs =
            new int[] {
                    16842754,
                    16842765,
                    16842766,
                    16842994,
                    16843233,
                    16843238,
                    16843240,
                    16843241,
                    16843242,
                    16843243,
                    16843244,
                    16843245,
                    16843246,
                    16843491,
                    16844124,
                    16844129,
                    2130968625,
                    2130968627,
                    2130968998,
                    2130969001,
                    2130969055,
                    2130969057,
                    2130969197,
                    2130969241,
                    2130969247,
                    2130969278,
                    2130969311,
                    2130969325,
                    2130969608,
                    2130969641,
                    2130969724,
                    2130969753,
                    2130969774,
                    2130969842,
                    2130969998,
                    2130970093,
            };
    public static final int[] quadAttrs =
            new int[] {
                    16842994,
                    16843049,
                    16843050,
                    2130968626,
            };
    public static final int[] tripleAttrs =
            new int[] {
                    16843239,
                    2130969271,
                    2130969609,
            };
    public static final int[] quadAttrsTwo =
            new int[] {
                    16843039,
                    16843040,
                    2130969509,
                    2130969514,
            };
    public static final int[] sevenAttrs =
            new int[] {
                    16842994,
                    16843062,
                    2130968620,
                    2130969521,
                    2130969721,
                    2130969762,
                    2130970064,
            };
    /**
     * Holds the six ids of sixAttrs plus four more, in ascending order.
     */
    public static final int[] tenAttrs =
            new int[] {
                    16843247,
                    16843248,
                    16843249,
                    16843627,
                    16843628,
                    2130969011,
                    2130969843,
                    2130969844,
                    2130969852,
                    2130969853,
            };
    /**
     * Has the same ten ids in the same order as tenAttrs, but it is a separate array object, so an
     * identity comparison between the two is false.
     */
    public static final int[] tenAttrsTwo =
            new int[] {
                    16843247,
                    16843248,
                    16843249,
                    16843627,
                    16843628,
                    2130969011,
                    2130969843,
                    2130969844,
                    2130969852,
                    2130969853,
            };
    public static final int[] pairAttrs =
            new int[] {
                    16843534,
                    2130969725,
            };
}
