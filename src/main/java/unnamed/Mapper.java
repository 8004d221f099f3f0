/*
 * One callback, updateDescription, that refreshes an icon's accessibility text.
 */
package unnamed;

/**
 * Material end icon: refreshes the icon's accessibility description after its state changed.
 */
public interface Mapper {
    void updateDescription();
}
