/*
 * Single callback, run once the dialog has removed the file.
 */
package unnamed;

/**
 * Told when the file of a font or image preference was removed from the pending-file dialog,
 * so the screen can refresh the preferences that depend on it.
 */
public interface FontSelectionCallback {
    void onDismiss();
}
