package unnamed;

/**
 * The picker row that adds a custom ringtone (ClickActionListener kind 8).
 */
public final class AddItem {
}
