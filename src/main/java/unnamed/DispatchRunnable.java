/*
 * Runs one posted task chosen by a case number fixed at construction, casting the shared target
 * object to the type that case expects; a mismatched target type fails with a ClassCastException
 * when run. Several cases reschedule themselves by posting this same instance again, either after
 * a delay or on the next animation frame, so a single object drives a repeating loop until a stop
 * condition holds. Case 15 checks a database modification log inside a transaction through
 * collectInvalidatedIds and then notifies the registered observers. Case 17 hands a held value to
 * its owner through dispatchPendingValue.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.FragmentManager;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.extractor.Extractor;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.best.deskclock.alarms.AlarmService;
import com.best.deskclock.screensaver.Screensaver;
import com.best.deskclock.screensaver.ScreensaverActivity;
import com.best.deskclock.timer.ExpiredTimersActivity;
import com.best.deskclock.timer.TimerItem;
import com.best.deskclock.timer.TimerItemCompact;
import com.best.deskclock.uicomponents.AnalogClock;
import com.best.deskclock.uicomponents.AutoSizingTextView;
import com.best.deskclock.uicomponents.StopwatchCircleView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch of run; values 0 to 28 have their own cases, and every other value,
     * negatives included, falls to the default toolbar branch.
     */
    public final int caseId;
    /**
     * The object the chosen case acts on; each case casts it to its own type, and the reposting
     * cases rely on it staying the same between runs.
     */
    public final Object target ;

    /**
     * Pairs a case number with its target; nothing is checked here, so a wrong pairing only shows
     * up as a cast failure when run executes.
     */
    public DispatchRunnable(int i, Object o) {
        this.caseId = i;
        this.target = o;
    }

    /**
     * Swaps the held value out under the data lock and delivers it after the lock is released, so
     * that setValue runs without holding dataLock.
     */
    private void dispatchPendingValue () {
        Object pending;
        // The read and the reset to NOT_SET happen together under the lock, so a value stored
        // concurrently is either taken by this run or left for the next one, and never lost
        // between the two steps.
        synchronized (((PendingLiveData) this.target).dataLock) {
            pending = ((PendingLiveData) this.target).pendingData;
            ((PendingLiveData) this.target).pendingData = PendingLiveData.NOT_SET;
        }
        ((PendingLiveData) this.target).setValue (pending);
    }


    @Override
    public final void run () {


        // Each path through the switch ends at the break after it, so the loop body runs exactly
        // once per call.
        while (true) {

            switch (this.caseId) {

                case 0:

                    AlarmController controller = (AlarmController) this.target;
                    // Rebinds every current row in place with a null payload; an empty list is
                    // skipped because a zero-count range change is not needed.
                    int count = controller.fragment.adapter.items.size ();

                    if (count > 0) controller.fragment.adapter.notifyItemRangeChanged (0, count, null);

                    break;

                case 1:

                    AlarmService service = (AlarmService) this.target;
                    // Flips the blink state and reposts every 500 ms with no stop condition here,
                    // so the loop ends only when the handler's callbacks are removed elsewhere.
                    service.blinkOn = !service.blinkOn;
                    service.showBlink (service.blinkOn);
                    service.handler.postDelayed (this, 500);

                    break;

                case 2:

                    AnalogClock clock = (AnalogClock) this.target;
                    clock.updateTime ();
                    // The clock keeps rescheduling only while ticking is true; clearing it ends
                    // the loop after the current update.
                    if (clock.ticking) {
                        // Re-run at the start of the next second
                        clock.postDelayed (this, 1000L - System.currentTimeMillis () % 1000L);
                    }

                    break;

                case 3:

                    ListAutoScroller scroller = (ListAutoScroller) this.target;

                    PopupListView scrollTarget = scroller.target;
                    ScrollAnimator fling = scroller.animator;

                    // A run that finds animating cleared does nothing and does not repost, which
                    // ends the scroll loop.
                    if (!scroller.animating) {
                        break;
                    }

                    // The first frame after a reset restarts the ramp: stopTime -1 means no stop
                    // has been requested, and lastDeltaTime starts equal to startTime so the first
                    // elapsed interval is measured from the restart.
                    if (scroller.needsReset) {
                        scroller.needsReset = false;
                        fling.startTime = AnimationUtils.currentAnimationTimeMillis ();
                        fling.stopTime = -1;
                        fling.lastDeltaTime = fling.startTime;
                        fling.stopValue = .5f;
                    }

                    // Scrolling stops once a requested stop has run through its ramp-down
                    // duration, or when shouldAnimate reports that no more scrolling is wanted.
                    if((fling.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis () > fling.stopTime + fling.rampDownDuration) || !scroller.shouldAnimate()) {
                        scroller.animating = false;
                        break;
                    }

                    if (scroller.needsCancel) {
                        scroller.needsCancel = false;

                        // Cancel any touch the target is still tracking
                        long uptime = SystemClock.uptimeMillis ();
                        // Action 3 is MotionEvent.ACTION_CANCEL; it is sent once per reset so the
                        // list stops tracking the current gesture while it is scrolled
                        // programmatically.
                        MotionEvent cancelEvent = MotionEvent.obtain (uptime, uptime, 3, 0.0f, 0.0f, 0);
                        scrollTarget.onTouchEvent (cancelEvent);
                        cancelEvent.recycle ();
                    }

                    // lastDeltaTime is set by the reset above, so it is zero only when the
                    // animator was never started.
                    if (fling.lastDeltaTime == 0) {
                        throw new RuntimeException ("Cannot compute scroll delta before calling start()");
                    }

                    long currentTime = AnimationUtils.currentAnimationTimeMillis ();
                    float value = fling.valueAt (currentTime);
                    // 4v - 4v² is a hump that is 0 at v = 0 and v = 1 and peaks at 1 when v = 0.5;
                    // for example, v = 0.25 gives 1 - 0.25 = 0.75.
                    float velocityFactor = value * 4.0f + -4.0f * value * value;
                    long elapsed = currentTime - fling.lastDeltaTime;
                    fling.lastDeltaTime = currentTime;
                    // The distance scales with the time since the last frame, so a slow frame
                    // scrolls farther; for example, a factor of 1, 16 ms elapsed and a
                    // targetVelocity of 0.5 give 8 pixels.
                    int distance = (int) (velocityFactor * elapsed * fling.targetVelocity);
                    scroller.list.scrollListBy (distance);

                    // Posting on the next animation frame keeps the loop running until one of the
                    // stop checks above breaks out.
                    scrollTarget.postOnAnimation (this);

                    break;

                case 4:

                    SettlingTracker settling = (SettlingTracker) this.target;

                    // The flag is cleared first so that continueSettlingTo can post this runnable
                    // again while settling goes on.
                    settling.posted = false;
                    BottomSheetBehavior behavior = (BottomSheetBehavior) settling.behavior;
                    ViewDragHelper dragHelper = settling.dragHelper;

                    // Settling continues while the drag helper still reports motion; otherwise a
                    // sheet left in state 2 (BottomSheetBehavior.STATE_SETTLING) is moved straight
                    // to the target state.
                    if (dragHelper != null && dragHelper.continueSettling (true)) {
                        settling.continueSettlingTo (settling.targetState);
                    }else if (behavior.getState () == 2) {
                        behavior.setState (settling.targetState);
                    }

                    break;

                case 5:

                    AlarmListFragment screen = (AlarmListFragment) this.target;

                    int itemCount = screen.adapter.getItemCount ();
                    if (itemCount > 0) {
                        screen.adapter.notifyItemRangeChanged (0, itemCount, null);
                    }

                    break;

                case 6:

                    // The two catches below swallow an exception only when its message matches
                    // exactly; any other IllegalStateException or NullPointerException is rethrown
                    // unchanged.
                    try {
                        ((ComponentActivity) this.target).onBackPressed ();
                    }catch (IllegalStateException e5) {
                        if (!TextUtils.equals (e5.getMessage (), "Can not perform this action after onSaveInstanceState")) {
                            throw e5;
                        }
                    }catch (NullPointerException e5) {
                        if (!TextUtils.equals (e5.getMessage (), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                            throw e5;
                        }
                    }

                    break;

                case 7:

                    ViewTransitionEnd transitionEnd = (ViewTransitionEnd) this.target;

                    // The view transition is ended on the container before the completion is
                    // signalled, so whatever completion triggers sees the view already detached
                    // from the transition.
                    transitionEnd.container.endViewTransition (transitionEnd.view);
                    transitionEnd.completion.complete ();

                    break;

                case 8:

                    CancelableFragment fragment = (CancelableFragment) this.target;
                    // Reports a dismissal of the dialog to the listener; the dialog object is
                    // passed as stored, with no check here.
                    fragment.dismissListener.onDismiss (fragment.dialog);

                    break;

                case 9:

                    ToggleDrawable drawable = (ToggleDrawable) this.target;
                    // Updates the drawable's state, then invalidates it so the new state is drawn.
                    drawable.update (true);
                    drawable.invalidateSelf ();

                    break;

                case 10:

                    PopupListView popupList = (PopupListView) this.target;
                    // Clearing the hover runnable before the state refresh marks the pending hover
                    // as handled, so drawableStateChanged no longer sees it as waiting.
                    popupList.hoverRunnable = null;
                    popupList.drawableStateChanged ();

                    break;

                case 11:

                    PreferencePage pref = (PreferencePage) this.target;
                    pref.bindItems ();

                    break;

                case 12:

                    ExpiredTimersActivity content = (ExpiredTimersActivity) this.target;

                    // Each child's view id is used as the timer id; children with no matching
                    // timer, or of another view type, are skipped.
                    int childCount = ((LinearLayout) content.binding.container).getChildCount ();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = ((LinearLayout) content.binding.container).getChildAt (i);
                        int id = childAt.getId ();
                        Timer in2 = AppState.instance.getTimer (id);
                        if (in2 != null) {
                            if (childAt instanceof TimerItem) {
                                TimerItem timerItem = (TimerItem) childAt;
                                timerItem.update (in2, false);

                            }else if (childAt instanceof TimerItemCompact) {
                                TimerItemCompact timerItem1 = (TimerItemCompact) childAt;
                                timerItem1.update (in2, false);
                            }
                        }
                    }

                    ((LinearLayout) content.binding.container).postDelayed (this, 500);

                    break;

                case 13:

                    FastScrollFader fader = (FastScrollFader) this.target;

                    ValueAnimator animator = fader.animator;
                    int state = fader.animationState;

                    // State 1 cancels the running animator and then fades out; state 2 fades out
                    // directly; any other state leaves the animator alone.
                    if (state != 1) {
                        if (state != 2) {
                            break;
                        }
                    }else{
                        animator.cancel ();
                    }

                    // State 3 marks the fade-out; it starts from the current animated value, so a
                    // fade interrupted halfway continues from there down to 0 over 500 ms.
                    fader.animationState = 3;
                    animator.setFloatValues (new float[]{ (float) animator.getAnimatedValue (), 0 });
                    animator.setDuration (500);
                    animator.start ();

                    break;

                case 14:

                    FragmentManager transaction = (FragmentManager) this.target;
                    // Runs the manager's queued fragment transactions at once, when this posted
                    // task executes.
                    transaction.executePendingTransactions ();

                    break;

                case 15:

                    // Read the invalidated tables under the close lock, then notify the observers
                    InvalidationWatcher watcher = (InvalidationWatcher) this.target;
                    // Starts empty so that skipped checks and caught errors all fall through to
                    // the observer step with nothing to report.
                    Set obsoleteTableIds = EmptySet.INSTANCE;

                    // Holding the read side of the close lock keeps the database from being closed
                    // while the log is read and cleared.
                    Lock readLock = watcher.database.closeLock.readLock ();

                    readLock.lock ();

                    try{
                        // compareAndSet consumes the pending flag, so each request leads to at
                        // most one check; the check is skipped while the writable database is
                        // already inside a transaction.
                        if ((watcher.isReady () && watcher.pendingRefresh.compareAndSet (true, false)) && !watcher.database.getOpenHelper ().getWritableDatabase ().inTransaction ()) {

                            SupportSQLiteDatabase writableDatabase = watcher.database.getOpenHelper ().getWritableDatabase ();

                            // The read of the log and the cleanup statement run in one
                            // transaction, so rows marked as invalidated are cleared only if the
                            // read commits.
                            writableDatabase.beginTransaction ();

                            try{
                                obsoleteTableIds = collectInvalidatedIds ();

                                writableDatabase.setTransactionSuccessful ();
                            }finally {
                                writableDatabase.endTransaction ();
                            }
                        }
                    }catch (IllegalStateException closedException) {
                        // A closed database shows up as one of these two exceptions; both are
                        // logged and leave the result empty instead of propagating.
                        Log.e ("ROOM", "Cannot run invalidation tracker. Is the db closed?", closedException);
                        obsoleteTableIds = EmptySet.INSTANCE;
                    }catch (SQLiteException exception) {
                        Log.e ("ROOM", "Cannot run invalidation tracker. Is the db closed?", exception);
                        obsoleteTableIds = EmptySet.INSTANCE;
                    }finally {
                        readLock.unlock ();
                    }

                    // Observers are notified only after the lock has been released, and only when
                    // at least one table id was found.
                    if (!obsoleteTableIds.isEmpty ()) {

                        InvalidationWatcher tracker = (InvalidationWatcher) this.target;

                        // Iteration holds the observer map's monitor, so observers added or
                        // removed under the same monitor cannot change the map while it is walked.
                        synchronized (tracker.observerMap) {
                            Iterator iterator = tracker.observerMap.iterator ();
                            while (iterator.hasNext ()) {
                                TableObserverEntry observerEntry = (TableObserverEntry) ((Map.Entry) iterator.next ()).getValue ();
                                observerEntry.notifyTables (obsoleteTableIds);
                            }
                        }
                    }

                    break;

                case 16:

                    // Scroll the list while a dragged item is held past its edges
                    DragScrollHelper helper = (DragScrollHelper) this.target;
                    // The scroll loop runs only while an item is held; with no selection this run
                    // does nothing and does not repost.
                    if (helper.selected != null) {
                        long now = System.currentTimeMillis ();

                        // Long.MIN_VALUE is the marker for no drag scroll in progress, which gives
                        // a zero duration to the interpolation below.
                        long dt = (helper.dragScrollStartTime != Long.MIN_VALUE) ? now - helper.dragScrollStartTime : 0;
                        RecyclerView.LayoutManager layoutManager = helper.recyclerView.getLayoutManager ();

                        // The rect is created once and reused on later frames to hold the item's
                        // decoration insets.
                        if (helper.tmpRect == null) {
                            helper.tmpRect = new Rect ();
                        }
                        View view = helper.selected.itemView;
                        Rect rect1 = helper.tmpRect;

                        layoutManager.calculateItemDecorationsForChild (view, rect1);

                        int dx;
                        if (layoutManager.canScrollHorizontally ()) {
                            int screenLeft = (int) (helper.startX + helper.offsetX);
                            // Distance from the item's left edge, after decorations, to the padded
                            // left bound; a negative value means the item sticks out on the left.
                            dx = (screenLeft - helper.tmpRect.left) - helper.recyclerView.getPaddingLeft ();
                            float f = helper.offsetX;
                            // Dragging left with the item past the left bound keeps the negative
                            // dx; dragging right measures overflow past the right bound instead;
                            // no horizontal movement gives 0.
                            if (!(f < 0.0f) || dx >= 0) {
                                if (!(f > 0.0f)) {
                                    dx = 0;
                                }else{
                                    int left = (helper.selected.itemView.getWidth () + screenLeft) + helper.tmpRect.right;
                                    int right = (helper.recyclerView.getWidth () - helper.recyclerView.getPaddingRight ());
                                    // Overflow beyond the right bound; for example, a 200-wide
                                    // item at screenLeft 900 with no insets in a 1080-wide list
                                    // with no padding gives 1100 - 1080 = 20.
                                    dx = left - right;
                                    if (dx <= 0) {
                                        dx = 0;
                                    }
                                }
                            }
                        }else{
                            dx = 0;
                        }

                        int dy = 0;
                        if (layoutManager.canScrollVertically ()) {
                            int screenTop = (int) (helper.startY + helper.offsetY);
                            int top = (screenTop - helper.tmpRect.top) - helper.recyclerView.getPaddingTop ();
                            float f2 = helper.offsetY;
                            // Same rule as the horizontal case; for example, startY 100 and
                            // offsetY -90 give screenTop 10, and with top padding 16 and no
                            // insets, dy = 10 - 16 = -6.
                            if (f2 < 0.0f && top < 0) {
                                dy = top;
                            }else if (f2 > 0.0f) {
                                int bottom = (helper.selected.itemView.getHeight () + screenTop) + helper.tmpRect.bottom;
                                int height = (helper.recyclerView.getHeight () - helper.recyclerView.getPaddingBottom ());

                                int overflow = bottom - height;

                                if (overflow > 0) {
                                    dy = overflow;
                                }
                            }
                        }

                        if (dx != 0) {
                            ItemTouchHelper.Callback callback = helper.callback;
                            RecyclerView view1 = helper.recyclerView;
                            int width = helper.selected.itemView.getWidth ();
                            // The callback turns the raw overflow and the time held out of bounds
                            // into the scroll amount for this frame.
                            dx = callback.interpolateOutOfBoundsScroll (view1, width, dx, helper.recyclerView.getWidth (), dt);
                        }

                        if (dy != 0) {
                            ItemTouchHelper.Callback callback2 = helper.callback;
                            RecyclerView view2 = helper.recyclerView;
                            int height2 = helper.selected.itemView.getHeight ();
                            dy = callback2.interpolateOutOfBoundsScroll (view2, height2, dy, helper.recyclerView.getHeight (), dt);
                        }

                        // With nothing to scroll the marker is reset and the loop stops; otherwise
                        // the start time is recorded only on the first scrolling frame so that dt
                        // keeps growing while the edge is held.
                        if (dx == 0 && dy == 0) {
                            helper.dragScrollStartTime = Long.MIN_VALUE;
                        }else{
                            if (helper.dragScrollStartTime == Long.MIN_VALUE) {
                                helper.dragScrollStartTime = now;
                            }
                            helper.recyclerView.scrollBy (dx, dy);

                            RecyclerView.ViewHolder itemHolder = helper.selected;

                            if (itemHolder != null) {
                                // After scrolling, the held item is checked against its new
                                // neighbours so it can swap places with the rows that scrolled
                                // under it.
                                helper.moveIfNeeded (itemHolder);
                            }
                            // Any queued scroll runnable is removed before this one is reposted
                            // for the next frame, so frames are not scheduled twice.
                            helper.recyclerView.removeCallbacks (helper.scrollRunnable);
                            View scrollingView = helper.recyclerView;
                            scrollingView.postOnAnimation (this);

                        }
                    }

                    break;

                case 17:

                    dispatchPendingValue ();

                    break;

                case 18:

                    Transition transition = (Transition) this.target;

                    PendingTarget[] remaining = transition.targets;
                    // Each remaining target is cancelled; one that still has a holder releases it
                    // under its key and drops both references.
                    for (PendingTarget remainingTarget : remaining) {

                        remainingTarget.cancel (true);

                        DrmSession chipHolder = remainingTarget.holder;
                        if (chipHolder != null) {
                            chipHolder.release (remainingTarget.key);

                            remainingTarget.holder = null;
                            remainingTarget.owner = null;
                        }
                    }

                    // The connection's extractor is released once, its reference is cleared so it
                    // is not released again, and the callback is detached in every case.
                    Connection connection = transition.connection;
                    Extractor handle = (Extractor) connection.handle;
                    if (handle != null) {
                        handle.release ();
                        connection.handle = null;
                    }
                    connection.callback = null;

                    break;

                case 19:

                    PreferenceFragmentCompat sectionAdapter = (PreferenceFragmentCompat) this.target;

                    ViewGroup adapterInfo = sectionAdapter.getListView ();

                    // Offers the preference list itself as the focusable view, letting its parent
                    // hand focus to it.
                    adapterInfo.focusableViewAvailable (adapterInfo);

                    break;

                case 20:

                    DeferredPage deferredPage = (DeferredPage) this.target;

                    deferredPage.runPending ();

                    break;

                case 21:

                    AdvancedPlayer player = (AdvancedPlayer) this.target;

                    ExoPlayer mediaPlayer = player.player;

                    if (mediaPlayer != null) {

                        int state1 = mediaPlayer.getPlaybackState ();

                        // Playback states 3 and 2 are Player.STATE_READY and
                        // Player.STATE_BUFFERING; the fade advances only in those states and only
                        // while playWhenReady is set, otherwise the loop stops.
                        boolean isPlaying = state1 == 3 || state1 == 2;

                        if (isPlaying && player.player.getPlayWhenReady ()) {

                            long currentMillis = System.currentTimeMillis ();
                            long release = player.fadeEndTime;

                            // Once the fade end time has passed, the volume is set to full and no
                            // further run is posted; before that, the ramp volume is applied and
                            // rechecked every 50 ms.
                            if (currentMillis > release) {
                                player.player.setVolume (1.0f);
                            }else{
                                float volume = VolumeRamp.volumeAt (currentMillis, release, player.fadeDuration);
                                player.player.setVolume (volume);
                                player.handler.postDelayed (this, 50);
                            }
                        }
                    }

                    break;

                case 22:

                    Screensaver screensaver = (Screensaver) this.target;
                    // Moves the clock view inside the screensaver's main frame through the shared
                    // helper.
                    AttributeSetRegistry.moveClock (screensaver.contentView, screensaver.clockView, (FrameLayout) screensaver.binding.mainView);

                    break;

                case 23:

                    ScreensaverActivity ssa = (ScreensaverActivity) this.target;

                    // Same clock move as the previous case, for the activity variant.
                    AttributeSetRegistry.moveClock (ssa.contentView, ssa.clockView, (FrameLayout) ssa.binding.mainView);
                    break;

                case 24:
                    SearchAutoCompleteView autoComplete = (SearchAutoCompleteView) this.target;

                    // The request is cleared after the keyboard is shown, so a later run does not
                    // show it again.
                    if (autoComplete.hasPendingShowSoftInputRequest) {
                        ((InputMethodManager) autoComplete.getContext ().getSystemService (Context.INPUT_METHOD_SERVICE)).showSoftInput (autoComplete, 0);
                        autoComplete.hasPendingShowSoftInputRequest = false;
                    }
                    break;

                case 25:

                    GapChecker staggeredGridLayoutManager = (GapChecker) this.target;
                    // Runs the target's gap check once, when this posted task executes.
                    staggeredGridLayoutManager.checkForGaps ();
                    break;

                case 26:

                    StopwatchFragment page = (StopwatchFragment) this.target;

                    // Without a binding the view is gone, so nothing is updated and the loop
                    // stops.
                    if (page.binding != null) {

                        long rt = SystemClock.elapsedRealtime ();

                        page.updateTime ();

                        StopwatchCircleView circle = (StopwatchCircleView) page.binding.circleView;

                        Stopwatch stopwatch = AppState.instance.getStopwatch ();

                        // Blink the time every half second while paused, unless the circle is pressed
                        float newAlpha = stopwatch.isPaused () && rt % 1000 < 500 && !circle.isPressed () ? 0f : 1f;

                        // The fade is started only when the alpha changes, so the frequent running
                        // updates do not restart the animation each time.
                        if (((AutoSizingTextView) ((DurationScaleHolder) page.binding.timeHolder).mainText).getAlpha () != newAlpha) {
                            ((AutoSizingTextView) ((DurationScaleHolder) page.binding.timeHolder).mainText)
                                    .animate ()
                                    .alpha (newAlpha)
                                    .setDuration (200)
                                    .start ();

                            ((AutoSizingTextView) ((DurationScaleHolder) page.binding.timeHolder).subText)
                                    .animate ()
                                    .alpha (newAlpha)
                                    .setDuration (200)
                                    .start ();
                        }

                        if (!stopwatch.isReset ()) {
                            // The next run is aimed 25 ms after rt while running, or 500 ms after
                            // it while paused, minus the time this update took; for example, a 10
                            // ms update while running gives 15 ms, never below 0.
                            long delayMs = Math.max (0, ((rt + (!stopwatch.isPaused () ? 25 : 500)) - SystemClock.elapsedRealtime ()));
                            ((AutoSizingTextView) ((DurationScaleHolder) page.binding.timeHolder).mainText).postDelayed (this, delayMs);
                        }
                    }

                    break;

                case 27:
                    TextInputLayout textInputLayout = (TextInputLayout) this.target;
                    // Clicks the layout's end icon, then jumps its drawables to their final state
                    // so the click shows no transition.
                    View clickTarget = textInputLayout.findViewById (com.google.android.material.R.id.text_input_end_icon);

                    clickTarget.performClick ();
                    clickTarget.jumpDrawablesToCurrentState ();
                    break;

                case 28:

                    TimerViewHolder holder = (TimerViewHolder) this.target;

                    TimerItem timerItem = holder.timerItem;
                    TimerItemCompact compactItem = holder.compactItem;

                    Timer timer = holder.getTimer ();

                    // A missing or reset timer ends the loop, because nothing is posted in that
                    // case.
                    if (timer != null && !timer.isReset ()) {

                        long delay = 500;

                        if (!timer.isExpired () && !timer.isMissed () && !timer.isPaused ()) {
                            long decimal = timer.getRemainingTime ();
                            long fraction = decimal % 1000;

                            // The delay lines the next update up with the next whole second of
                            // remaining time; for example, 4300 ms left gives 300 ms, and an exact
                            // 4000 ms gives 1000 ms.
                            delay = fraction != 0 ? fraction : 1000;
                        }

                        // The compact item is preferred when both views are set; the runnable is
                        // reposted on whichever view was updated.
                        if (compactItem != null) {
                            compactItem.update (timer, true);
                            compactItem.postDelayed (this, delay);
                        }else if (timerItem != null) {
                            timerItem.update (timer, true);
                            timerItem.postDelayed (this, delay);
                        }
                    }

                    break;

                default:

                    // Any case number without its own branch treats the target as a toolbar and
                    // opens its overflow menu.
                    Toolbar toolbar = (Toolbar) this.target;
                    toolbar.showOverflowMenu ();

                    break;

            }

            break;
        }
    }

    /**
     * Reads the first column of every log row marked invalidated = 1. If the query fails, the
     * cursor is closed and the error rethrown. It throws IllegalStateException when ids were found
     * but the cleanup statement is missing. Case 15 calls it inside a transaction, so the read and
     * the cleanup commit together.
     */
    public Set collectInvalidatedIds() {

        InvalidationWatcher watcher = (InvalidationWatcher)this.target;

        // The builder collects the ids as a set, so repeated ids in the log appear only once.
        Set clear = SetsKt.createSetBuilder ();
        Cursor query = watcher.database.query (new SimpleSQLiteQuery ("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try {
            while (query.moveToNext ()) {
                clear.add (query.getInt (0));
            }
        } catch (Throwable e) {
            // closeFinally closes the cursor and attaches any close failure to the original error
            // as a suppressed exception before that error is rethrown.
            CloseableKt.closeFinally (query, e);
            throw e;
        }
        query.close ();
        Set built = SetsKt.build (clear);

        // The cleanup statement runs only when ids were found; an empty log returns the empty set
        // without touching the statement.
        if (!built.isEmpty ()) {
            if (watcher.cleanupStatement != null) {
                SupportSQLiteStatement statement = watcher.cleanupStatement;
                if (statement != null) {
                    statement.execute ();
                }else{
                    throw new IllegalStateException ("Required value was null.");
                }
            }else{
                throw new IllegalStateException ("Required value was null.");
            }
        }

        // Returns the built set, which case 15 passes to every observer when it is not empty.
        clear = built;

        return clear;
    }
}
