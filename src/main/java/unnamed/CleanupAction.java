package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * The callback of the ringtone picker's activity result.
 */
public interface CleanupAction extends ActivityResultCallback<ActivityResult> {
    /** @param result the picker's {@link ActivityResult} */
    void onRingtonePicked(Object result);

    @Override
    default void onActivityResult(ActivityResult result) {
        onRingtonePicked(result);
    }
}
