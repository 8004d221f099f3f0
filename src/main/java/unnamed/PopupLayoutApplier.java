/*
 * Lays out a preference popup. applyInsets pads the view by the left, top and right insets of mask
 * 647 and gives the host's RecyclerView 10 dp of top padding, with 10 dp plus the bottom inset at
 * the bottom. onDialogShown attaches a dismiss callback of kind 1 bound to the host.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public final class PopupLayoutApplier implements InsetListener, DialogConfigurator {
    public final PreferenceFragmentBase popupHost;

    public PopupLayoutApplier(PreferenceFragmentBase popupHost) {
        this.popupHost = popupHost;
    }

    @Override
    public void applyInsets(View view, WindowInsetsCompat windowInsets) {
        Insets safeGesturesInsetsFor = windowInsets.getInsets(647);
        // The view's bottom padding stays 0 because the bottom inset is added to the list's
        // padding instead.
        view.setPadding(safeGesturesInsetsFor.left, safeGesturesInsetsFor.top, safeGesturesInsetsFor.right, 0);
        PreferenceFragmentBase popupHost = this.popupHost;
        float f = 10.0f;
        // Converts 10 dp to pixels with the host's display metrics, since unit 1 is dip. For
        // example, this gives 20 px at density 2.
        int applyDimension = (int) TypedValue.applyDimension(1, f, popupHost.displayMetrics);
        popupHost.recyclerView.setPadding(0, applyDimension, 0, applyDimension + safeGesturesInsetsFor.bottom);
    }

    @Override
    public void onDialogShown(AlertDialog dialog) {
        dialog.setOnDismissListener(new DismissCallback(1, popupHost));
    }
}
