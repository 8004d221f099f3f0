/*
 * Immutable record of an int id, a name and a string value; the constructor takes the id first.
 */
package unnamed;

public final class NamedEntry {

    public final String name;

    public final String value;

    public final int id;


    public NamedEntry(int id, String name, String value) {
        this.name = name;
        this.value = value;
        this.id = id;
    }
}
