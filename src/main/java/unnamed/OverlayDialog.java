/*
 * Contract for a dialog exposing its ListView, visibility, show and dismiss.
 */
package unnamed;

import android.widget.ListView;

public interface OverlayDialog {
    ListView getController();

    boolean isShowing();

    void show();

    void dismiss();
}
