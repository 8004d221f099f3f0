/*
 * One close call ends the session; callers decide when to make it.
 */
package unnamed;

/**
 * A session that is closed once it is no longer used.
 */
public interface SessionHolder {
    void close();
}
