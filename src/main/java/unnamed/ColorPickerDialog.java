/*
 * Builds a list dialog of colour swatches for the preference whose key comes from the fragment
 * arguments. Recently picked colours come first, followed by the presets not already listed. A tap
 * moves the colour to the front of the shared recent list and, when the preference is a
 * ColorPickerPreference, stores the colour there; cancel changes nothing.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;

import com.best.deskclock.settings.custompreference.ColorPickerPreference;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Colour dialog of a ColorPickerPreference ("color_picker_dialog"): a list of colour swatches,
 * led by the colours picked recently; the picked colour is saved into the preference.
 */
public class ColorPickerDialog extends DialogFragment {

    /**
     * Colours offered below the recent ones.
     */
    public static final int[] PRESET_COLORS = {
            Color.WHITE, Color.BLACK, Color.GRAY, Color.RED, 0xFFFF9800, Color.YELLOW,
            Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA
    };

    /**
     * Colours picked recently, most recent first, kept for the lifetime of the process.
     */
    public static final List<Integer> recentColors = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String key = requireArguments().getString("arg_pref_key");
        // Copying the recent list keeps each item index fixed for this dialog, even if
        // recentColors changes while the dialog is open.
        final List<Integer> colors = new ArrayList<>(recentColors);
        for (int color : PRESET_COLORS) {
            // Skips presets already among the recent colours, so no swatch appears twice.
            if (!colors.contains(color)) {
                colors.add(color);
            }
        }
        final CharSequence[] items = new CharSequence[colors.size()];
        for (int i = 0; i < items.length; i++) {
            // Each item is a filled circle followed by the colour as eight hex digits with alpha
            // first, e.g. #FFFF0000 for opaque red.
            final String text = "\u2B24  " + String.format("#%08X", colors.get(i));
            final SpannableString swatch = new SpannableString(text);
            // Only the first character, the circle, is tinted with the colour; the hex text keeps
            // the default text colour.
            swatch.setSpan(new ForegroundColorSpan(colors.get(i)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            items[i] = swatch;
        }
        final Preference preference = ListPreferenceDialog.findPreference(this, key);
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(preference != null ? preference.getTitle() : null)
                .setItems(items, (dialog, which) -> {
                    final int color = colors.get(which);
                    // Removing by object rather than by index, then inserting at 0, keeps each
                    // colour in the list once with the newest first.
                    recentColors.remove((Integer) color);
                    recentColors.add(0, color);
                    if (preference instanceof ColorPickerPreference) {
                        ((ColorPickerPreference) preference).setColor(color);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
