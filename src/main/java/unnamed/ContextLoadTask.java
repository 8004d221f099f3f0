package unnamed;

import android.content.Context;

import androidx.core.provider.FontRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Runs RequestCache.load with either one request or a list of requests, chosen by mode.
 */
public final class ContextLoadTask implements Callable
{
    public final int mode;
    public final String source;
    public final Context context;
    public final Object parameter;
    public final int style;

    public ContextLoadTask(String source, Context context, Object parameter, int style, int mode)
    {
        this.mode = mode;
        this.source = source;
        this.context = context;
        this.parameter = parameter;
        this.style = style;
    }

    @Override
    public final Object call()
    {
        switch (mode)
        {
            // Any mode other than 0 expects parameter to be a List; any failure, including a wrong
            // type, yields TypefaceResult(-3) instead of throwing.
            default:
                try
                {
                    return RequestCache.load(source, context, (List) parameter, style);
                }
                catch (Throwable e)
                {
                    return new TypefaceResult(-3);
                }
            // Wraps one request as an unmodifiable one-item list; a null or non-FontRequest
            // parameter throws here, since this branch catches nothing.
            case 0:
                return RequestCache.load(source, context, Collections.unmodifiableList(new ArrayList(Arrays.asList(Objects.requireNonNull((FontRequest) parameter)))), style);
        }
    }
}
