package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.preference.DialogPreference;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.best.deskclock.DeskClockApplication;
import com.best.deskclock.R;
import com.best.deskclock.settings.custompreference.ColorPickerPreference;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.io.File;

/**
 * Base class for the settings screens.
 */
public abstract class PreferenceFragmentBase extends PreferenceFragmentCompat {

    // Represents the fragment's binding.
    public FragmentBinding binding;

    // Access to shared preferences.
    public SharedPreferences preferences;

    // Metrics of the screen.
    public DisplayMetrics displayMetrics;

    // The typefaces derived from the general font setting.
    public Typeface primaryTypeface;
    public Typeface secondaryTypeface;

    // The recycler view that displays the preferences.
    public RecyclerView recyclerView;

    // The layout manager used by the recycler view.
    public LinearLayoutManager layoutManager;

    // Preference key and file path of a pending file selection, kept across recreation.
    public String pendingFilePrefKey = null;
    public String pendingFilePath = null;

    // Flag indicating whether the pending file is a font.
    public boolean pendingFileIsFont = false;

    // The dialog shown for a pending file selection.
    public AlertDialog dialog = null;

    // The position to which the section recycler view should scroll.
    public int scrollPosition = RecyclerView.NO_POSITION;

    /**
     * Runs before any view exists, so everything read here (preferences, metrics, typefaces,
     * pending file state) is available to onCreateAdapter and onViewCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (SdkVersion.isAtLeast(Build.VERSION_CODES.N)) {
            // Switch the preference store to storage mode 1 and drop its cached preferences.
            final PreferenceManager preferenceManager = getPreferenceManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Clearing the cached instance means later reads cannot keep using the store
                // obtained before the mode change.
                preferenceManager.setStorageDeviceProtected();
            }
        }

        final Context context = requireContext();
        preferences = DeskClockApplication.getDefaultSharedPreferences(context);

        final Resources resources = getResources();
        displayMetrics = resources.getDisplayMetrics();

        // Both typefaces come from the same general font path, read once here; a changed font
        // setting only shows after the screen is created again.
        final String customFontPath = AppSettings.getGeneralFont(preferences);
        primaryTypeface = FontUtils.loadFont(customFontPath);
        secondaryTypeface = FontUtils.getSecondaryTypeface(customFontPath);

        WindowCompat.setDecorFitsSystemWindows(requireActivity().getWindow(), false);

        // Null on first creation. The keys must match those written in onSaveInstanceState; a
        // missing key gives null or false, which means no pending file.
        if (savedInstanceState != null) {
            pendingFilePrefKey = savedInstanceState.getString("pending_file_pref_key");
            pendingFilePath = savedInstanceState.getString("pending_file_path");
            pendingFileIsFont = savedInstanceState.getBoolean("pending_file_is_font");
        }
    }

    /**
     * The screens load their preferences in onCreate, after the set-up above: this runs inside
     * super.onCreate, before the switch to device-protected storage, so only preferences that
     * store nothing themselves may be loaded here.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    @Override
    public void onResume() {
        // scrollPosition is recorded in onPause; NO_POSITION means there is nothing to restore.
        super.onResume();

        // Update the toolbar title.
        ((CollapsingToolbarLayout) binding.collapsingToolbar).setTitle(getToolbarTitle());

        // Restore the scroll position of the section recycler view.
        if (scrollPosition != RecyclerView.NO_POSITION) {
            // The app bar is expanded only when the restored position is the first item, so a list
            // scrolled down is not shown under an expanded toolbar.
            layoutManager.scrollToPosition(scrollPosition);
            ((AppBarLayout) binding.appBar).setExpanded(scrollPosition == 0, true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host activity must be an ActivityHost, otherwise this cast throws; the binding
        // belongs to the activity and is only borrowed until onDestroyView.
        final ActivityHost activity = (ActivityHost) requireActivity();
        binding = activity.binding;
        ((AppBarLayout) binding.appBar).setExpanded(true, true);

        recyclerView = getListView();
        if (recyclerView != null) {
            ThemeUtils.setInsetsListener((CoordinatorLayout) binding.coordinatorLayout, new PopupLayoutApplier(this));
            recyclerView.setClipToPadding(false);
            recyclerView.setVerticalScrollBarEnabled(false);
            // The list must use a LinearLayoutManager. When there is no list view, layoutManager
            // stays null and onPause records nothing.
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }

        final FragmentActivity host = requireActivity();

        // Register the host callback for as long as the view exists.
        host.addMenuProvider(new FragmentCallback(2, this), getViewLifecycleOwner());
    }

    @Override
    public void onDestroy() {
        // isChangingConfigurations is true while the activity is being recreated, for example on
        // rotation, so the flags survive into the new screen. A fragment with no activity counts
        // as finished.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            // Clear the session flags once the screen is finished for good.
            DurationFormatter.settingsSessionActive = false;
            DurationFormatter.settingsSessionChanged = false;
        }

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Null values are stored as null and read back as null in onCreate.
        outState.putString("pending_file_pref_key", pendingFilePrefKey);
        outState.putString("pending_file_path", pendingFilePath);
        outState.putBoolean("pending_file_is_font", pendingFileIsFont);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (layoutManager != null) {
            // Record the first completely visible position of the section recycler view so it can be restored.
            // If no child is completely visible, for example an item taller than the list, nothing
            // is restored on resume.
            scrollPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        }
    }

    @Override
    public void onDestroyView() {
        // Only the window is dismissed; the pending file fields are kept so
        // resumePendingFileDialog can show the dialog again on the new view.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        // Dispose of the recycler view.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }

        // Drop the references to the views.
        binding = null;
        recyclerView = null;
        layoutManager = null;

        super.onDestroyView();
    }

    @Override
    public final RecyclerView.Adapter onCreateAdapter(PreferenceScreen preferenceScreen) {
        // ConstantState is kept instead of a Drawable so each item can build its own drawable; one
        // Drawable shared by several views would also share its bounds and state.
        final Context context = preferenceScreen.getContext();

        // Backgrounds for a single item and for the first, middle and last item of a group.
        Drawable.ConstantState singleBackground = FontUtils.toDrawable(context,
                FontUtils.createItemShape(context, 0, 1, false, null)).getConstantState();

        Drawable.ConstantState firstBackground = FontUtils.toDrawable(context,
                FontUtils.createItemShape(context, 0, 3, false, null)).getConstantState();

        Drawable.ConstantState middleBackground = FontUtils.toDrawable(context,
                FontUtils.createItemShape(context, 1, 3, false, null)).getConstantState();

        Drawable.ConstantState lastBackground = FontUtils.toDrawable(context,
                FontUtils.createItemShape(context, 2, 3, false, null)).getConstantState();

        // The constructor takes the last background before the middle one; keep this order.
        return new ThemePreferenceGroup(this, preferenceScreen,
                singleBackground,
                firstBackground,
                lastBackground,
                middleBackground);
    }

    /**
     * Display a dialog for this custom Preference.
     */
    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // Each handled branch returns, so only other DialogPreference types reach the default
        // dialog at the end. Values go in fragment arguments, which survive recreation of the
        // dialog fragment.
        if (preference instanceof ListPreference) {
            final String tag = "custom_list_pref_dialog";
            ListPreference lp = (ListPreference) preference;

            // Prepare the arguments to create the fragment.
            Bundle args = new Bundle();
            args.putString("arg_pref_key", lp.getKey());
            args.putCharSequence("title", lp.getTitle());
            args.putCharSequenceArray("entries", lp.getEntries());
            args.putCharSequenceArray("entry_values", lp.getEntryValues());
            args.putString("current_value", lp.getValue());

            // Create the fragment and attach it to this fragment's host screen.
            final ListPreferenceDialog fragment = new ListPreferenceDialog();
            fragment.setArguments(args);
            FragmentUtils.showDialogFragment(getParentFragmentManager(), fragment, tag);
            return;
        } else if (preference instanceof MultiSelectListPreference) {
            final String tag = "custom_multi_list_pref_dialog";
            MultiSelectListPreference mlp = (MultiSelectListPreference) preference;

            // Prepare the arguments to create the fragment.
            Bundle args = new Bundle();
            args.putString("arg_pref_key", mlp.getKey());
            args.putCharSequence("title", mlp.getTitle());
            args.putCharSequenceArray("entries", mlp.getEntries());
            args.putCharSequenceArray("entry_values", mlp.getEntryValues());
            // A Bundle has no setter for a set of strings, so the set is passed as an array; an
            // empty set gives an empty array.
            args.putStringArray("current_values", mlp.getValues().toArray(new String[0]));

            // Create the fragment and attach it to this fragment's host screen.
            final MultiSelectPreferenceDialog fragment = new MultiSelectPreferenceDialog();
            fragment.setArguments(args);
            FragmentUtils.showDialogFragment(getParentFragmentManager(), fragment, tag);
            return;
        } else if (preference instanceof ColorPickerPreference) {
            final String tag = "color_picker_dialog";
            ColorPickerPreference cp = (ColorPickerPreference) preference;

            // Prepare the arguments to create the fragment.
            Bundle args = new Bundle();
            args.putString("arg_pref_key", cp.getKey());

            // Create the fragment and attach it to this fragment's host screen.
            final ColorPickerDialog fragment = new ColorPickerDialog();
            fragment.setArguments(args);
            FragmentUtils.showDialogFragment(getParentFragmentManager(), fragment, tag);
            return;
        }

