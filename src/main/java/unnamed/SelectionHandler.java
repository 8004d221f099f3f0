/*
 * A single callback that receives the position of the picked row.
 */
package unnamed;

/**
 * Told which list position the user picked.
 */
public interface SelectionHandler {
    void onSelected(int position);
}
