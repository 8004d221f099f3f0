/*
 * Two parallel arrays of zone labels and ids; index i of one pairs with index i of the other.
 */
package unnamed;

/**
 * The time zones of the picker as two parallel arrays: names[i] is the label of ids[i].
 */
public final class TimeZoneList {

    public final CharSequence[] names;
    public final CharSequence[] ids;

    public TimeZoneList(CharSequence[] names, CharSequence[] ids) {
        this.names = names;
        this.ids = ids;
    }
}
