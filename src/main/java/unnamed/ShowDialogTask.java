/*
 * Runs as a Runnable one of two jobs, chosen by kind. Kind 0 goes to storeDevice, which writes the
 * alarm's sync fields and then posts the editor refresh to the main thread. Any other kind copies
 * the content at the picked URI into a file named after key, and only after a full copy records
 * the new path and deletes the old file. The second constructor fills the kind 0 fields and sets
 * kind to 0.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Background work started from a settings screen. Kind 6: copies the custom stopwatch font the
 * user picked into the app's storage, stores its path under "key_sw_font" and deletes the font
 * file it replaces. Kind 0: stores the device picked in the alarm editor (DialogClickListener2);
 * entry is null there, as the editor picks a device for the alarm as a whole.
 */
public final class ShowDialogTask implements Runnable {
    public final int kind;
    public final StopwatchSettingsFragment fragment;
    public final String oldValue;
    public final Context context;
    public final Uri uri;
    public final String key;

    /** Kind 0: the editor, its alarm, the setting's entry (or null) and the device picked or null. */
    public AlarmEditFragment editor;
    public Alarm alarm;
    public NamedEntry entry;
    public RemoteDevice device;

    public ShowDialogTask(StopwatchSettingsFragment fragment, String oldValue, Context context, Uri uri, String key, int kind) {
        this.fragment = fragment;
        this.oldValue = oldValue;
        this.context = context;
        this.uri = uri;
        this.key = key;
        this.kind = kind;
    }

    public ShowDialogTask(AlarmEditFragment editor, Context context, Alarm alarm, NamedEntry entry, RemoteDevice device) {
        this(null, null, context, null, null, 0);
        this.editor = editor;
        this.alarm = alarm;
        this.entry = entry;
        this.device = device;
    }

    @Override
    public void run() {
        if (kind == 0) {
            storeDevice();
            return;
        }
        // The same key always gives the same path, so a new pick overwrites the previous copy in
        // place.
        File file = new File(FragmentUtils.getStorageContext(context).getFilesDir(), key + ".ttf");
        // Both streams are closed when the block ends, on success or on error.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("ShowDialogTask", "Unable to copy the font " + uri, e);
            // A failed copy removes the partial file and returns before the preference is written,
            // so the stored path never points at a half-copied font.
            file.delete();
            return;
        }
        // Reached only after a full copy; apply updates the in-memory value at once and writes to
        // disk in the background.
        fragment.preferences.edit().putString("key_sw_font", file.getAbsolutePath()).apply();
        // The replaced font file is no longer used.
        if (oldValue != null && !oldValue.equals(file.getAbsolutePath())) {
            // The path check protects the file just written, because picking again under the same
            // key gives the same path, which must not be deleted.
            new File(oldValue).delete();
        }
    }

    /**
     * Kind 0: shares the alarm with the device picked (its id becomes the alarm's sync id), or with
     * none, stores it and shows it in the editor.
     */
    private void storeDevice() {
        // A null device clears both fields and stops sharing the alarm.
        alarm.syncEnabled = device != null;
        alarm.syncId = device != null ? device.deviceId : null;
        // The alarm is written on the calling thread before the editor is refreshed.
        alarm.updateAlarm(context.getContentResolver());
        // The editor is UI and must be updated on the main thread, so the refresh is posted there
        // after the write.
        AppExecutors.mainHandler.post(editor::showAlarm);
    }
}
