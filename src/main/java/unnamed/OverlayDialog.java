package unnamed;

/**
 * Callers check isShowing before show or dismiss to track visibility.
 */
public interface OverlayDialog {
    OverlayController getController();

    boolean isShowing();

    void show();

    void dismiss();
}
