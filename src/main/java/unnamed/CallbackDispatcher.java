/*
 * Chooses its behaviour from kind when it receives a typeface result. Kind 0 forwards the result
 * to a ResultReceiver and replaces a null value with a TypefaceResult built with -3. Any other
 * kind takes the list of consumers stored under a string key in RequestCache.pendingCallbacks and
 * hands the same result to each of them.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Consumer;

import java.util.ArrayList;

public final class CallbackDispatcher implements Consumer {

    public final int kind;
    // The result receiver for kind 0, otherwise the key of the pending request.
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                TypefaceResult result = (TypefaceResult) value;
                // The result receiver always gets a non-null result.
                if (result == null) {
                    result = new TypefaceResult(-3);
                }
                ((ResultReceiver) target).deliverResult(result);
                return;
            }

            default: {
                TypefaceResult result = (TypefaceResult) value;

                String cacheKey = (String) target;
                ArrayList<Consumer> contexts;
                // The list is taken and removed under the shared lock, so a second delivery for
                // the same key finds nothing and returns. The consumers are then called outside
                // the lock.
                synchronized (RequestCache.lock) {
                    SimpleArrayMap map = RequestCache.pendingCallbacks;
                    ArrayList<Consumer> builder = (ArrayList<Consumer>) map.get(cacheKey);
                    if (builder == null) {
                        return;
                    }
                    map.remove(cacheKey);
                    contexts = builder;
                }
                for (int i = 0; i < contexts.size(); ++i) {
                    contexts.get(i).accept(result);
                }
                return;
            }
        }
    }
}
