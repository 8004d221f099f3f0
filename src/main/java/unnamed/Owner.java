/*
 * Checked exception that keeps its message and cause; PlayerMessage.Target.handleMessage declares
 * it.
 */
package unnamed;

/**
 * media3 ExoPlaybackException, reduced: a failure while playing, raised by a renderer or by the
 * target of a player message.
 */
public class Owner extends Exception {
    public Owner(String message, Throwable cause) {
        super(message, cause);
    }
}
