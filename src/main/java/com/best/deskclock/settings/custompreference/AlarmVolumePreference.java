/*
 * Binds a slider and two step buttons to the alarm stream volume and keeps them in step with the
 * AudioManager. Slider positions are offsets from minVolume. For example, with a minimum of 1 and
 * a maximum of 7, the slider runs 0 to 6 and the label reads "5 / 7" at position 4.
 * onBindViewHolder rebuilds the slider's range from the stream on every bind and moves the attach
 * listener to the current row. User moves are folded into one posted update, so several quick
 * changes set the stream only once, to the latest position.
 */
package com.best.deskclock.settings.custompreference;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.best.deskclock.R;
import com.google.android.material.slider.Slider;

import unnamed.AttachStateDispatcher;
import unnamed.ClickActionHandler;
import unnamed.DispatchTask;
import unnamed.DispatchingContentObserver;
import unnamed.SdkVersion;

/**
 * The volume of the alarm stream, shown as a slider between a minus and a plus button. The slider
 * runs from 0 to the stream's maximum less {@link #minVolume}. A moved slider sets the stream
 * volume through an update posted from its view (DispatchTask kind 5), which waits in
 * {@link #pendingUpdate} until it is applied. While the row is shown, a change of the volume made
 * elsewhere moves the slider (DispatchingContentObserver kind 0 on Settings.System, registered by
 * AttachStateDispatcher kind 0).
 */
public class AlarmVolumePreference extends Preference implements Slider.OnChangeListener {
    /** The update to apply, or null when there is none. */
    public Runnable pendingUpdate;

    /** The bound row's views. */
    public static final class Views {
        /** The Slider of the alarm stream's volume, from 0 to the maximum less minVolume. */
        public View slider;
        /** The label showing the volume. */
        public View valueText;
        public View minusButton;
        public View plusButton;
    }

    public final Views binding = new Views();
    public final AudioManager audioManager;
    /** The lowest volume of the alarm stream: the stream volume is the slider value plus this. */
    public final int minVolume;

    /** Follows the volume while the bound row is attached. */
    private final AttachStateDispatcher attachListener;
    private View boundRow;

    public AlarmVolumePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // getStreamMinVolume exists only from API 28; on older devices the minimum is taken as 0,
        // so the slider and the stream volume are the same number.
        minVolume = SdkVersion.isAtLeast(28) ? audioManager.getStreamMinVolume(AudioManager.STREAM_ALARM) : 0;
        // Built once and reused, so the same observer is registered and unregistered as the row
        // attaches and detaches.
        attachListener = new AttachStateDispatcher(this, 0,
                new DispatchingContentObserver(this, new Handler(Looper.getMainLooper()), 0));
        setLayoutResource(R.layout.preference_alarm_volume);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        binding.valueText = holder.findViewById(android.R.id.summary);
        binding.slider = holder.findViewById(R.id.slider);
        binding.minusButton = holder.findViewById(R.id.alarm_volume_minus);
        binding.plusButton = holder.findViewById(R.id.alarm_volume_plus);
        final Slider slider = (Slider) binding.slider;
        // Cleared before configuring so that a rebind does not add this listener twice, and so the
        // setValue below does not call it.
        slider.clearOnChangeListeners();
        slider.setValueFrom(0);
        // Range and value are both shifted by minVolume; the stream volume lies between its
        // minimum and maximum, so the value set below stays inside the range.
        slider.setValueTo(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM) - minVolume);
        slider.setStepSize(1);
        slider.setValue(audioManager.getStreamVolume(AudioManager.STREAM_ALARM) - minVolume);
        slider.addOnChangeListener(this);
        binding.minusButton.setOnClickListener(new ClickActionHandler(-1, 0, this));
        binding.plusButton.setOnClickListener(new ClickActionHandler(1, 0, this));
        updateVolumeText((TextView) binding.valueText);
        updateButtonStates();
        // A recycled list may bind a different row view. The listener is then moved from the old
        // row to the new one. If the old row is still attached, its detach is run by hand so the
        // observer is not left registered.
        if (boundRow != holder.itemView) {
            if (boundRow != null) {
                boundRow.removeOnAttachStateChangeListener(attachListener);
                if (boundRow.isAttachedToWindow()) {
                    attachListener.onViewDetachedFromWindow(boundRow);
                }
            }
            boundRow = holder.itemView;
            boundRow.addOnAttachStateChangeListener(attachListener);
            // The attach listener only hears later changes, so a row that is already attached is
            // reported at once.
            if (boundRow.isAttachedToWindow()) {
                attachListener.onViewAttachedToWindow(boundRow);
            }
        }
    }

    /** A slider moved by the user sets the stream volume once the posted update runs. */
    @Override
    public void onValueChange(Slider changed, float value, boolean fromUser) {
        // Programmatic moves, such as the content observer following an outside change, are
        // ignored so they do not write the volume back.
        if (!fromUser) {
            return;
        }
        // Only the first move since the last apply posts a task; later moves just replace
        // pendingUpdate, so the stream is set once, to the latest position.
        final boolean posted = pendingUpdate != null;
        // Reads the slider when the update runs, not the value passed here, so the final position
        // wins even if the slider moved again.
        pendingUpdate = () -> updateValue((int) changed.getValue() + minVolume);
        if (!posted) {
            changed.post(new DispatchTask(5, this));
        }
    }

    /** Sets the alarm stream to the volume and shows it. */
    public void updateValue(int volume) {
        // Flags 0 set the volume without showing the system volume UI or playing a sound.
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, volume, 0);
        updateVolumeText((TextView) binding.valueText);
        updateButtonStates();
    }

    /** Shows the current volume in the label, e.g. "5 / 7". */
    public void updateVolumeText(TextView valueText) {
        // Both numbers are stream volumes rather than slider positions: a slider at 4 with range 0
        // to 6 and minVolume 1 shows 5 and 7.
        valueText.setText(getContext().getString(R.string.alarm_volume_value,
                (int) ((Slider) binding.slider).getValue() + minVolume,
                (int) ((Slider) binding.slider).getValueTo() + minVolume));
        valueText.setVisibility(View.VISIBLE);
    }

    /** Enables the minus and plus buttons unless the volume is at that end. */
    public void updateButtonStates() {
        final Slider slider = (Slider) binding.slider;
        // Compares the slider, not the stream, so the buttons follow the position the user sees
        // even before the posted update has run.
        binding.minusButton.setEnabled(slider.getValue() > slider.getValueFrom());
        binding.plusButton.setEnabled(slider.getValue() < slider.getValueTo());
    }

    /** Runs the pending update once. */
    public void applyPendingUpdate() {
        // Cleared before running, so a change made while the update runs posts a new task instead
        // of being lost.
        Runnable update = pendingUpdate;
        pendingUpdate = null;
        if (update != null) {
            update.run();
        }
    }
}
