/*
 * Hosts the permissions list inside the ActivityHost toolbar screen. The nested fragment builds a
 * plain vertical LinearLayout and gives it, with a result launcher, to a
 * VFSyncedNotifyClickListener stored as the base fragment's appStateListener. When a screen opened
 * through the launcher returns, refresh asks that listener to update.
 */
package com.best.deskclock.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.best.deskclock.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import unnamed.ActivityHost;
import unnamed.VFSyncedNotifyClickListener;

/**
 * Lists the permissions the app uses with their state, and lets the user grant or revoke each one
 * in the system settings.
 */
public class PermissionsManagementActivity extends ActivityHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CollapsingToolbarLayout) binding.collapsingToolbar).setTitle(getString(R.string.permissions_management_title));
        // On recreation the FragmentManager restores the fragment itself; adding it again would
        // put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.preference_fragment_container, new PermissionsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves exactly like Back, going through the same dispatcher and its callbacks.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /** The list of permissions; their state is shown again each time the screen comes back. */
    public static class PermissionsFragment extends unnamed.PermissionsFragment {
        /** Opens a permission's system settings; the state is read again when they close. */
        private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> refresh());

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The rows are not inflated here; the list starts empty and the listener given to it
            // fills it.
            LinearLayout list = new LinearLayout(inflater.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            appStateListener = new VFSyncedNotifyClickListener(this, launcher, list);
            return list;
        }

        private void refresh() {
            ((VFSyncedNotifyClickListener) appStateListener).refresh();
        }

        /** Opens the screen of the intent, e.g. a permission's system settings. */
        public void launch(Intent intent) {
            // Unlike the launcher, this gives no result callback, so refresh is not called when
            // that screen closes.
            startActivity(intent);
        }
    }
}
