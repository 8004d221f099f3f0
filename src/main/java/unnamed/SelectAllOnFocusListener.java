/*
 * Selects all text in one of a TimeInputFragment's two inputs when that input gains focus.
 */
package unnamed;

import android.view.View;

public final class SelectAllOnFocusListener implements View.OnFocusChangeListener {
    public final TimeInputFragment fragment;
    public final int targetIndex;

    public SelectAllOnFocusListener(TimeInputFragment timeInputFragment, int targetIndex) {
        this.targetIndex = targetIndex;
        this.fragment = timeInputFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int index = this.targetIndex;
        TimeInputFragment timeInputFragment = this.fragment;
        // targetIndex 0 means firstInput and any other value means secondInput. Losing focus
        // leaves the selection unchanged. The fragment's binding is read at focus time, so it must
        // exist by then.
        switch (index) {
            case 0:
                if (hasFocus) {
                    timeInputFragment.binding.firstInput.selectAll();
                    return;
                }
                return;
            default:
                if (hasFocus) {
                    timeInputFragment.binding.secondInput.selectAll();
                    return;
                }
                return;
        }
    }
}
