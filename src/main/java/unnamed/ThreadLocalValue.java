/*
 * Gives each thread its own Random or SimpleDateFormat, created on that thread's first get. The
 * date format's locale is fixed at that moment.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public final class ThreadLocalValue extends ThreadLocal {
    public final int variant;

    public ThreadLocalValue(int variant) {
        this.variant = variant;
    }

    @Override
    public Object initialValue() {
        switch (this.variant) {
            case 0:
                return new Random();
            default:
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
    }
}
