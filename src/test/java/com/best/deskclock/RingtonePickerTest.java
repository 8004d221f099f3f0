/*
 * Robolectric tests that drive the ringtone picker the way a user does: the alarm editor opens it,
 * rows come from a fake media store and from documents the user added, taps select and preview
 * sounds, and custom sounds are added, named, removed and handed back to the editor. SystemSounds
 * answers every query on the "media" authority and serves one short tone for any sound. document
 * makes a content uri readable and playable. bindRows binds every adapter position by hand and
 * stores the bound views in the shared boundRows list, which row and checked read right after
 * re-binding. awaitRows pumps the disk executor, the main looper and real time until the rows pass
 * a check, and load runs the loader synchronously and turns each item into a comparable string.
 */
package com.best.deskclock;

import static com.best.deskclock.AlarmsTest.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.best.deskclock.ringtone.RingtonePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import unnamed.AddItem;
import unnamed.AlarmEditFragment;
import unnamed.Alarm;
import unnamed.AppExecutors;
import unnamed.AppState;
import unnamed.FragmentBinding;
import unnamed.HeaderItem;
import unnamed.PlaybackShortcutManager;
import unnamed.RingtoneEntryItem;
import unnamed.RingtoneItem;
import unnamed.RingtonePickerLoader;
import unnamed.RingtonePlayer;
import unnamed.RingtoneUtils;

@RunWith(RobolectricTestRunner.class)
public class RingtonePickerTest {

    /**
     * The uris the tests expect for the two rows SystemSounds lists, whose id columns are 1 and 2.
     */
    static final Uri ARGON = Uri.parse("content://media/internal/audio/media/1");
    static final Uri BELL = Uri.parse("content://media/internal/audio/media/2");

