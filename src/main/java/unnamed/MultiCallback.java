/*
 * One class serves several callback interfaces, and each method casts target to the type its role
 * needs. kind splits onDialogShown and updateAnimation into further cases. An instance only works
 * through the interface whose target type it was built with; calling another method throws
 * ClassCastException. Dialog callbacks capture the shown dialog's buttons and enable them from the
 * current input, and the insets listener caches the latest insets on its tracker.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.util.Consumer;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

public final class MultiCallback implements Mapper, Consumer<Object>,
        ActivityResultCallback<ActivityResult>,
        DialogConfigurator, ViewCallback, OnApplyWindowInsetsListener {
    /**
     * Read only by onDialogShown (9, 10, other) and updateAnimation (1, other); the remaining
     * callbacks ignore it.
     */
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void updateDescription() {
        EndIconController iconController = (EndIconController) this.target;
        CheckableImageButton endIconView = iconController.endIconView;
        DurationFormatter.refreshIconState(endIconView, iconController.iconState, endIconView.getContentDescription());
    }

    @Override
    public void accept(Object target) {
        // Each accepted value is appended to the SegmentBuilder held as target.
        SegmentBuilder builder = (SegmentBuilder) this.target;
        builder.add(target);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        StopwatchSettingsFragment fragment = (StopwatchSettingsFragment) this.target;
        // -1 is Activity.RESULT_OK, so a cancelled pick, or a result with no data URI, does
        // nothing.
        if (result.getResultCode() == -1) {
            Uri uri = result.getData() == null ? null : result.getData().getData();
            if (uri != null) {
                Context context = fragment.requireContext().getApplicationContext();
                // Persistable read permission keeps the picked document readable beyond this
                // session, and it is taken before the font work is queued.
                context.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

                final String fontKey = FragmentUtils.getKey("stopwatch_font");
                // The old font value is read on the calling thread and passed with the URI to the
                // task on the disk executor.
                final String oldType = fragment.preferences.getString("key_sw_font", null);

                AppExecutors.diskIO.execute(new ShowDialogTask(fragment, oldType, context, uri, fontKey, 6));
            }
        }
    }

    @Override
    public void onDialogShown(AlertDialog dialog) {
        switch (this.kind) {
            case 9:
                VibrationPlayer player = (VibrationPlayer) this.target;
                // The neutral button can only be wired here, because AlertDialog creates its
                // buttons when the dialog is shown.
                dialog.getButton(-3).setOnClickListener(new ClickActionListener(12, player));
                break;
            case 10:
                VibrationStartDelayDialog vsdd = (VibrationStartDelayDialog) this.target;
                vsdd.positiveButton = dialog.getButton(-1);
                vsdd.neutralButton = dialog.getButton(-3);
                final String delay = ((TextInputEditText) vsdd.binding.input).getText() != null
                        ? ((TextInputEditText) vsdd.binding.input).getText().toString() : "";
                vsdd.positiveButton.setEnabled(!VibrationStartDelayDialog.isInvalid(delay));
                // The neutral button is enabled only for a nonzero number: empty reads as 0, so 0
                // * 60 = 0 disables it, while 5 gives 300 and enables it.
                vsdd.neutralButton.setEnabled(((delay.isEmpty() ? 0 : Integer.parseInt(delay))
                        * 60) != 0);
                break;
            default:
                InputDialog dw = (InputDialog) this.target;
                dw.positiveButton = dialog.getButton(-1);
                dw.neutralButton = dialog.getButton(-3);
                // Null text counts as empty, so both buttons start in a state that matches the
                // current input.
                final String first = dw.binding.firstInput.getText() != null ? dw.binding.firstInput.getText().toString() : "";
                final String second = dw.binding.secondInput.getText() != null ? dw.binding.secondInput.getText().toString() : "";
                dw.positiveButton.setEnabled(!InputDialog.isInvalid(first, second));
                dw.neutralButton.setEnabled(InputDialog.canUseNeutral(first, second));
        }
    }

    @Override
    public void updateAnimation(long timestamp, FrameInfo data) {
        switch (this.kind) {
            case 1:
                SeiHolder holder = (SeiHolder) this.target;
                SampleOutput[] outputs = (SampleOutput[]) holder.outputs;
                ThemeUtils.consumeSamples(timestamp, data, outputs);
                break;
            default:
                ObfuscatedHolder f = (ObfuscatedHolder) this.target;
                SampleOutput[] secondaryOutputs = (SampleOutput[]) f.secondary;
                ThemeUtils.consumeDataBlocks(timestamp, data, secondaryOutputs);

        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        InsetsTracker tracker = (InsetsTracker) this.target;
        ArrayList list = tracker.groups;
        // Each value is the per-side maximum of two inset type masks; the second pair ignores
        // visibility, so hidden bars still count toward the maximum.
        Insets safeInsets = Insets.max(insets.getInsets(519), insets.getInsets(64));
        Insets maxSafeInsets = Insets.max(insets.getInsetsIgnoringVisibility(519), insets.getInsetsIgnoringVisibility(64));
        // Work happens only when either value changed, so receiving the same insets twice leaves
        // the tracker as it is.
        if (!safeInsets.equals(tracker.currentInsets) || !maxSafeInsets.equals(tracker.maxInsets)) {
            tracker.currentInsets = safeInsets;
            tracker.maxInsets = maxSafeInsets;

            for (int index = list.size() - 1; index >= 0; --index) {
                ArrayList listeners = ((ListenerGroup) list.get(index)).listeners;
                int last = listeners.size() - 1;
                // A non-empty listener list ends in the exception built by FormatSupport.
                if (last >= 0) {
                    throw FormatSupport.failOnElement(last, listeners);
                }
            }
        }

        // The insets are returned unchanged, so nothing is consumed here.
        return insets;
    }
}
