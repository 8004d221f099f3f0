package unnamed;

/**
 * Material SnackbarManager.Callback (not public in the library): the snackbar a
 * {@link WeakTargetHolder} stands for.
 */
public interface Target {
}
