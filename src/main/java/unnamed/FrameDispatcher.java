/*
 * A frame callback whose kind picks its job: kind 0 runs the given Runnable on the next frame, and
 * any other kind posts a ProfileInstallRunnable for the given Context on a main-looper Handler
 * after a random delay. The ProfileInstallerInitializer passed to the kind 1 constructor is not
 * stored.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class FrameDispatcher implements Choreographer.FrameCallback {

    public final int kind;
    public final Object payload;

    @Override
    public final void doFrame(long frameTimeNanos) {
        switch (kind) {
            default:
                Context context = (Context) this.payload;
                // From API 28 the Handler is created async, so its messages are not held back by
                // sync barriers.
                Handler handler = Build.VERSION.SDK_INT >= 28
                        ? Handler.createAsync(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so the delay is 0 to 999 ms and the runnable fires
                // 5000 to 5999 ms after this frame.
                int delay = new Random()
                        .nextInt(Math.max(1000, 1));
                handler.postDelayed(new ProfileInstallRunnable(context, 7), delay + 5000);
                break;
            case 0:
                ((Runnable) this.payload).run();
                break;
        }
    }

    public FrameDispatcher(ProfileInstallerInitializer self, Context context) {
        super();
        this.kind = 1;
        this.payload = context;
    }

    public FrameDispatcher(Runnable self) {
        super();
        this.kind = 0;
        this.payload = self;
    }

}
