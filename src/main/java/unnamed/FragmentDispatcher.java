/*
 * Abstract hooks a host calls to forward configuration, memory and window mode changes to a
 * fragment manager; implementations supply all behaviour, including what recursive does.
 */
package unnamed;

/**
 * androidx.fragment FragmentManager as its host listeners call it (the library keeps these
 * package-private): whether its parent is added, and the dispatch of configuration changes, low
 * memory, picture-in-picture and multi-window changes to its fragments.
 */
public abstract class FragmentDispatcher {
    public abstract boolean isParentAdded();

    public abstract void dispatchConfigurationChanged(boolean recursive);

    public abstract void dispatchLowMemory(boolean recursive);

    public abstract void dispatchPictureInPictureModeChanged(boolean recursive);

    public abstract void dispatchMultiWindowModeChanged(boolean recursive);
}
