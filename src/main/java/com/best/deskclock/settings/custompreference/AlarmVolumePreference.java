package com.best.deskclock.settings.custompreference;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;

import unnamed.SdkVersion;

/**
 * A preference shown as a slider. An update posted from its view (DispatchTask kind 5) waits
 * in {@link #pendingUpdate} until it is applied.
 */
public class AlarmVolumePreference extends Preference {
    /** The update to apply, or null when there is none. */
    public Runnable pendingUpdate;

    /** The bound row's views. */
    public static final class Views {
        /** The Slider of the alarm stream's volume, from 0 to the maximum less minVolume. */
        public View slider;
        /** The label showing the volume. */
        public View valueText;
    }

    public final Views binding = new Views();
    public final AudioManager audioManager;
    /** The lowest volume of the alarm stream: the stream volume is the slider value plus this. */
    public final int minVolume;

    public AlarmVolumePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        minVolume = SdkVersion.isAtLeast(28) ? audioManager.getStreamMinVolume(AudioManager.STREAM_ALARM) : 0;
    }

    /** Shows the current volume in the label. */
    public void updateVolumeText(TextView valueText) {
    }

    /** Enables the minus and plus buttons unless the volume is at that end. */
    public void updateButtonStates() {
    }

    /** Runs the pending update once. */
    public void applyPendingUpdate() {
        Runnable update = pendingUpdate;
        pendingUpdate = null;
        if (update != null) {
            update.run();
        }
    }
}
