/*
 * Abstract pending-value slot. pendingData starts at the NOT_SET sentinel, which identity
 * comparison tells apart from any posted value, including null. Subclasses supply setValue.
 */
package unnamed;

/**
 * A value posted to androidx LiveData from another thread: the part of LiveData (package-private
 * members) that DispatchRunnable case 17 reads and writes.
 */
public abstract class PendingLiveData {
    /** Marks that no value is pending. */
    public static final Object NOT_SET = new Object();
    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;

    public abstract void setValue(Object value);
}
