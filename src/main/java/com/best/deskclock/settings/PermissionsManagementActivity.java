package com.best.deskclock.settings;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the permissions the app uses and lets the user grant or revoke each one.
 */
public class PermissionsManagementActivity extends AppCompatActivity {
}