        super.onDisplayPreferenceDialog(preference);
    }

    /**
     * @return the title of the toolbar
     */
    public abstract String getToolbarTitle();

    /**
     * @return the preference key associated with a stored file name, or {@code null} if there is none
     */
    public static String getFontPrefKey(String host) {
        if (host.startsWith("general_font")) {
            return "key_general_font";
        } else if (host.startsWith("alarm_font")) {
            return "key_alarm_font";
        } else if (host.startsWith("alarm_background")) {
            return "key_alarm_background_image";
        } else if (host.startsWith("timer_font")) {
            return "key_timer_duration_font";
        } else if (host.startsWith("timer_background")) {
            return "key_timer_background_image";
        } else if (host.startsWith("stopwatch_font")) {
            return "key_sw_font";
        } else if (host.startsWith("screensaver_digital_clock_font")) {
            return "key_screensaver_digital_clock_font";
        } else if (host.startsWith("screensaver_background")) {
            return "key_screensaver_background_image";
        } else if (host.startsWith("digital_clock_font")) {
            return "key_digital_clock_font";
        } else {
            return null;
        }
    }

    /**
     * @param preferences the screen preferences whose callbacks are to be cleared
     */
    public static void clearPreferenceCallbacks(Preference... preferences) {
        for (Preference preference : preferences) {
            if (preference != null) {
                preference.setOnPreferenceChangeListener(null);
                preference.setOnPreferenceClickListener(null);
            }
        }
    }

    /**
     * @param requestFont {@code true} if a font file must be returned; {@code false} if an image
     *                    file must be returned
     */
    public static void launchFilePicker(ActivityResultLauncher<Intent> launcher, boolean requestFont) {
        final String type = requestFont ? "*/*" : "image/*";
        final String[] mimeTypes = requestFont
                ? new String[]{"application/x-font-ttf", "application/x-font-otf",
                "font/ttf", "font/otf"}
                : new String[]{"image/jpeg", "image/png"};

        // The persistable grant lets the returned URI permission be kept after a restart;
        // CATEGORY_OPENABLE limits results to documents that can be opened as a stream.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(type)
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

        launcher.launch(intent);
    }

    /**
     * @param path the absolute path of the file to delete
     */
    public static void deleteFile(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                if (!file.delete()) {
                    AlarmLog.error("Unable to delete file: " + path);
                }
            }
        }
    }

    /**
     * @param context used to access the files directories of the app
     */
    public static void deleteStoredFontFiles(Context context) {
        // Both directories are scanned; if they are the same, the second pass finds nothing left
        // to delete.
        File[] directories = {
                context.getFilesDir(),
                FragmentUtils.getStorageContext(context).getFilesDir()
        };

        for (File directory : directories) {
            if (directory != null) {
                // listFiles returns null when the directory cannot be read, and that directory is
                // then skipped. Only top-level files are checked.
                File[] files = directory.listFiles();
                if (files != null) {
                    for (File file : files) {
                        // Files whose name maps to a font or background setting are deleted.
                        if (getFontPrefKey(file.getName()) != null) {
                            deleteFile(file.getAbsolutePath());
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the pending file dialog again for the given key when it is no longer displayed,
     * for example after the screen was recreated.
     */
    public final void resumePendingFileDialog(String prefKey, Preference preference,
                                              ActivityResultLauncher<Intent> launcher, FontSelectionCallback callback) {
        if (pendingFilePrefKey != null && pendingFilePrefKey.equals(prefKey)) {
            // Prevents a second dialog on top of one that is already showing.
            if (dialog == null || !dialog.isShowing()) {
                showPendingFileDialog(preference, launcher, pendingFilePath, pendingFilePrefKey,
                        pendingFileIsFont, callback);
            }
        }
    }

    /**
     * With no current file, the picker opens directly and the pending fields are left as they
     * were.
     */
    public final void showPendingFileDialog(Preference preference, ActivityResultLauncher<Intent> launcher,
                                            String oldValue, String prefKey, boolean isFont, FontSelectionCallback callback) {
        // If no file is set yet, don't display a dialog; simply launch the picker
        if (oldValue == null) {
            launchFilePicker(launcher, isFont);
            return;
        }

        // Record file transaction data
        this.pendingFilePrefKey = prefKey;
        this.pendingFilePath = oldValue;
        this.pendingFileIsFont = isFont;

        // Construct the dialog
        int title = isFont ? 2131952202 : 2131952111;
        int message = isFont ? 2131952204 : 2131952114;
        int next = isFont ? 2131952388 : 2131952389;
        int neutral = 2131952225;

        // Create the confirmation dialog
        dialog = SdkVersion.createDialog(requireContext(), null, null, getString(title), getString(message), null,
                getString(next), new DialogPositiveListener(this, launcher, isFont),
                null, null, getString(neutral), new DialogNeutralListener(this,
                        prefKey, preference, isFont, callback, oldValue),
                new PopupLayoutApplier(this), 1);

        // Show the dialog
        dialog.show();
    }

    public final AlertDialog createConfirmDialog(Context context, boolean isFont) {
        String title = getString(isFont ? 2131952776 : 2131952777);
        String message = getString(2131952775);

        ConfirmClickListener listener = new ConfirmClickListener(context, isFont, 0);

        AlertDialog dialog = SdkVersion.createDialog(requireActivity(), null,
                ThemeUtils.getDrawable(requireContext(), isFont ? 2131230983 : 2131230902),
                title, message, null, getString(android.R.string.ok), listener, null, null, null,
                null, null, 1);
        // Back presses and outside touches cannot dismiss it; only the OK button closes it.
        dialog.setCancelable(false);

        return dialog;
    }

    /**
     * @param preferenceFragmentBase the fragment to be swapped in
     */
    public final void replaceFragment(PreferenceFragmentBase preferenceFragmentBase) {
        final FragmentActivity activity = requireActivity();
        final FragmentManager transaction = activity.getSupportFragmentManager();
        final FragmentTransaction transition = transaction.beginTransaction();

        final Context context = requireContext();
        // A scale of 0 means the user turned animations off. A missing setting counts as 1.0.
        if (Settings.Global.getFloat(context.getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) == 0.0f) {
            // Animations are turned off in the system settings.
            transition.setTransition(FragmentTransaction.TRANSIT_NONE);
        } else if (AppSettings.isFadeTransitions(preferences)) {
            // The pop animations are set as well, so going back plays a matching transition.
            transition.setCustomAnimations(2130772000, 2130772001, 2130772000, 2130772001);
        } else {
            transition.setCustomAnimations(2130772004, 2130772005, 2130772003, 2130772006);
        }

        transition.replace(R.id.preference_fragment_container,
                preferenceFragmentBase, null);
        // The replaced screen stays on the back stack, so Back returns to it.
        transition.addToBackStack(null);
        transition.commit();
    }
}
