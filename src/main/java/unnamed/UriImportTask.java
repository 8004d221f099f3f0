/*
 * Copies a picked content uri into app storage in one pass. It then always posts exactly one
 * ScreensaverImportTask to the main handler, carrying the copy's file uri or null.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.best.deskclock.settings.ScreensaverSettingsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Background work of the screensaver settings: copies the picked background image (mode 0) or
 * clock font (mode 1) into the app's storage under the file name key, stores a font's path,
 * deletes the file it replaces and hands the copy's uri, or null when the copy failed, to
 * ScreensaverImportTask on the main thread, which applies it to the screen.
 */
public final class UriImportTask implements Runnable {
    public final ScreensaverSettingsActivity.ScreensaverSettingsFragment fragment;
    /** The path stored before this import, or null. */
    public final String previousPath;
    public final Context context;
    public final Uri uri;
    public final String key;
    public final int mode;

    public UriImportTask(ScreensaverSettingsActivity.ScreensaverSettingsFragment fragment, String previousPath,
            Context context, Uri uri, String key, int mode) {
        this.fragment = fragment;
        this.previousPath = previousPath;
        this.context = context;
        this.uri = uri;
        this.key = key;
        this.mode = mode;
    }

    @Override
    public void run() {
        // The destination is named by key, so a new import with the same key overwrites the
        // earlier copy in place.
        File file = new File(FragmentUtils.getStorageContext(context).getFilesDir(), key);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null instead of throwing; turning that into an
            // IOException sends it through the same cleanup.
            if (in == null) {
                throw new IOException("No content");
            }
            final byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            Log.e("UriImportTask", "Unable to import " + uri, e);
            // Removes any partly written copy, and the null file below marks the import as failed.
            file.delete();
            file = null;
        }
        // The old file is deleted and the font path stored only after a full copy, so a failed
        // import leaves the earlier choice in place.
        if (file != null) {
            if (mode == 1) {
                fragment.preferences.edit().putString("key_screensaver_digital_clock_font", file.getAbsolutePath()).apply();
            }
            PreferenceFragmentBase.deleteFile(previousPath);
        }
        // Posted on success and failure alike, so the main thread always learns the outcome.
        AppExecutors.mainHandler.post(new ScreensaverImportTask(fragment,
                file == null ? null : Uri.fromFile(file), context, mode));
    }
}
