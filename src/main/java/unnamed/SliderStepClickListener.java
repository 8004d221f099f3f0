/*
 * Steps an alarm volume slider down by one for kind 0 and up by one for any other kind. It never
 * moves past the slider's bounds, and it reports the new level to the preference offset by
 * minVolume.
 */
package unnamed;

import android.view.View;

import com.best.deskclock.settings.custompreference.AlarmVolumePreference;
import com.google.android.material.slider.Slider;

public final class SliderStepClickListener implements View.OnClickListener {
    public final int kind;
    public final AlarmVolumePreference holder;

    public SliderStepClickListener(AlarmVolumePreference holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                final float value = ((Slider) this.holder.binding.slider).getValue() - 1F;
                // For example, at value 0 with valueFrom 0, the step to -1 fails this check and
                // nothing changes; at 3 with minVolume 1, the slider moves to 2 and updateValue
                // receives 3.
                if (value >= ((Slider) this.holder.binding.slider).getValueFrom()) {
                    ((Slider) this.holder.binding.slider).setValue(value);
                    this.holder.updateValue((int) value + this.holder.minVolume);
                }
                break;
            default:
                final float value1 = ((Slider) this.holder.binding.slider).getValue() + 1F;
                // (int) truncates the float, which is exact for the whole-number steps used here.
                if (value1 <= ((Slider) this.holder.binding.slider).getValueTo()) {
                    ((Slider) this.holder.binding.slider).setValue(value1);
                    this.holder.updateValue((int) value1 + this.holder.minVolume);
                }
        }

    }
}
