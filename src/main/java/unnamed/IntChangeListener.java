/*
 * Lets an int callback listen to an app bar's offset, which is 0 when fully expanded and negative
 * as the bar collapses.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Told the vertical offset of an app bar; 0 means the bar is fully expanded.
 */
public interface IntChangeListener extends AppBarLayout.OnOffsetChangedListener {

    void onChanged(int value);

    @Override
    default void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The default forwards only the offset, so an implementer writes just onChanged.
        onChanged(verticalOffset);
    }
}