    /** The device's alarm sounds: Robolectric has none, so this media store lists two. */
    public static class SystemSounds extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns follow the caller's projection, and each row gives four values by
            // position; MatrixCursor.addRow throws if the projection does not have four columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the internal volume has rows, so a query on any other path gets an empty cursor
            // and each device sound is listed once.
            if (uri.getPath().startsWith("/internal")) {
                cursor.addRow(new Object[] {1L, "Argon", "content://media/internal/audio/media", "argon"});
                cursor.addRow(new Object[] {2L, "Bell", "content://media/internal/audio/media", "bell"});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing: insert returns no uri, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        /** Each sound is RingingAlarmTest's short tone. */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try {
                // Every uri, whatever its id, opens the same file read-only; an IOException is
                // rethrown as the FileNotFoundException that openFile is allowed to throw.
                return ParcelFileDescriptor.open(new File(RingingAlarmTest.tone().getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
        }
    }

    /** A document the test can read, as the document picker would hand it. */
    static Uri document(String name) {
        Uri uri = Uri.parse("content://com.example.documents/document/" + name);
        Application app = RuntimeEnvironment.getApplication();
        // The resolver will hand out a one-byte stream for this uri, which is enough for the code
        // under test to count it as readable.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[] {1}));
        // ShadowMediaPlayer only prepares data sources that have registered media info; this one
        // lasts 1000 ms and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return uri;
    }

    /** The rows as the list binds them. */
    static List<TextView> boundRows;

    /**
     * Creates and binds a fresh holder for each position instead of reading laid-out children, so
     * rows off screen are bound too; every call replaces boundRows.
     */
    static List<String> bindRows(RingtonePickerActivity picker) {
        RecyclerView list = picker.contentBinding.listView;
        List<String> titles = new ArrayList<>();
        boundRows = new ArrayList<>();
        for (int i = 0; i < picker.adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = picker.adapter.createViewHolder(list, picker.adapter.getItemViewType(i));
            picker.adapter.bindViewHolder(holder, i);
            // Assumes every row view is a TextView; headers and entries alike are read by their
            // text.
            titles.add(((TextView) holder.itemView).getText().toString());
            boundRows.add((TextView) holder.itemView);
        }
        return titles;
    }

    /** Lets the disk executor, the loader's thread and the main thread run until the rows pass the check. */
    static List<String> awaitRows(RingtonePickerActivity picker, Predicate<List<String>> check) throws Exception {
        List<String> titles = null;
        // At most 250 rounds, each with at least 10 ms of real sleep, so a check that never passes
        // fails after roughly two and a half seconds.
        for (int i = 0; i < 250; i++) {
            // Blocks until an empty task submitted to diskIO has run, then idles the main looper's
            // virtual clock so posted results get delivered.
            AppExecutors.diskIO.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            titles = bindRows(picker);
            if (check.test(titles)) {
                return titles;
            }
            // Real sleep gives the loader's own thread time to finish, since idling the looper
            // does not advance it.
            Thread.sleep(10);
        }
        // fail throws, reporting the last rows seen; the return after it is never reached.
        fail("Rows: " + titles);
        return null;
    }

    static TextView row(RingtonePickerActivity picker, String title) {
        // A missing title gives index -1, and the get below then throws IndexOutOfBoundsException.
        int position = bindRows(picker).indexOf(title);
        return boundRows.get(position);
    }

    static boolean checked(RingtonePickerActivity picker, String title) {
        // The cast requires the named row to be a CheckedTextView.
        return ((CheckedTextView) row(picker, title)).isChecked();
    }

    @Test
    public void pickerListsPreviewsAddsAndRemovesRingtones() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        Robolectric.buildContentProvider(SystemSounds.class).create("media");
        // Bell gets media info so its preview can start; Argon is never played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, BELL), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Uri song = document("song");

        // The alarm editor's ringtone row opens the picker, the alarm's default sound selected.
        Alarm edited = new Alarm(7, 30);
        AlarmEditFragment editor = AlarmEditorTest.openEditor(edited);
        editor.views.ringtoneView.performClick();
        // The intent the editor started for a result is kept and reused at the end to route the
        // picker's answer back to the editor.
        Intent intent = shadowOf(editor.requireActivity()).getNextStartedActivityForResult().intent;
        ActivityController<RingtonePickerActivity> controller = Robolectric.buildActivity(RingtonePickerActivity.class, intent).setup();
        RingtonePickerActivity picker = controller.get();
        // Device sounds appear only after the loader finishes, so the wait is for Bell, the last
        // row.
        assertEquals(Arrays.asList("Your sounds", "Add new", "Device sounds", "Silent", "Default alarm sound", "Argon", "Bell"),
                awaitRows(picker, titles -> titles.contains("Bell")));
        assertTrue(checked(picker, "Default alarm sound"));
        // The list leaves room for the OK button over its end.
        View ok = picker.bottomBinding.bottomView;
        // The bottom padding is the OK button's height plus its bottom margin plus 10 dp in
        // pixels; at density 2 that is height plus margin plus 20.
        assertEquals(ok.getHeight() + ((ViewGroup.MarginLayoutParams) ok.getLayoutParams()).bottomMargin
                + (int) (10 * picker.displayMetrics.density), picker.contentBinding.listView.getPaddingBottom());

        // A tap selects and plays; silent stops the preview; the default is picked.
        row(picker, "Bell").performClick();
        assertTrue(checked(picker, "Bell"));
        // The preview plays through the shared RingtonePlayer, whose mediaPlayer is read after the
        // tap that created it.
        MediaPlayer preview = PlaybackShortcutManager.getInstance().getRingtonePlayer().mediaPlayer;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(preview).getState());
        row(picker, "Silent").performClick();
        // END means the preview player was released, not just paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(preview).getState());
        assertEquals(RingtoneUtils.SILENT_URI, picker.currentRingtone);
        row(picker, "Default alarm sound").performClick();
        assertEquals(RingtoneUtils.DEFAULT_URI, picker.currentRingtone);

        // The device's default alarm sound is silent here: the notice's Change opens the sound settings.
        picker.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals("android.settings.SOUND_SETTINGS", shadowOf(picker).getNextStartedActivity().getAction());

        // A cancelled document pick adds nothing.
        Dialog before = ShadowDialog.getLatestDialog();
        row(picker, "Add new").performClick();
        Intent open = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        // A cancelled pick returns no data intent at all.
        shadowOf(picker).receiveResult(open, Activity.RESULT_CANCELED, null);
        drain();
        assertSame(before, ShadowDialog.getLatestDialog());

        // A picked document is named, added, selected, kept readable and played on tap.
        row(picker, "Add new").performClick();
        open = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The result carries a persistable read grant, which the picker turns into the persisted
        // permission checked below.
        shadowOf(picker).receiveResult(open, Activity.RESULT_OK, new Intent().setData(song)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        drain();
        AlertDialog naming = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) naming.findViewById(android.R.id.edit)).setText("Birds");
        naming.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling shows the next dialog, and the click picks its list item at position 1.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Index 2 puts the new sound right after the "Your sounds" header and "Add new".
        assertEquals("Birds", awaitRows(picker, titles -> titles.contains("Birds")).get(2));
        assertTrue(checked(picker, "Birds"));
        assertEquals(song, resolver.getPersistedUriPermissions().get(0).getUri());
        row(picker, "Birds").performClick();
        preview = PlaybackShortcutManager.getInstance().getRingtonePlayer().mediaPlayer;
        assertEquals(DataSource.toDataSource(app, song), shadowOf(preview).getDataSource());

        // Removing it turns the alarms that used it to the default.
        Alarm alarm = new Alarm();
        alarm.ringtone = song;
        Alarm.addAlarm(resolver, alarm);
        row(picker, "Birds").performLongClick();
        // The long click's confirmation dialog appears only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        awaitRows(picker, titles -> !titles.contains("Birds"));
        assertEquals(RingtoneUtils.DEFAULT_URI, Alarm.getAlarm(resolver, alarm.id).ringtone);
        assertEquals(RingtoneUtils.DEFAULT_URI, picker.currentRingtone);
        // Removing the sound also releases its persisted read permission.
        assertTrue(resolver.getPersistedUriPermissions().isEmpty());

