/*
 * Holds one constant log tag, built once when the class loads, by WorkManager's Logger from
 * "WorkerFactory".
 */
package unnamed;

import androidx.work.Logger;

/**
 * Log tag of the default WorkerFactory role of {@link VariantHelper}.
 */
public final class WorkerFactoryTags {
    public static final String TAG = Logger.tagWithPrefix("WorkerFactory");

    private WorkerFactoryTags() {
    }
}
