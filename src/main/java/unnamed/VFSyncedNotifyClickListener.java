package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

/**
 * Shows whether the app may post notifications, and opens the app's notification settings when
 * clicked.
 */
public final class VFSyncedNotifyClickListener implements AppStateListener, View.OnClickListener {
    public final TextView statusView;

    public VFSyncedNotifyClickListener(TextView statusView) {
        this.statusView = statusView;
        statusView.setOnClickListener(this);
        refresh();
    }

    /** Shows the current permission state. */
    public void refresh() {
        boolean enabled = NotificationManagerCompat.from(statusView.getContext()).areNotificationsEnabled();
        statusView.setText(enabled ? android.R.string.ok : android.R.string.no);
    }

    @Override
    public void onClick(View view) {
        view.getContext().startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, view.getContext().getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