        // Leaving stops the preview and hands the choice back.
        row(picker, "Bell").performClick();
        preview = PlaybackShortcutManager.getInstance().getRingtonePlayer().mediaPlayer;
        picker.bottomBinding.bottomView.performClick();
        // Running the rest of the lifecycle is what ends the preview, which is checked right
        // after.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(preview).getState());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The editor stores and shows the choice.
        shadowOf(editor.requireActivity()).receiveResult(intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        drain();
        assertEquals(BELL, AlarmEditorTest.stored(edited).ringtone);
        // Only the end of the row's text is checked, so any prefix before the sound's title is
        // allowed.
        assertTrue(editor.views.ringtoneView.getText().toString().endsWith("Bell"));
    }

    /** The loader's rows, each as its header title, "add", or its uri. */
    static List<String> load(RingtonePickerLoader loader) throws Exception {
        // The store's current ringtones are copied in before each load, so sounds added between
        // loads are seen.
        loader.selectedItems = ((FragmentBinding) AppState.instance.fragmentBinding).getRingtones();
        List<String> rows = new ArrayList<>();
        // loadInBackground runs on diskIO and the test waits for it, so the rows come back
        // synchronously.
        for (Object item : (List<?>) AppExecutors.diskIO.submit(loader::loadInBackground).get()) {
            // Headers become their title, the add row "add", and an entry that isn't accessible
            // "unreadable"; anything else is cast to RingtoneItem and shown by its uri, so another
            // item type would throw ClassCastException.
            rows.add(item instanceof HeaderItem ? RuntimeEnvironment.getApplication().getString(((HeaderItem) item).titleRes)
                    : item instanceof AddItem ? "add"
                    : item instanceof RingtoneEntryItem && !((RingtoneEntryItem) item).accessible ? "unreadable"
                    : String.valueOf(((RingtoneItem) item).uri));
        }
        return rows;
    }

    @Test
    public void listSectionsAndShuffleWithTwoReadableCustomRingtones() throws Exception {
        Robolectric.buildContentProvider(SystemSounds.class).create("media");
        FragmentBinding store = (FragmentBinding) AppState.instance.fragmentBinding;
        Uri timer = Uri.parse("content://com.example.sounds/timer");
        // The loader is built with a caller default, this timer uri titled "Timer", which is
        // listed after the general default.
        RingtonePickerLoader loader = new RingtonePickerLoader(RuntimeEnvironment.getApplication(), timer, "Timer");
        String silent = RingtoneUtils.SILENT_URI.toString();
        String byDefault = RingtoneUtils.DEFAULT_URI.toString();

        // Your sounds, then the device's: silent, default, the caller's own default, the system sounds.
        assertEquals(Arrays.asList("Your sounds", "add", "Device sounds", silent, byDefault, timer.toString(),
                ARGON.toString(), BELL.toString()), load(loader));

        // One readable and one unreadable custom ringtone: both listed, no shuffle.
        Uri first = document("first");
        // No stream is registered for "gone", so it is loaded as unreadable yet still listed,
        // ahead of "first", which was added after it.
        store.addRingtone(Uri.parse("content://com.example.documents/document/gone"), "Gone");
        store.addRingtone(first, "First");
        List<String> rows = load(loader);
        // Only the first five rows are compared; the device rows after them stay as before.
        assertEquals(Arrays.asList("Your sounds", "add", "unreadable", first.toString(), "Device sounds"), rows.subList(0, 5));

        // A second readable one brings the shuffle row before them.
        Uri second = document("second");
        store.addRingtone(second, "Second");
        rows = load(loader);
        // With two readable custom sounds the shuffle row appears right after "add", and the
        // unreadable one is still listed.
        assertEquals(Arrays.asList("Your sounds", "add", RingtoneUtils.SHUFFLE_URI.toString(), "unreadable",
                first.toString(), second.toString(), "Device sounds"), rows.subList(0, 7));

        // Shuffle rings one of the readable ones; silent rings nothing.
        Application app = RuntimeEnvironment.getApplication();
        // A new player rather than the shared one, so the first play starts from a fresh state.
        RingtonePlayer player = new RingtonePlayer(app);
        player.play(RingtoneUtils.SHUFFLE_URI, 0);
        assertTrue(Arrays.asList(DataSource.toDataSource(app, first), DataSource.toDataSource(app, second))
                .contains(shadowOf(player.mediaPlayer).getDataSource()));
        player.play(RingtoneUtils.SILENT_URI, 0);
        // Silent leaves the player with no MediaPlayer at all.
        assertNull(player.mediaPlayer);
    }
}
