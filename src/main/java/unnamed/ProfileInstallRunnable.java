/*
 * Plain Runnable constructed from a Context and an int kind, so any executor or Handler can run
 * it.
 */
package unnamed;

import android.content.Context;

/**
 * androidx.profileinstaller's delayed profile install (a lambda in ProfileInstallerInitializer),
 * which the library runs when the app runs.
 */
public class ProfileInstallRunnable implements Runnable {
    public ProfileInstallRunnable(Context context, int kind) {
    }

    @Override
    public void run() {
    }
}
