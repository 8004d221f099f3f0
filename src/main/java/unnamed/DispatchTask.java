/*
 * Runs one of many small deferred actions chosen by an integer kind, so a single Runnable type can
 * be posted to handlers, executors, views and choreographer callbacks. Each constructor fixes the
 * kind and stores either the object to act on or, for the audio listener kinds 30 and 31, an
 * Object array holding the listener owner and the values to pass. run switches on the kind, casts
 * target to the type that branch expects and performs the action. Any kind without its own case,
 * including 29, is treated as a player message delivered on the calling thread. A few branches
 * carry more logic: spring animation frames, audio session refresh, activity recreation and a
 * lock-guarded countdown.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Choreographer;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.FragmentManager;

import com.best.deskclock.settings.custompreference.AlarmVolumePreference;
import com.best.deskclock.settings.custompreference.CustomSliderPreference;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;

import java.lang.reflect.Method;
import java.util.ArrayList;
import androidx.media3.common.util.Assertions;

public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run; target must hold the type that branch casts to, or run fails with
     * ClassCastException.
     */
    public final int kind;
    /**
     * Object the selected branch acts on: a single receiver for most kinds, an Object array for
     * kinds 30 and 31, and a PlayerMessage for kind 29.
     */
    public final Object target;

    /**
     * Builds a kind 28 task that reports an event through the host's controller; the int argument
     * is not stored.
     */
    public DispatchTask(PlayerHost host, int ignored) {
        this.kind = 28;
        this.target = host;
    }

    /**
     * General constructor; the caller must pair the kind with a target of the matching type, as
     * VideoSinkImpl does with kind 25 and itself.
     */
    public DispatchTask(int kind, Object target) { this.kind = kind; this.target = target; }

    /** Kind 30: tells the dispatcher's listener of an audio underrun. */
    public DispatchTask(Wrapper dispatcher, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        this.kind = 30;
        this.target = new Object[] {dispatcher, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs};
    }

    /** Kind 31: tells the dispatcher's listener of an audio track event (3 is a release). */
    public DispatchTask(Wrapper dispatcher, Object trackConfig, int event) {
        this.kind = 31;
        this.target = new Object[] {dispatcher, trackConfig, event};
    }

    /**
     * Builds a kind 29 task. Only the message is kept, and because no case matches 29 it runs
     * through the default branch.
     */
    public DispatchTask(PlayerHost host, PlayerMessage message) {
        this.kind = 29;
        this.target = message;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 31: {
                // The constructor stored the dispatcher, then the track config, then the boxed
                // event, so the event is read from index 2 and the config from index 1.
                Object[] args = (Object[]) target;
                ((Wrapper) args[0]).listener.onAudioTrackEvent((Integer) args[2], args[1]);
                break;
            }
            case 30: {
                // Unboxes the buffer size and the two millisecond values in the order the
                // constructor stored them.
                Object[] args = (Object[]) target;
                ((Wrapper) args[0]).listener.onAudioUnderrun((Integer) args[1], (Long) args[2], (Long) args[3]);
                break;
            }
            case 28: {
                PlayerController controller = ((PlayerHost) target).controller;
                controller.notifyEvent(controller.currentState(), 1034, new EventFactory(5));
                break;
            }
            default: {
                // Kind 29 and any other kind with no case of its own land here, so target must
                // then be a PlayerMessage.
                PlayerMessage message = (PlayerMessage) target;
                try {
                    // The empty synchronized block blocks until no other thread holds the
                    // message's monitor. It also gives this thread a happens-before view of what
                    // that thread wrote while holding it.
                    synchronized (message) {}
                    try {
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        // finish(true) runs even when the handler throws, so the message is marked
                        // done before the exception leaves.
                        message.finish(true);
                    }
                    return;
                } catch (Owner e) {
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }
            case 27: {
                AudioRouter router = (AudioRouter) target;
                ThreadStateHandler registry = router.registry;
                Context context = router.context;
                String tag = PlayerUtil.TAG;
                // generateAudioSessionId returns -1 on failure, and that case is mapped to 0 for
                // the comparison below.
                int audioSessionId = AudioServices.getAudioManager(context).generateAudioSessionId();
                if (audioSessionId == -1) {
                    audioSessionId = 0;
                }
                // The stored id to compare depends on which handler's thread this runs on. The
                // secondary looper reads defaultSessionId and the primary one reads sessionId; any
                // other thread fails checkArgument.
                Looper looper = Looper.myLooper();
                Object currentSessionId;
                if (looper == ((HandlerWrapper) registry.secondaryHandler).handler.getLooper()) {
                    currentSessionId = registry.defaultSessionId;
                } else {
                    Assertions.checkArgument(looper == ((HandlerWrapper) registry.primaryHandler).handler.getLooper());
                    currentSessionId = registry.sessionId;
                }
                // Nothing changes when the ids match; e.g. a stored 0 and a failed generation that
                // also gives 0 skip the whole update.
                if (((Integer) currentSessionId).intValue() != audioSessionId) {
                    // The new id is stored in sessionId and boxed for the update task posted to
                    // the secondary handler.
                    Integer newSessionId = (Integer) (registry.sessionId = audioSessionId);
                    StateUpdateTask update = new StateUpdateTask(registry, newSessionId, 0);
                    HandlerWrapper secondary = (HandlerWrapper) registry.secondaryHandler;
                    // Posts only while the secondary handler's thread is alive; the two parameter
                    // updates below run either way.
                    if (secondary.handler.getLooper().getThread().isAlive()) {
                        secondary.post(update);
                    }
                    router.setParameter(1, 10, audioSessionId);
                    router.setParameter(2, 10, audioSessionId);
                }
                break;
            }
            case 26: {
                DropdownMenuEndIconDelegate delegate = (DropdownMenuEndIconDelegate) target;
                // The end icon's checked state follows whether the dropdown popup is open now, and
                // the same value is kept in dropdownPopupDirty.
                boolean popupShowing = delegate.dropdownView.isPopupShowing();
                delegate.setEndIconChecked(popupShowing);
                delegate.dropdownPopupDirty = popupShowing;
                break;
            }
            case 25:
                ((VideoSinkImpl) target).scalingMode.applyScalingMode();
                break;
            case 24:
                ((SessionHolder) target).close();
                break;
            case 23: {
                PeriodicTimer timer = (PeriodicTimer) target;
                // Once idleTimeMs reaches 300000 ms (five minutes), the settings are marked
                // auto-stopped and the count restarts from 0. Any lower value, e.g. 299999,
                // changes nothing.
                if (timer.idleTimeMs >= 300000L) {
                    ((PlaybackSettings) timer.holder.settings).autoStopped = true;
                    timer.idleTimeMs = 0L;
                }
                break;
            }
            case 22: {
                PlayerController controller = (PlayerController) target;
                controller.notifyEvent(controller.currentState(), 1028, new EventFactory(13));
                controller.eventSource.flush();
                break;
            }
            case 21:
                ((PopupWindow) target).dismiss();
                break;
            case 20:
                ((CustomSliderPreference) target).applyPendingUpdate();
                break;
            case 19:
                RunnableHelper.execute((RunnableHelper) target);
                break;
            case 18: {
                PendingRunnable pending = (PendingRunnable) target;
                Runnable runnable = pending.runnable;
                // The stored runnable runs at most once: it is cleared after running, so later
                // runs do nothing until a new one is set. A null runnable is skipped, and one that
                // throws stays set.
                if (runnable != null) {
                    runnable.run();
                    pending.runnable = null;
                }
                break;
            }
            case 17:
                ((Activity) target).invalidateOptionsMenu();
                break;
            case 16:
                ((PreferenceHost) target).update(true);
                break;
            case 15:
                CarouselLayoutManager carousel = (CarouselLayoutManager) target;
                // Setting the alignment again rebuilds the keyline state.
                carousel.setCarouselAlignment(carousel.getCarouselAlignment());
                break;
            case 14: {
                Slider slider = (Slider) target;
                // setActiveThumbIndex is protected in Slider's package-private superclass BaseSlider.
                try {
                    Method setActiveThumbIndex = Slider.class.getSuperclass().getDeclaredMethod("setActiveThumbIndex", int.class);
                    setActiveThumbIndex.setAccessible(true);
                    setActiveThumbIndex.invoke(slider, -1);
                } catch (ReflectiveOperationException e) {
                    Log.e("DispatchTask", "Cannot reset the active thumb", e);
                }
                slider.invalidate();
                break;
            }
            case 13: {
                Activity activity = (Activity) target;
                // Recreates only an activity that is neither finishing nor destroyed.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.recreate();
                }
                break;
            }
            case 12: {
                AutoSilenceDurationDialog dialog = (AutoSilenceDurationDialog) target;
                InputMethodManager manager = dialog.inputMethodManager;
                // The keyboard is requested only when an InputMethodManager was obtained; a null
                // manager makes this a no-op.
                if (manager != null) {
                    manager.showSoftInput((TextInputEditText) dialog.binding.minutesInput, 1);
                }
                break;
            }
            case 11: {
                ThreadCallbackHandler handler = (ThreadCallbackHandler) target;
                // Dispatches only when run on the handler's own thread; run on any other thread it
                // does nothing.
                if (Thread.currentThread() == handler.thread) {
                    handler.dispatch(-1, new EventFactory(7));
                }
                break;
            }
            case 10:
                ((AudioDeviceTracker) target).refresh();
                break;
            case 9: {
                NoisyAudioReceiver receiver = (NoisyAudioReceiver) target;
                // Changes the playback state only while the player reports playing; otherwise the
                // run does nothing.
                if (receiver.player.playing) {
                    receiver.listener.host.setPlaybackState(3, false);
                }
                break;
            }
            case 8: {
                ReceiverRegistrar registrar = (ReceiverRegistrar) target;
                ((Context) registrar.context).unregisterReceiver((NoisyAudioReceiver) registrar.receiver);
                break;
            }
            case 7:
                // Decrements a shared counter under its lock; see countDown.
                this.countDown();
                break;
            // Advances every registered spring animation by one frame and updates progress bars
            // tied to the ones that finish. The handler's frame task is then posted again while
            // any animation remains.
            case 6: {
                AnimationHandler handler = (AnimationHandler) ((AnimationHandler) target).holder.handler;
                // frameTime is stored on each animation, while currentTime decides whether delayed
                // starts are due; both come from uptimeMillis.
                long frameTime = SystemClock.uptimeMillis();
                ArrayList callbacks = handler.callbacks;
                long currentTime = SystemClock.uptimeMillis();
                // Finished animations are set to null instead of being removed inside this loop,
                // so indices stay valid while iterating. Entries already null are skipped.
                for (int index = 0; index < callbacks.size(); index++) {
                    SpringAnimation animation = (SpringAnimation) callbacks.get(index);
                    if (animation == null) {
                        continue;
                    }
                    SimpleArrayMap delayedStarts = handler.callbackMap;
                    // An entry in callbackMap holds a pending start time. Once that time has
                    // passed, the entry is dropped and the animation steps in this frame.
                    Long startTime = (Long) delayedStarts.get(animation);
                    if (startTime != null) {
                        // still waiting for its start delay
                        if (startTime >= currentTime) {
                            continue;
                        }
                        delayedStarts.remove(animation);
                    }
                    long lastFrameTime = animation.lastUpdateTime;
                    // A lastUpdateTime of 0 marks the first frame after a start. That frame only
                    // records the time and writes the current value, with no physics step.
                    if (lastFrameTime == 0L) {
                        animation.lastUpdateTime = frameTime;
                        animation.setPropertyValue(animation.value);
                        continue;
                    }
                    animation.lastUpdateTime = frameTime;
                    float durationScale = SpringAnimation.getAnimationHandler().durationScale;
                    // Elapsed time is divided by the system animation duration scale; e.g. 16 ms
                    // between frames at scale 0.5 gives 32 ms. A scale of 0 passes
                    // Integer.MAX_VALUE ms to the spring instead.
                    long deltaTime = durationScale == 0.0F
                            ? 2147483647L
                            : (long) ((frameTime - lastFrameTime) / durationScale);
                    boolean jumpToEnd = animation.jumpToEnd;
                    float pendingPosition = animation.pendingFinalPosition;
                    boolean finished = true;
                    // A jump request skips physics: the value becomes the final position, the
                    // velocity becomes 0, and the animation counts as finished.
                    if (jumpToEnd) {
                        // Float.MAX_VALUE in pendingFinalPosition means no new target is pending.
                        // A pending target is applied before the snap.
                        if (pendingPosition != Float.MAX_VALUE) {
                            animation.spring.finalPosition = pendingPosition;
                            animation.pendingFinalPosition = Float.MAX_VALUE;
                        }
                        animation.value = (float) animation.spring.finalPosition;
                        animation.velocity = 0.0F;
                        animation.jumpToEnd = false;
                    } else {
                        SpringForce spring = animation.spring;
                        float value = animation.value;
                        float velocity = animation.velocity;
                        if (pendingPosition != Float.MAX_VALUE) {
                            // advance half a step with the old target, then half with the new one
                            long halfDelta = deltaTime / 2L;
                            SpringState halfState = spring.updateState(value, velocity, halfDelta);
                            SpringForce updatedSpring = animation.spring;
                            updatedSpring.finalPosition = animation.pendingFinalPosition;
                            animation.pendingFinalPosition = Float.MAX_VALUE;
                            SpringState state = updatedSpring.updateState(halfState.value, halfState.velocity, halfDelta);
                            animation.value = state.value;
                            animation.velocity = state.velocity;
                        } else {
                            SpringState state = spring.updateState(value, velocity, deltaTime);
                            animation.value = state.value;
                            animation.velocity = state.velocity;
                        }
                        // Clamps the value to the finite float range on both sides, so an
                        // overflowing step leaves a finite value rather than infinity.
                        animation.value = Math.max(animation.value, -3.4028235E38F);
                        animation.value = Math.min(animation.value, Float.MAX_VALUE);
                        float clampedValue = animation.value;
                        float currentVelocity = animation.velocity;
                        SpringForce currentSpring = animation.spring;
                        // The spring settles when both its speed and its distance to the target
                        // fall below the spring's thresholds. It then snaps exactly to the final
                        // position with zero velocity.
                        if (Math.abs(currentVelocity) < currentSpring.velocityThreshold
                                && Math.abs(clampedValue - (float) currentSpring.finalPosition) < currentSpring.valueThreshold) {
                            animation.value = (float) animation.spring.finalPosition;
                            animation.velocity = 0.0F;
                            finished = true;
                        } else {
                            finished = false;
                        }
                    }
                    // Clamped again here so the jump-to-end path is covered too.
                    animation.value = Math.min(animation.value, Float.MAX_VALUE);
                    animation.value = Math.max(animation.value, -3.4028235E38F);
                    animation.setPropertyValue(animation.value);
                    if (finished) {
                        // On finish, the animation is deactivated, dropped from the shared
                        // handler's delayed-start map and nulled in its callback list.
                        // needsCleanup is set so that list is compacted later.
                        ArrayList holders = animation.holders;
                        animation.active = false;
                        AnimationHandler sharedHandler = SpringAnimation.getAnimationHandler();
                        sharedHandler.callbackMap.remove(animation);
                        ArrayList sharedCallbacks = sharedHandler.callbacks;
                        int position = sharedCallbacks.indexOf(animation);
                        if (position >= 0) {
                            sharedCallbacks.set(position, null);
                            sharedHandler.needsCleanup = true;
                        }
                        // Resetting lastUpdateTime to 0 sends a later restart through the
                        // first-frame path above.
                        animation.lastUpdateTime = 0L;
                        animation.startValueSet = false;
                        for (int i = 0; i < holders.size(); i++) {
                            if (holders.get(i) != null) {
                                ProgressBarView bar = ((ProgressViewHolder) holders.get(i)).bar;
                                // A progress bar is handled only when its drawable sits at level
                                // 10000, the top of the Drawable level range.
                                if (bar.getProgressDrawable() != null
                                        && bar.getProgressDrawable().getLevel() == 10000) {
                                    DelayedRunnable delayedHide = bar.delayedHide;
                                    // A bar that is not visible (0 is View.VISIBLE) just has its
                                    // pending show cancelled. A visible bar is hidden at once if
                                    // shown for at least minHideDelay, otherwise after the
                                    // remainder; e.g. a 500 ms delay with 200 ms shown posts the
                                    // hide 300 ms later.
                                    if (bar.getVisibility() != 0) {
                                        bar.removeCallbacks(bar.delayedShow);
                                    } else {
                                        bar.removeCallbacks(delayedHide);
                                        long elapsed = SystemClock.uptimeMillis() - bar.showStartTime;
                                        long minHideDelay = bar.minHideDelay;
                                        if (elapsed >= minHideDelay) {
                                            delayedHide.run();
                                        } else {
                                            bar.postDelayed(delayedHide, minHideDelay - elapsed);
                                        }
                                    }
                                }
                            }
                        }
                        // Null holders are removed from the end backwards, so each removal leaves
                        // the indices still to be visited unchanged.
                        for (int i = holders.size() - 1; i >= 0; i--) {
                            if (holders.get(i) == null) {
                                holders.remove(i);
                            }
                        }
                    }
                }
                // Nulls left by finished animations are compacted here, again walking backwards so
                // removals do not shift unvisited indices.
                if (handler.needsCleanup) {
                    for (int i = callbacks.size() - 1; i >= 0; i--) {
                        if (callbacks.get(i) == null) {
                            callbacks.remove(i);
                        }
                    }
                    // On API 33 and later, an empty list also unregisters the duration scale
                    // listener and clears the stored reference.
                    if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        DurationScaleHolder scaleHolder = handler.durationScaleHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((ValueAnimator.DurationScaleChangeListener) scaleHolder.listener);
                        scaleHolder.listener = null;
                    }
                    handler.needsCleanup = false;
                }
                // While animations remain, the handler's frame task is posted for the next
                // Choreographer frame. With none left, nothing is posted.
                if (callbacks.size() > 0) {
                    ChoreographerWrapper wrapper = handler.choreographerWrapper;
                    DispatchTask frameTask = handler.frameTask;
                    ((Choreographer) wrapper.holder).postFrameCallback(new FrameCallbackTask(frameTask));
                }
                break;
            }
            case 5:
                ((AlarmVolumePreference) target).applyPendingUpdate();
                break;
            case 4:
                ((FragmentManager) target).executePendingTransactions();
                break;
            case 3: {
                DurationInputFragment fragment = (DurationInputFragment) target;
                InputMethodManager manager = fragment.inputMethodManager;
                if (manager != null) {
                    manager.showSoftInput(fragment.binding.input, 1);
                }
                break;
            }
            case 2: {
                ReminderTimeDialogFragment fragment = (ReminderTimeDialogFragment) target;
                InputMethodManager manager = fragment.inputMethodManager;
                if (manager != null) {
                    manager.showSoftInput(fragment.binding.hoursEditText, 1);
                }
                break;
            }
            case 1:
                CompoundButtonHelper.refreshButton((CompoundButton) this.target, 1);
                break;
            // Recreates the activity, routing through cached reflective members on API levels
            // below 28.
            case 0: {
                Activity activity = (Activity) target;
                // A finishing activity is left alone.
                if (activity.isFinishing()) {
                    return;
                }
                Handler handler = ReflectionCache.handler;
                Method transactMethod = ReflectionCache.transactMethod;
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 28) {
                    activity.recreate();
                    return;
                }
                // The reflective path is tried only when the needed members were found: API 26 and
                // 27 also need transactMethod, and every version needs one of the two recreate
                // fields. Otherwise control falls to the plain recreate at the end.
                if ((sdk != 26 && sdk != 27 || transactMethod != null)
                        && (ReflectionCache.recreateAltField != null || ReflectionCache.recreateField != null)) {
                    try {
                        // A null token or client ends in the plain recreate below, and so does any
                        // Throwable caught from this block.
                        Object token = ReflectionCache.tokenField.get(activity);
                        if (token != null) {
                            Object client = ReflectionCache.clientField.get(activity);
                            if (client != null) {
                                Application application = activity.getApplication();
                                // The lifecycle callbacks are registered before recreating, and
                                // the token reaches them through a post on the cached handler.
                                // Their unregistration is posted from the finally block, so it is
                                // queued whether or not the call throws.
                                RecreateCallbacks lifecycleCallbacks = new RecreateCallbacks(activity);
                                application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                                handler.post(() -> lifecycleCallbacks.currentlyRecreatingToken = token);
                                // API 26 and 27 invoke transactMethod on the client with the token
                                // followed by eight fixed arguments; other versions call recreate
                                // between the register and unregister steps.
                                boolean relaunch = sdk == 26 || sdk == 27;
                                try {
                                    if (relaunch) {
                                        Object[] args = new Object[9];
                                        args[0] = token;
                                        args[1] = null;
                                        args[2] = null;
                                        args[3] = 0;
                                        args[4] = Boolean.FALSE;
                                        args[5] = null;
                                        args[6] = null;
                                        args[7] = Boolean.FALSE;
                                        args[8] = Boolean.FALSE;
                                        transactMethod.invoke(client, args);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    handler.post(() -> application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks));
                                }
                                return;
                            }
                        }
                    } catch (Throwable e) {
                    }
                }
                activity.recreate();
                return;
            }
        }
    }

    /**
     * Decrements the counter's remaining count under its lock and does nothing once the counter is
     * stopped. Above 0 it returns, exactly 0 calls complete, and below 0 calls fail with
     * IllegalStateException. E.g. remaining 1 completes on this run; if the counter is still not
     * stopped, another run takes it to -1 and fails.
     */
    private final void countDown() {
        DelayedCounter counter = (DelayedCounter) this.target;
        synchronized (counter.lock) {
            if (!counter.stopped) {
                long remaining = counter.remaining -= 1L;
                if (remaining > 0L) {
                    return;
                }
                if (remaining < 0L) {
                    counter.fail(new IllegalStateException());
                    return;
                }
                counter.complete();
                return;
            }
        }
    }
}
