package unnamed;

/**
 * Something on a screen that shows the state of the app's permissions or settings.
 */
public interface AppStateListener {
}
