/*
 * Runnable that the list fragment posts, with its behaviour chosen by the mode given at
 * construction. Mode 0 reads the host's binding and compares the list's scroll range with the
 * height left below the app bar. From that it either lets the header scroll off or pins the header
 * and expands the bar. Any other mode refreshes the host through update(), but only while the
 * fragment is added.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarScrollRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 adjusts the header's scroll flags, and any other value
     * refreshes the host.
     */
    public final int mode;
    public final AppBarListFragment host;

    public AppBarScrollRunnable(AppBarListFragment fragmentDataBindingComponent, int i) {
        this.mode = i;
        this.host = fragmentDataBindingComponent;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AppBarListBinding bottomSheetPersistentHeaderBinding = this.host.binding;
                // Does nothing when the host has no binding or the binding has no app bar.
                if (bottomSheetPersistentHeaderBinding != null && (AppBarLayout) bottomSheetPersistentHeaderBinding.appBar != null) {
                    ViewGroup.LayoutParams giphyMediaPersistentHeaderParams = ((LinearLayout) ((PickerBinding) bottomSheetPersistentHeaderBinding.header).root).getLayoutParams();
                    // Scroll flags exist only on AppBarLayout.LayoutParams, so a header whose
                    // params are of another type is left as it is.
                    if (giphyMediaPersistentHeaderParams instanceof AppBarLayout.LayoutParams) {
                        AppBarLayout.LayoutParams scrollingViewBehavior = (AppBarLayout.LayoutParams) giphyMediaPersistentHeaderParams;
                        // The header only scrolls away when the list is taller than the space below the app bar.
                        boolean enableScroll = ((View) this.host.binding.container).getHeight() - ((AppBarLayout) this.host.binding.appBar).getHeight() < ((RecyclerView) this.host.binding.recyclerView).computeVerticalScrollRange();
                        // Example: a container of 1000 px, an app bar of 200 px and a list range
                        // of 900 px give 800 < 900, so the flags become 5. A range of 700 px gives
                        // 0.
                        int selectedFlag = enableScroll ? 5 : 0;
                        // The flags are written, and the params set back on the header, only when
                        // they differ, so repeated runs with the same sizes cause no relayout.
                        if (scrollingViewBehavior.getScrollFlags() != selectedFlag) {
                            scrollingViewBehavior.setScrollFlags(selectedFlag);
                            ((LinearLayout) ((PickerBinding) this.host.binding.header).root).setLayoutParams(scrollingViewBehavior);
                            // When scrolling is switched off, the app bar is expanded with
                            // animation so that the header is shown in full.
                            if (!enableScroll) {
                                AppBarLayout appBar = (AppBarLayout) this.host.binding.appBar;
                                if (appBar != null) {
                                    appBar.setExpanded(true, true);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // The refresh runs only while the fragment is added.
                if (this.host.isAdded()) {
                    this.host.update();
                    return;
                }
                return;
        }
    }
}
