/*
 * Gives each thread one TaskEventLoop, creating a ThreadEventLoop for the calling thread on first
 * use and returning that same loop on later calls.
 */
package unnamed;

public abstract class CurrentThreadHolder {
    public static final ThreadLocal holders = new ThreadLocal();

    public static TaskEventLoop current() {
        ThreadLocal threadLocal = holders;
        TaskEventLoop loop = (TaskEventLoop) threadLocal.get();
        if (loop == null) {
            loop = new ThreadEventLoop(Thread.currentThread());
            threadLocal.set(loop);
        }
        return loop;
    }
}
