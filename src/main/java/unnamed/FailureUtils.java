/*
 * Returns the exception inside a Kotlin Result.Failure, or null for any other value, including
 * successes.
 */
package unnamed;

import java.io.Serializable;
import kotlin.Result;

public abstract class FailureUtils implements Serializable {
    public static final Throwable exceptionOf(Object obj) {
        if (obj instanceof Result.Failure) return ((Result.Failure) obj).exception;
        return null;
    }
}
