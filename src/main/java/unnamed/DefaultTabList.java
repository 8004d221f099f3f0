package unnamed;

public final class DefaultTabList extends EntryGroup {

    public DefaultTabList() {
        super();

        // The ordering is set before any entry is added.
        setOrdering(1);
        add(new ModeEntry(2));
        add(new PlainEntry());
        add(new ModeEntry(1));
    }

}
