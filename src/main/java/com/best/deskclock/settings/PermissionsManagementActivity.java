package com.best.deskclock.settings;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Lists the permissions the app uses and lets the user grant or revoke each one.
 */
public class PermissionsManagementActivity extends AppCompatActivity {

    /** The list of permissions. */
    public static class PermissionsFragment extends Fragment {
        /** Opens the screen of the intent, e.g. a permission's system settings. */
        public void launch(Intent intent) {
            startActivity(intent);
        }
    }
}
