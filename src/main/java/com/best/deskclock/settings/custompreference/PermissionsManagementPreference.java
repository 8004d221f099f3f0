package com.best.deskclock.settings.custompreference;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.best.deskclock.settings.PermissionsManagementActivity;

/**
 * A settings entry whose button opens the permissions management screen.
 */
public class PermissionsManagementPreference extends Preference {

    public PermissionsManagementPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens {@link PermissionsManagementActivity}. */
    public void openManagement() {
        Context context = getContext();
        context.startActivity(new Intent(context, PermissionsManagementActivity.class));
    }
}
