package com.best.deskclock.settings.custompreference;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.best.deskclock.settings.PermissionsManagementActivity;

import unnamed.ClickActionListener;

/**
 * A settings entry that opens the permissions management screen (ClickActionListener kind 7).
 */
public class PermissionsManagementPreference extends Preference {

    public PermissionsManagementPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        holder.itemView.setOnClickListener(new ClickActionListener(7, this));
    }

    /** Opens {@link PermissionsManagementActivity}. */
    public void openManagement() {
        Context context = getContext();
        context.startActivity(new Intent(context, PermissionsManagementActivity.class));
    }
}
