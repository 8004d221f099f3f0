/*
 * Runs one of many unrelated deferred tasks, chosen by the integer type and applied to the object
 * given with it. Each case casts target to the class it expects, so pairing a type with the wrong
 * object fails with a ClassCastException at run time. The tasks include loading emoji font
 * metadata, snoozing fired alarms, refreshing quick-settings tiles, showing the soft keyboard,
 * appending to a log file, dispatching lifecycle events, checking the ringtone state and
 * re-reporting the cellular network type through updateNetworkType.
 */
package unnamed;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.os.SystemClock;
import android.service.quicksettings.TileService;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.customview.widget.ViewDragHelper;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.best.deskclock.DeskClockApplication;
import com.best.deskclock.alarms.AlarmStateManager;
import com.best.deskclock.controller.HandleApiCalls;
import com.best.deskclock.mighty.globe.TimezoneGlobeView;
import com.best.deskclock.tiles.AlarmTileService;
import com.best.deskclock.tiles.StopwatchTileService;
import com.best.deskclock.tiles.TimerTileService;
import com.best.deskclock.timer.TimerSetupView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class DispatchRunnable2 implements Runnable {

    /**
     * The object the chosen task acts on; its class must match what the case for type casts it to.
     */
    public final Object target;
    /**
     * Selects the task in run; every value not listed there, negatives included, falls to the
     * default case, which expects a ValueEditFragment.
     */
    public final int type;

    public DispatchRunnable2(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Re-reports the network type for the holder in target. Nothing happens when the listener
     * reference is empty, or when a type is already recorded and the record is not dirty, or when
     * the type is unchanged and a country is already known.
     */
    private final void updateNetworkType() {
        CellStateHolder cellstateholder = (CellStateHolder) this.target;
        NetworkTypeListener listener = cellstateholder.ref.get();
        if (listener != null) {
            int i = cellstateholder.provider.getNetworkType();
            CellRecord cellRecord = listener.holder;
            // Locking the record keeps the type, the timing fields and the sample buffer changing
            // together for any code that syncs on the same record.
            synchronized (cellRecord) {
                int lt = cellRecord.lastType;
                if (lt == 0 || cellRecord.dirty) {
                    if (lt == i && cellRecord.countryIso != null) {
                        return;
                    }
                    cellRecord.lastType = i;
                    // Types 0, 1 and 8 are stored as lastType but skip the country lookup, the
                    // report and the reset below.
                    if (i != 1 && i != 0 && i != 8) {
                        if (cellRecord.countryIso == null) {
                            Context context = cellRecord.context;
                            String countryIso;
                            TelephonyManager telephonyManager;
                            String networkCountryIso;
                            // The country is looked up only while the record has none: the network
                            // country from TelephonyManager when present and non-empty, otherwise
                            // the default locale's country.
                            if (context != null
                                    && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                                    && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                countryIso = ColorHelper.normalizeCountry(networkCountryIso);
                            } else {
                                countryIso = ColorHelper.normalizeCountry(Locale.getDefault().getCountry());
                            }
                            cellRecord.countryIso = countryIso;
                        }
                        cellRecord.mappedType = cellRecord.mapNetworkType(i);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // The first value is the time since the last report, or 0 before any event
                        // has been counted; with lastTime 1000, now 4500 and eventCount 2, it
                        // reports 3500.
                        cellRecord.report(cellRecord.eventCount > 0 ? (int) (elapsedRealtime - cellRecord.lastTime) : 0,
                                cellRecord.pendingMs, cellRecord.mappedType);
                        cellRecord.lastTime = elapsedRealtime;
                        // The accumulators and the sample buffer are reset so the next interval
                        // starts from zero; head -1 with count 0 marks the buffer empty.
                        cellRecord.pendingMs = 0L;
                        cellRecord.residual = 0L;
                        cellRecord.carry = 0L;
                        SampleBuffer sampleBuffer = cellRecord.samples;
                        ((ArrayList) sampleBuffer.entries).clear();
                        sampleBuffer.head = -1;
                        sampleBuffer.count = 0;
                        sampleBuffer.tail = 0;
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Loads emoji metadata from a downloaded font, returning before any work when no
            // callback is registered.
            case 0: {
                FontRequestLoader loader = (FontRequestLoader) this.target;
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    FontInfo fontInfo = loader.getFont();
                    // Result code 2 first waits for the lock and then still fails below, as every
                    // non-zero code does; the thrown exception reaches the outer catch and is
                    // passed to onFailed.
                    int resultCode = fontInfo.getResultCode();
                    if (resultCode == 2) {
                        // Only waits until the lock is free
                        synchronized (loader.lock) {
                        }
                    }
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo repo;
                    try {
                        // Each Trace.beginSection has its endSection in a finally block, so the
                        // trace sections stay balanced even when building the font throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.context;
                        FontInfo[] fonts = new FontInfo[]{fontInfo};
                        Trace.beginSection("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = TypefaceCompat.createFromFontInfo(context, null, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        // The font file at the font's URI is memory-mapped because
                        // MetadataRepo.create reads the metadata from the mapped buffer.
                        MappedByteBuffer mapFontFile = (MappedByteBuffer) TypefaceCompatUtil.mmap(loader.context, null, fontInfo.getUri());
                        // Both the typeface and the mapped file are needed to build the
                        // MetadataRepo; if either is missing, the load fails through the catch
                        // below.
                        if (mapFontFile == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            repo = MetadataRepo.create(typeface, mapFontFile);
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock because it may have been cleared
                    // while the font loaded; finish runs on both the success path and the failure
                    // path.
                    synchronized (loader.lock) {
                        EmojiCompat.MetadataRepoLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(repo);
                        }
                    }
                    loader.finish();
                } catch (Throwable throwable) {
                    synchronized (loader.lock) {
                        EmojiCompat.MetadataRepoLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onFailed(throwable);
                        }
                    }
                    loader.finish();
                }
                return;
            }
            case 1: {
                // Snoozes every alarm instance in the fired state and reports the outcome by
                // voice.
                HandleApiCalls activity = (HandleApiCalls) this.target;
                Logger logger = HandleApiCalls.LOGGER;
                AppController controller = AppController.instance;
                Context applicationContext = activity.getApplicationContext();
                List list = AlarmInstance.getInstances(applicationContext.getContentResolver(), "alarm_state=?", String.valueOf(AlarmInstance.FIRED_STATE));
                // With no fired alarms a single voice failure is sent; otherwise each alarm gets
                // its own formatted success message and event.
                if (list.isEmpty()) {
                    controller.notifyVoiceFailure(activity, applicationContext.getString(2131952733));
                    logger.info("No firing alarms");
                } else {
                    for (AlarmInstance instance : (List<AlarmInstance>) list) {
                        Utils.checkThread();
                        String string = applicationContext.getString(2131952069,
                                DateFormat.getTimeFormat(applicationContext).format(instance.getAlarmTime().getTime()));
                        // Each instance is put into the snooze state before its success message is
                        // sent.
                        AlarmStateManager.setSnoozeState(applicationContext, instance, true, null);
                        controller.notifyVoiceSuccess(activity, string);
                        logger.info("Alarm snoozed: " + instance);
                        Events.sendEvent(2131952153, 2131952031, 2131952385);
                    }
                }
                return;
            }
            case 2: {
                // Refreshes widgets, then asks the alarm, timer and stopwatch tiles to update;
                // TileService exists only from API 24, hence the version check.
                Fragment fragment = (TileSettingsFragment) this.target;
                AppController.instance.refreshWidgets();
                if (SdkVersion.isAtLeast(24)) {
                    TileService.requestListeningState(fragment.requireContext(),
                            new ComponentName(fragment.requireContext(), AlarmTileService.class));
                    TileService.requestListeningState(fragment.requireContext(),
                            new ComponentName(fragment.requireContext(), TimerTileService.class));
                    TileService.requestListeningState(fragment.requireContext(),
                            new ComponentName(fragment.requireContext(), StopwatchTileService.class));
                }
                return;
            }
            case 3: {
                InputDialogFragment fragment = (InputDialogFragment) this.target;
                InputMethodManager inputMethodManager =
                        (InputMethodManager) fragment.requireContext().getSystemService("input_method");
                if (inputMethodManager != null) {
                    // Flag 1 is SHOW_IMPLICIT; cases 20, 22, 24 and the default case make the same
                    // request for other fields, and each skips it when no InputMethodManager is
                    // available.
                    inputMethodManager.showSoftInput((TextInputEditText) fragment.binding.editText, 1);
                }
                return;
            }
            case 4: {
                ResultSetter setter = (ResultSetter) this.target;
                if (setter != null) {
                    setter.set(null);
                }
                return;
            }
            case 5: {
                // Appends the message and a newline to log_utils_logs.txt in the storage context's
                // files directory; with no application instance the message is dropped.
                String message = (String) this.target;
                DeskClockApplication application = DeskClockApplication.instance;
                if (application != null) {
                    try {
                        File filesDir = Utils.getStorageContext(application).getFilesDir();
                        File file = new File(filesDir, "log_utils_logs.txt");
                        // The writer opens in append mode and is closed by try-with-resources; an
                        // IOException is logged and not rethrown.
                        try (Writer writer = new FileWriter(file, true)) {
                            writer.write(message.concat("\n"));
                        }
                    } catch (IOException e) {
                        Log.e("LogUtils", "Error writing to local log file", e);
                    }
                }
                return;
            }
            case 6:
            case 7:
                // Material button and calendar grid: their own runnables are private to Material,
                // so the view is laid out again.
                ((View) this.target).requestLayout();
                return;
            case 8: {
                // Only a listener of this type is refreshed; any other listener, or null, is
                // ignored.
                AppStateListener listener = ((PermissionsFragment) this.target).appStateListener;
                if (listener instanceof VFSyncedNotifyClickListener) {
                    ((VFSyncedNotifyClickListener) listener).refresh();
                }
                return;
            }
            case 9:
                updateNetworkType();
                return;
            case 10:
                ((PlaybackManager) this.target).pendingOperations--;
                return;
            case 11: {
                LifecycleTracker tracker = (LifecycleTracker) this.target;
                LifecycleRegistry registry = tracker.registry;
                // ON_PAUSE is sent only when resumeCount is 0, and ON_STOP only when startCount is
                // 0 and pausedFlag is set, so stop never comes before pause.
                if (tracker.resumeCount == 0) {
                    tracker.pausedFlag = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (tracker.startCount == 0 && tracker.pausedFlag) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    tracker.stoppedFlag = true;
                }
                return;
            }
            case 12:
                // Material clock face: its layout-params update is private to Material.
                ((View) this.target).requestLayout();
                return;
            case 13: {
                // The toolbar is set up only while the fragment's binding exists.
                FragmentBinding binding = ((PreferenceFragmentBase) ((FragmentHolder) this.target).fragment).binding;
                if (binding != null) {
                    FontUtils.setupToolbar((MaterialToolbar) binding.toolbar);
                }
                return;
            }
            case 14: {
                SheetStateTracker tracker = (SheetStateTracker) this.target;
                tracker.restoreDeferred = false;
                SideSheetBehavior behavior = (SideSheetBehavior) tracker.behavior;
                ViewDragHelper dragHelper = tracker.dragHelper;
                // While the drag helper keeps settling, the target state is applied through the
                // tracker; once settling ends and the behavior still reports state 2, the target
                // state is set on the behavior directly.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    tracker.applyState(tracker.targetState);
                } else if (behavior.getState() == 2) {
                    behavior.setState(tracker.targetState);
                }
                return;
            }
            case 15: {
                CheckTask task = (CheckTask) this.target;
                RingtoneChecker checker = (RingtoneChecker) task.owner;
                // Acts only if this task is still the checker's pending task, so a superseded
                // check posts nothing.
                if (checker.pendingTask == task) {
                    RingtoneType retval = null;
                    boolean doNotDisturb;
                    try {
                        // Filter 3 counts as do not disturb, and a null default alarm ringtone URI
                        // (type 4, TYPE_ALARM) counts as silent. An error in either query counts
                        // as false, and when neither condition holds, null is posted.
                        doNotDisturb = checker.notificationManager.getCurrentInterruptionFilter() == 3;
                    } catch (Exception e) {
                        doNotDisturb = false;
                    }
                    if (doNotDisturb) {
                        retval = RingtoneType.DO_NOT_DISTURB;
                    } else {
                        boolean silent;
                        try {
                            silent = RingtoneManager.getActualDefaultRingtoneUri(checker.context, 4) == null;
                        } catch (Exception e) {
                            silent = false;
                        }
                        if (silent) {
                            retval = RingtoneType.SILENT_RINGTONE;
                        }
                    }
                    // The result is delivered on the main thread, wrapped in an ActionRunnable of
                    // type 10.
                    AppExecutors.mainHandler.post(new ActionRunnable(task, 10, retval));
                }
                return;
            }
            case 16: {
                ScreenHost host = (ScreenHost) this.target;
                // Nothing happens once the host is detached; otherwise the controller is flushed
                // before the host moves to state 9.
                if (host.isAttached()) {
                    host.controller.flush();
                    host.moveToState(9);
                }
                return;
            }
            case 17: {
                View view = ((ViewHolderRef) this.target).view;
                ViewParent parent = view.getParent();
                // Detaches the view only when its parent is a ViewGroup; a view with no parent is
                // left as it is.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }
                return;
            }
            case 18: {
                // Disables every enabled alarm and updates each one through a new notifier built
                // from the stored context; alarms that are already disabled are not touched.
                Context context = (Context) ((AlarmNotifier) this.target).context;
                AlarmNotifier notifier = new AlarmNotifier(context, null, null);
                for (Alarm alarm : (LinkedList<Alarm>) Alarm.getAlarms(context.getContentResolver(), null)) {
                    if (alarm.enabled) {
                        alarm.enabled = false;
                        notifier.update(alarm, false, false);
                    }
                }
                return;
            }
            case 19:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                return;
            case 20: {
                TimeInputFragment fragment = (TimeInputFragment) this.target;
                InputMethodManager inputMethodManager = fragment.inputMethodManager;
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(fragment.binding.timeField, 1);
                }
                return;
            }
            case 21: {
                TimerFragment fragment = (TimerFragment) this.target;
                if (fragment.isAttached()) {
                    // Shows the timer list when it is the current view; otherwise the create view
                    // is shown, and any saved setup state is restored once and then cleared.
                    if (fragment.currentView == (ConstraintLayout) fragment.binding.timersLayout) {
                        fragment.showTimersView(9);
                    } else {
                        fragment.updateCreateView(9);
                        Serializable state = fragment.pendingSetupState;
                        if (state != null) {
                            ((TimerSetupView) fragment.binding.timerSetupView).setState(state);
                            fragment.pendingSetupState = null;
                        }
                    }
                    // -1 means there is no pending timer. The dialog opens only when none is
                    // showing. The pending id is cleared whether or not a timer with that id
                    // exists, so a dismissed dialog does not come back on the next resume.
                    if (fragment.pendingTimerId != -1) {
                        Dialog dialog = fragment.timerDialog;
                        if (dialog == null || !dialog.isShowing()) {
                            List list = AppState.instance.getTimers();
                            Timer found = null;
                            int size = list.size();
                            // A linear search over the timers for the pending id, where the first
                            // match wins.
                            for (int index = 0; index < size; index++) {
                                Timer timer = (Timer) list.get(index);
                                if (timer.id == fragment.pendingTimerId) {
                                    found = timer;
                                    break;
                                }
                            }
                            fragment.pendingTimerId = -1;
                            if (found != null) {
                                (fragment.timerDialog = fragment.createTimerDialog(found)).show();
                            }
                        }
                    }
                }
                return;
            }
            case 22: {
                NameEditFragment fragment = (NameEditFragment) this.target;
                InputMethodManager inputMethodManager = fragment.inputMethodManager;
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput((TextInputEditText) fragment.binding.editText, 1);
                }
                return;
            }
            case 23:
                ((TimezoneGlobeView) this.target).refresh();
                return;
            case 24: {
                VibrationStartDelayDialog fragment = (VibrationStartDelayDialog) this.target;
                InputMethodManager inputMethodManager = fragment.inputMethodManager;
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput((TextInputEditText) fragment.binding.input, 1);
                }
                return;
            }
            case 25: {
                FrameScheduler scheduler = (FrameScheduler) this.target;
                // Registers the scheduler itself for the next vsync callback.
                scheduler.choreographer.postVsyncCallback(scheduler);
                return;
            }
            default: {
                ValueEditFragment fragment = (ValueEditFragment) this.target;
                InputMethodManager inputMethodManager = fragment.inputMethodManager;
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(fragment.binding.editText, 1);
                }
                return;
            }
        }
    }
}
