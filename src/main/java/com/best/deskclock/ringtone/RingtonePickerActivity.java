/*
 * Shows the ringtones loaded by RingtonePickerLoader in a RecyclerView and keeps the selected URI
 * in currentRingtone, which finish hands back as the result. A tap selects a row and plays a
 * preview of it. A long press on a custom entry opens a removal dialog, and the add row starts the
 * document picker, whose results come back through RingtonePickerResultHandler. Adding or removing
 * a custom ringtone updates the selection and restarts the loader, whose results replace the
 * adapter's list. The preview stops on pause, and playback stops on destroy.
 */
package com.best.deskclock.ringtone;

import android.app.Dialog;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.best.deskclock.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddItem;
import unnamed.AppState;
import unnamed.BaseActivity;
import unnamed.ClickActionListener;
import unnamed.DeferredAction;
import unnamed.DialogChoiceListener;
import unnamed.DialogClickListener;
import unnamed.HeaderItem;
import unnamed.IntentExtras;
import unnamed.PlaybackShortcutManager;
import unnamed.RingtoneChecker;
import unnamed.RingtoneDialogFragment;
import unnamed.RingtoneEntryItem;
import unnamed.RingtoneItem;
import unnamed.RingtonePickerLoader;
import unnamed.RingtonePickerResultHandler;
import unnamed.RingtoneType;
import unnamed.RingtoneUtils;
import unnamed.ThemeUtils;

/**
 * Lists the ringtones an alarm or timer can use (RingtonePickerLoader), plays a preview of the one
 * tapped, adds custom ringtones picked in the system's document picker and removes them again.
 * The caller passes the selected ringtone as extra_ringtone_uri, and its own default sound as
 * extra_default_ringtone_uri with the title extra_default_ringtone_name; leaving hands the
 * selection back as RingtoneManager.EXTRA_RINGTONE_PICKED_URI.
 */
