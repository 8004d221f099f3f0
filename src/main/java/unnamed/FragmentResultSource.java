package unnamed;

import androidx.fragment.app.FragmentResultListener;

/**
 * A listener for the results that dialogs hand back through a FragmentManager.
 */
public interface FragmentResultSource extends FragmentResultListener {
}
