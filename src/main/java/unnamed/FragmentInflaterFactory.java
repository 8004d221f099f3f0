/*
 * Bare holder exposing a fragment manager field; it has no behaviour of its own.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * The layout inflater factory of a fragment manager, the part of androidx
 * FragmentLayoutInflaterFactory (not public) that AttachStateDispatcher reads.
 */
public class FragmentInflaterFactory {
    public FragmentManager fragmentManager;
}