public class RingtonePickerActivity extends BaseActivity
        implements LoaderManager.LoaderCallbacks<Object>, RingtoneChecker.Listener {

    /**
     * Asks whether to remove the custom ringtone of its arg_ringtone_uri_to_remove; its OK is
     * DialogClickListener kind 7.
     */
    public static class RingtonePickerFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The URI travels in the fragment's arguments, which survive recreation, so the dialog
            // can always be rebuilt with it.
            final Uri uri = (Uri) IntentExtras.getRingtoneUriToRemove(requireArguments());
            return new MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.confirm_remove_custom_ringtone)
                    .setPositiveButton(R.string.remove_sound, new DialogClickListener(this, 7, uri))
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }
    }

    /**
     * Asks for the name of the custom ringtone of its extra_ringtone_uri, the document's own name
     * as the hint; its OK is DialogChoiceListener kind 3.
     */
    public static class RingtoneNameFragment extends RingtoneDialogFragment {
        /** The picker that showed it, told when the ringtone is saved. */
        public RingtonePickerActivity picker;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // picker is set each time the dialog is built, so after a recreation it refers to the
            // current activity.
            picker = (RingtonePickerActivity) requireActivity();
            final Uri uri = (Uri) IntentExtras.getRingtoneUri(requireArguments());
            final String title = requireArguments().getString("extra_ringtone_title");
            final EditText input = new EditText(requireContext());
            // A fixed id lets the framework save and restore the typed text when the dialog is
            // recreated.
            input.setId(android.R.id.edit);
            input.setHint(title);
            return new MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.name_custom_ringtone_title)
                    .setView(input)
                    .setPositiveButton(android.R.string.ok, new DialogChoiceListener(this, input, title, uri, 3))
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }
    }

    /** The picker's views; the first commit's classes reach them under three names. */
    public static final class Views {
        /** The root, padded by the window insets. */
        public View view;
        public RecyclerView listView;
        /** The OK button over the end of the list. */
        public View bottomView;
    }

    public final Views contentHolder = new Views();
    /**
     * All three fields refer to one Views object, so a view stored through any of them can be read
     * through the others.
     */
    public final Views contentBinding = contentHolder;
    public final Views bottomBinding = contentHolder;
    public DisplayMetrics displayMetrics;
    /** A dialog over the picker that RingtonePickerTask kinds 1 and up dismiss; none is shown. */
    public Dialog dialog;

    /** The selected ringtone. */
    public Uri currentRingtone;
    /** The caller's default sound and its title, listed after the default alarm sound. */
    public Uri defaultUri;
    public String defaultTitle;

    /** Opens the system document picker for a custom ringtone (ClickActionListener kind 8). */
    public ActivityResultLauncher<Intent> pickerLauncher;

    /** The rows, as the loader last made them. */
    public final List<Object> items = new ArrayList<>();
    /**
     * The adapter reads items and currentRingtone directly from the activity.
     */
    public final Adapter adapter = new Adapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge to edge: the root is padded by the window insets (RingtonePickerResultHandler).
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.ringtone_picker);
        final MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        displayMetrics = getResources().getDisplayMetrics();
        contentHolder.view = findViewById(R.id.ringtone_content);
        contentBinding.listView = findViewById(R.id.ringtone_list);
        contentBinding.listView.setLayoutManager(new LinearLayoutManager(this));
        contentBinding.listView.setAdapter(adapter);
        bottomBinding.bottomView = findViewById(R.id.ringtone_ok);
        // The OK button only finishes, because the result is set in finish.
        bottomBinding.bottomView.setOnClickListener(v -> finish());
        ThemeUtils.setInsetsListener(contentHolder.view, new RingtonePickerResultHandler(this, 1));
        // registerForActivityResult has to be called before the activity is started, which is why
        // it is called here in onCreate.
        pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new RingtonePickerResultHandler(this, 1));

        final Intent intent = getIntent();
        // A null extra is replaced by RingtoneUtils.DEFAULT_URI.
        currentRingtone = resolveRingtone((Uri) IntentExtras.getRingtoneUriFromIntent(intent));
        defaultUri = (Uri) IntentExtras.getDefaultRingtoneUri(intent);
        defaultTitle = intent.getStringExtra("extra_default_ringtone_name");
        // Loader id 0 is the one that reload looks up. After a recreation, initLoader reuses the
        // existing loader and its last data.
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, since device settings may have changed while the picker
        // was away.
        new RingtoneChecker(this, this).check();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The preview stops whenever the picker leaves the foreground.
        PlaybackShortcutManager.stopRingtonePreview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlaybackShortcutManager.stopRingtone();
    }

    @Override
    public void finish() {
        // The toolbar arrow and the OK button both end here, so the caller gets RESULT_OK with the
        // current selection either way.
        setResult(RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, currentRingtone));
        super.finish();
    }

    /**
     * Tells of a device setting that keeps alarms from being heard; a silent default alarm sound
     * can be changed from here (ClickActionListener kind 4).
     */
    @Override
    public void onSilentSettingChanged(RingtoneType setting) {
        // Nothing is shown for a null setting or while the activity is finishing.
        if (setting == null || isFinishing()) {
            return;
        }
        // Only SILENT_RINGTONE offers an action. Any other non-null setting shows the
        // do-not-disturb message without one.
        final boolean silent = setting == RingtoneType.SILENT_RINGTONE;
        final Snackbar snackbar = Snackbar.make(contentHolder.view,
                silent ? R.string.default_alarm_ringtone_silent : R.string.alarms_blocked_by_dnd, Snackbar.LENGTH_LONG);
        if (silent) {
            snackbar.setAction(R.string.change_setting_action, new ClickActionListener(4, new DeferredAction(setting)));
        }
        snackbar.show();
    }

    /**
     * @return the ringtone the list shows for uri: the default alarm sound for null
     */
    public Uri resolveRingtone(Uri uri) {
        return uri != null ? uri : RingtoneUtils.DEFAULT_URI;
    }

    /**
     * Selects the ringtone; play starts its preview, else any preview stops.
     */
    public void setSelectedRingtone(Uri uri, boolean play) {
        currentRingtone = uri;
        // The whole list is rebound, so the old row is unchecked and the new one is checked.
        adapter.notifyDataSetChanged();
        if (play) {
            PlaybackShortcutManager.playRingtonePreview(uri);
        } else {
            PlaybackShortcutManager.stopRingtonePreview();
        }
    }

    /**
     * Asks for the name of a custom ringtone picked in the document picker (RingtoneUriTask).
     */
    public void showNameDialog(Uri uri, String title) {
        final Bundle args = new Bundle();
        args.putParcelable("extra_ringtone_uri", uri);
        args.putString("extra_ringtone_title", title);
        final RingtoneNameFragment fragment = new RingtoneNameFragment();
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), "ringtone_name");
    }

    /** Lists a saved custom ringtone (RingtoneSaveTask), selected when select is true. */
    public void onRingtoneAdded(Uri uri, boolean select) {
        if (select) {
            currentRingtone = uri;
        }
        // The reload happens even when the new ringtone is not selected, so the new entry appears
        // in the list.
        reload();
    }

    /** Drops a removed custom ringtone (RingtoneLoadTask); if it was selected, the default is. */
    public void onRingtoneRemoved(Uri uri) {
        // uri must not be null here, since equals is called on it.
        if (uri.equals(currentRingtone)) {
            currentRingtone = RingtoneUtils.DEFAULT_URI;
        }
        reload();
    }

    private void reload() {
        // onContentChanged makes the loader load again, and onLoadFinished then replaces items.
        // The loader was created by initLoader in onCreate.
        LoaderManager.getInstance(this).getLoader(0).onContentChanged();
    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        // defaultUri and defaultTitle are read only when the loader is created.
        return new RingtonePickerLoader(this, defaultUri, defaultTitle);
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, Object data) {
        items.clear();
        // data must be a List; any other type throws a ClassCastException.
        for (Object item : (List<?>) data) {
            // The caller's default is left out when it gave none.
            if (!(item instanceof RingtoneItem) || ((RingtoneItem) item).uri != null) {
                items.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {
        // The list is emptied, so no rows from the reset loader are shown.
        items.clear();
        adapter.notifyDataSetChanged();
    }

    /** The rows: section titles, "add", and the ringtones with the selected one checked. */
    public final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            final Object item = items.get(position);
            // 0 is a header, 1 is the add row, and anything else is 2, which is laid out as a
            // ringtone row.
            return item instanceof HeaderItem ? 0 : item instanceof AddItem ? 1 : 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only type 2 gets the single-choice layout, whose CheckedTextView is what
            // onBindViewHolder casts to.
            final int layout = viewType == 2
                    ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1;
            final View view = getLayoutInflater().inflate(layout, parent, false);
            if (viewType == 0) {
                ((TextView) view).setTextAppearance(com.google.android.material.R.style.TextAppearance_Material3_TitleSmall);
            } else if (viewType == 1) {
                ((TextView) view).setText(R.string.add_new_sound);
                // The add row's click is set once at creation, since that row carries no data.
                view.setOnClickListener(new ClickActionListener(8, RingtonePickerActivity.this));
            }
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used.
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Object item = items.get(position);
            if (item instanceof HeaderItem) {
                ((TextView) holder.itemView).setText(((HeaderItem) item).titleRes);
            } else if (item instanceof RingtoneItem) {
                final RingtoneItem ringtone = (RingtoneItem) item;
                final CheckedTextView view = (CheckedTextView) holder.itemView;
                // A row without a title gets the title that AppState looks up for its URI.
                view.setText(ringtone.title != null ? ringtone.title : AppState.instance.getRingtoneTitle(ringtone.uri));
                // ringtone.uri is never null here, because onLoadFinished drops RingtoneItems with
                // a null URI.
                view.setChecked(ringtone.uri.equals(currentRingtone));
                view.setOnClickListener(v -> setSelectedRingtone(ringtone.uri, true));
                final boolean custom = item instanceof RingtoneEntryItem;
                // An inaccessible custom entry is dimmed to half opacity but can still be tapped.
                view.setAlpha(custom && !((RingtoneEntryItem) item).accessible ? 0.5f : 1f);
                // The listener is set to null for rows that are not custom, so a recycled view
                // does not keep a custom row's removal action.
                view.setOnLongClickListener(custom ? v -> confirmRemoval(ringtone.uri) : null);
            }
        }
    }

    /** Asks whether to remove the custom ringtone (RingtonePickerFragment). */
    public boolean confirmRemoval(Uri uri) {
        final Bundle args = new Bundle();
        args.putParcelable("arg_ringtone_uri_to_remove", uri);
        final RingtonePickerFragment fragment = new RingtonePickerFragment();
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), "remove_ringtone");
        // Returning true consumes the long press, so it does not also count as a click.
        return true;
    }
}
