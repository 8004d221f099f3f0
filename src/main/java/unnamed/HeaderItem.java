/*
 * Holds the string resource of a list section's title.
 */
package unnamed;

/**
 * A section title of the picker's list.
 */
public final class HeaderItem {
    public final int titleRes;

    public HeaderItem(int titleRes) {
        this.titleRes = titleRes;
    }
}
