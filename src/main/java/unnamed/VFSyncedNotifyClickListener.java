/*
 * Builds one row per entry of TITLES into the given list, tags each row with its index, and shows
 * granted or denied for each. The index ties everything together: isGranted, onClick's settings
 * intent and the dialog title all branch on it. Index 0 means notifications and any other index
 * means the wake lock, so a new permission needs all of these extended together. refresh can be
 * called again at any time to reread every state.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.NotificationManagerCompat;

import com.best.deskclock.R;
import com.best.deskclock.settings.PermissionsManagementActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * The rows of the permissions screen: each permission the app checks (posting notifications, for
 * the alarm notifications; the wake lock, for playback) with its state. A tap explains it and
 * opens its system settings: through the result launcher to grant it (DialogClickListener kind 0),
 * or through the screen to revoke it (kind 6).
 */
public final class VFSyncedNotifyClickListener implements AppStateListener, View.OnClickListener {
    private static final int[] TITLES = {R.string.permission_notifications_title, R.string.permission_wake_lock_title};

    public final PermissionsManagementActivity.PermissionsFragment fragment;
    public final ActivityResultLauncher<Intent> launcher;
    /** The state text of each row, in the order of {@link #TITLES}. */
    private final TextView[] states = new TextView[TITLES.length];

    public VFSyncedNotifyClickListener(PermissionsManagementActivity.PermissionsFragment fragment,
            ActivityResultLauncher<Intent> launcher, ViewGroup list) {
        this.fragment = fragment;
        this.launcher = launcher;
        for (int i = 0; i < TITLES.length; i++) {
            View row = LayoutInflater.from(list.getContext()).inflate(R.layout.permission_item, list, false);
            ((TextView) row.findViewById(android.R.id.title)).setText(TITLES[i]);
            states[i] = row.findViewById(android.R.id.summary);
            row.setTag(i);
            row.setOnClickListener(this);
            list.addView(row);
        }
        // Sets the states at once, so the rows show a state as soon as they are added.
        refresh();
    }

    /** @return whether the permission of the row is granted now */
    public static boolean isGranted(Context context, int row) {
        if (row == 0) {
            // Asks whether the app's notifications are enabled rather than checking a permission,
            // so a user switching them off in settings also reads as denied.
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return context.checkSelfPermission(Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED;
    }

    /** Shows the current state of each permission. */
    public void refresh() {
        for (int i = 0; i < states.length; i++) {
            states[i].setText(isGranted(states[i].getContext(), i)
                    ? R.string.permission_granted : R.string.permission_denied);
        }
    }

    @Override
    public void onClick(View view) {
        final Context context = view.getContext();
        // The tag set in the constructor is the row index, boxed as an Integer.
        final int row = (Integer) view.getTag();
        // Row 0 opens the app's notification settings, which take the package as an extra. Every
        // other row opens the app details page, addressed by a package: uri.
        final Intent intent = row == 0
                ? new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null));
        // The state is read at tap time, so the message and the button follow the current grant,
        // not what refresh last showed.
        final boolean granted = isGranted(context, row);
        new MaterialAlertDialogBuilder(context)
                .setTitle(TITLES[row])
                .setMessage(granted ? R.string.permission_revoke_message : R.string.permission_grant_message)
                .setPositiveButton(R.string.permission_open_settings, granted
                        ? new DialogClickListener(fragment, 6, intent)
                        : new DialogClickListener(launcher, 0, intent))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
