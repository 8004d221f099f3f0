/*
 * Bundles unrelated helpers behind one mutable three-slot object: subtitle cue timing, a work-tag
 * database, constraint-layout measuring, emoji matching over a code-point tree, styled-attribute
 * lookups, tab and weekday helpers, shortcut publishing and caption track setup. The constructor
 * used fixes kind and decides what primary, secondary and tertiary hold. Instance methods cast
 * those slots to the types their matching constructor stored, so a method only works on a holder
 * built that way. The Subtitle methods depend on the interleaved and sorted time arrays built by
 * the cue-list constructor. Styled-attribute getters must run before recycleAttributes, and the
 * layout helpers reuse one Measure object across calls.
 */
package unnamed;

import android.app.Activity;
import android.app.VoiceInteractor;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.os.UserManagerCompat;
import androidx.emoji2.text.EmojiSpan;
import androidx.emoji2.text.TypefaceEmojiRasterizer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.room.RoomSQLiteQuery;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.WorkTag;

import com.best.deskclock.DeskClockApplication;
import com.google.android.material.motion.MaterialBackHandler;
import com.google.android.material.textview.MaterialTextView;

import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import androidx.media3.common.MimeTypes;
import androidx.media3.extractor.text.Subtitle;
import com.google.common.base.Preconditions;

/**
 * Holder whose three slots are used differently depending on {@link #kind}.
 */
public final class ObfuscatedHolder implements Subtitle {
    /**
     * ONE and TWO are shared instances with kind 1 and 2 and empty slots; getFormattedNumber on
     * kind 2 forwards to the holder in secondary, and the weekday methods read their caches from
     * that same holder, so both need secondary set first.
     */
    public static final ObfuscatedHolder ONE = new ObfuscatedHolder(1);
    public static final ObfuscatedHolder TWO = new ObfuscatedHolder(2);
    /**
     * kind is fixed at construction and is the only record of which slot layout is in use; only
     * getFormattedNumber branches on it.
     */
    public final int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public ObfuscatedHolder(int kind) {
        this.kind = kind;
    }

    /**
     * Builds the subtitle view of a cue list: primary is an unmodifiable copy, secondary
     * interleaves each cue's start and end, and tertiary is a sorted copy of those times. Example:
     * cues (0,5) and (2,3) give secondary [0,5,2,3] and tertiary [0,2,3,5].
     */
    public ObfuscatedHolder(ArrayList list) {
        this.kind = 13;
        this.primary = Collections.unmodifiableList(new ArrayList<>(list));
        this.secondary = new long[list.size() * 2];
        for (int i = 0; i < list.size(); i++) {
            TimedCue timedCue = (TimedCue) list.get(i);
            // Cue i owns slots 2i and 2i+1, the layout getCues reads back.
            int index = i * 2;
            long[] times = (long[]) this.secondary;
            times[index] = timedCue.startTimeUs;
            times[index + 1] = timedCue.endTimeUs;
        }
        long[] times = (long[]) this.secondary;
        // Sorting a copy keeps secondary paired with cue order while the event-time methods search
        // the sorted array; duplicate times stay as separate entries.
        long[] sortedTimes = Arrays.copyOf(times, times.length);
        this.tertiary = sortedTimes;
        Arrays.sort(sortedTimes);
    }

    /**
     * Work-tag kind: primary is the database used for raw queries and transactions, and secondary
     * is the DAO that insertTags writes through.
     */
    public ObfuscatedHolder(WorkDatabase_Impl workDatabase) {
        this.kind = 0;
        this.primary = workDatabase;
        this.secondary = new WorkTagDao(workDatabase, 6);
        this.tertiary = new WorkSpecDao(workDatabase, 20);
    }

    public ObfuscatedHolder(MaterialTextView firstView, MaterialTextView secondView, MaterialTextView thirdView) {
        this.kind = 8;
        this.primary = firstView;
        this.secondary = secondView;
        this.tertiary = thirdView;
    }

    /**
     * Layout kind: primary collects match-constraint children in collectBreakingViews, secondary
     * is one Measure reused by every measure call, and tertiary is the root that
     * restoreLayoutParams lays out.
     */
    public ObfuscatedHolder(ConstraintWidgetContainer layoutNode) {
        this.kind = 3;
        this.primary = new ArrayList();
        this.secondary = new BasicMeasure.Measure();
        this.tertiary = layoutNode;
    }

    /**
     * Cache kind: primary maps cache keys to session ids, secondary keeps the given id, and
     * tertiary is the registry whose counters removeCachedEntry decrements and whose store
     * releaseCache clears.
     */
    public ObfuscatedHolder(SessionRegistry sessionRegistry, SessionIdHolder sessionIdHolder) {
        this.kind = 5;
        this.tertiary = sessionRegistry;
        this.primary = new HashMap();
        this.secondary = sessionIdHolder;
    }

    /**
     * Attribute kind: primary is the context for resolving resources and secondary the TypedArray
     * the getters read; tertiary stays null until getFont creates a TypedValue to reuse.
     */
    public ObfuscatedHolder(Context context, TypedArray typedArray) {
        this.kind = 11;
        this.primary = context;
        this.secondary = typedArray;
    }

    /**
     * Argument order differs from obtainStyledAttributes: defStyleAttr and defStyleRes come first
     * here and are passed last. The returned holder owns the TypedArray, so recycleAttributes must
     * be called once reading is done and no getter used after it.
     */
    public static ObfuscatedHolder createFromAttributes(int defStyleAttr, int defStyleRes, Context context, AttributeSet attributeSet, int[] attrs) {
        return new ObfuscatedHolder(context, context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes));
    }

    /**
     * Deletes a whole span when the cursor touches it, so that it is removed as a unit.
     */
    public static boolean deleteSpanAtCursor(Editable editable, KeyEvent event, boolean forwardDelete) {
        // Only a bare delete key counts; any modifier leaves the default behaviour in place by
        // returning false.
        if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // A range selection or a missing cursor is skipped, so normal deletion removes the
            // selected text.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                EmojiSpan[] spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // Forward delete takes a span that starts at the cursor, backspace one
                        // that ends there, and either takes one that straddles it. Example: span
                        // [3,5) with the cursor at 5 and backspace deletes characters 3 and 4 and
                        // returns true.
                        if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart
                                || selectionStart > spanStart && selectionStart < spanEnd) {
                            // Only the first matching span is removed; returning true tells the
                            // caller the key was handled.
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Lifecycle kind: primary is a registry owned by the given source, secondary a Handler bound
     * to the constructing thread's Looper, and tertiary the last posted callback.
     */
    public ObfuscatedHolder(LifecycleOwner lifecycleSource) {
        this.kind = 10;
        this.primary = new LifecycleRegistry(lifecycleSource);
        this.secondary = new Handler();
    }

    public void postFrameCallback(Lifecycle.Event lifecycleEvent) {
        // The previously posted callback is run directly before a new one replaces it, so the
        // earlier event is handled first even if the Handler has not reached it yet.
        FrameCallback previousCallback = (FrameCallback) this.tertiary;
        if (previousCallback != null) {
            previousCallback.run();
        }
        FrameCallback frameCallback = new FrameCallback((LifecycleRegistry) this.primary, lifecycleEvent);
        // tertiary keeps the callback until the next call; it is posted at the front of the queue,
        // ahead of messages already waiting on the Handler.
        this.tertiary = frameCallback;
        ((Handler) this.secondary).postAtFrontOfQueue(frameCallback);
    }

    /**
     * Back-handling kind: primary is a version-specific helper on API 33 and above and null below,
     * secondary the listener and tertiary the view.
     */
    public ObfuscatedHolder(MaterialBackHandler insetsListener, View view) {
        this.kind = 9;
        int sdkInt = Build.VERSION.SDK_INT;
        this.primary = sdkInt >= 34 ? new Api34Impl() : sdkInt >= 33 ? new Api33Impl() : null;
        this.secondary = insetsListener;
        this.tertiary = view;
    }

    /**
     * Walks the code-point tree rooted in the PickerBinding held in secondary, from index up to
     * end, stopping after maxMatches handled matches or when the delegate returns false. Each
     * complete match goes to the delegate as a start, end and match record, and the delegate's
     * result is returned.
     */
    public Object findEmojiMatch(CharSequence charSequence, int index, int end, int maxMatches, boolean replaceAll, SpannableDelegate spannableDelegate) {
        // 1 = no match, 2 = match continues, 3 = match complete
        int result;
        // A fresh matcher per call starts at the root, so no match state carries over between
        // calls.
        EmojiMatcher emojiMatcher = new EmojiMatcher((EmojiNode) ((PickerBinding) this.secondary).rootNode);
        int codePointAt = Character.codePointAt(charSequence, index);
        boolean keepGoing = true;
        int matchCount = 0;
        int matchStart = index;
        // index marks the next code point to read, and matchStart the first code point of the
        // candidate sequence.
        while (index < end && matchCount < maxMatches && keepGoing) {
            SparseArray children = emojiMatcher.node.children;
            EmojiNode childNode;
            if (children == null) {
                childNode = null;
            } else {
                childNode = (EmojiNode) children.get(codePointAt);
            }
            // Outside a match, a child of the current node for this code point opens a match with
            // count 1; no child means no match starts here.
            if (emojiMatcher.state != 2) {
                if (childNode == null) {
                    emojiMatcher.reset();
                    result = 1;
                } else {
                    emojiMatcher.state = 2;
                    emojiMatcher.node = childNode;
                    emojiMatcher.count = 1;
                    result = 2;
                }
            } else if (childNode != null) {
                emojiMatcher.node = childNode;
                emojiMatcher.count++;
                result = 2;
            } else {
                // With no child, code point 65038 abandons the match, 65039 is accepted without
                // moving to another node or changing count, and anything else ends the sequence at
                // the current node.
                if (codePointAt == 65038) {
                    emojiMatcher.reset();
                    result = 1;
                } else if (codePointAt == 65039) {
                    result = 2;
                } else {
                    EmojiNode emojiNode = emojiMatcher.node;
                    // Ending is a match only if the current node carries a match record; a single
                    // code point also needs hasEmojiStyle, so a lone base character without that
                    // style is not replaced.
                    if (emojiNode.match != null) {
                        if (emojiMatcher.count == 1) {
                            if (emojiMatcher.hasEmojiStyle()) {
                                emojiMatcher.match = emojiMatcher.node;
                                emojiMatcher.reset();
                                result = 3;
                            } else {
                                emojiMatcher.reset();
                                result = 1;
                            }
                        } else {
                            emojiMatcher.match = emojiNode;
                            emojiMatcher.reset();
                            result = 3;
                        }
                    } else {
                        emojiMatcher.reset();
                        result = 1;
                    }
                }
            }
            emojiMatcher.lastCodePoint = codePointAt;
            // On no match, the search restarts one code point after matchStart, not after index,
            // so a failed multi-code-point attempt still tries its second code point. Example:
            // with matchStart 0 on a surrogate pair, the restart is at index 2.
            if (result == 1) {
                int charCount = Character.charCount(Character.codePointAt(charSequence, matchStart)) + matchStart;
                // Past end, the codePointAt read is skipped so nothing beyond end is read; setting
                // index to charCount ends the loop.
                if (charCount < end) {
                    index = charCount;
                    codePointAt = Character.codePointAt(charSequence, index);
                } else {
                    index = charCount;
                }
                matchStart = index;
            } else if (result != 2) {
                // The delegate is skipped when replaceAll is false and the font already draws the
                // range as one glyph. Only handled matches count toward maxMatches, and the
                // delegate's return decides whether to continue.
                if (result == 3 && (replaceAll || !hasGlyphForRange(charSequence, matchStart, index, emojiMatcher.match.match))) {
                    keepGoing = spannableDelegate.handleMatch(charSequence, matchStart, index, emojiMatcher.match.match);
                    matchCount++;
                }
                matchStart = index;
            } else {
                // While a match continues, index advances by one code point, 1 or 2 chars, and the
                // next code point is read only while still below end.
                index = Character.charCount(codePointAt) + index;
                if (index < end) {
                    codePointAt = Character.codePointAt(charSequence, index);
                }
            }
        }
        // A sequence still open at end is finished under the same rules as inside the loop: a
        // match record, more than one code point or emoji style, room under maxMatches, no stop
        // from the delegate, and no existing glyph unless replaceAll.
        if (emojiMatcher.state == 2) {
            if (emojiMatcher.node.match != null && (emojiMatcher.count > 1 || emojiMatcher.hasEmojiStyle()) && matchCount < maxMatches && keepGoing && (replaceAll || !hasGlyphForRange(charSequence, matchStart, index, emojiMatcher.node.match))) {
                spannableDelegate.handleMatch(charSequence, matchStart, index, emojiMatcher.node.match);
            }
        }
        return spannableDelegate.getResult();
    }

    /**
     * Caption kind: primary lists the caption formats, secondary gets one SampleOutput slot per
     * format that createTracks fills, and tertiary is the DayStyle that consume feeds, given a max
     * size of 3.
     */
    public ObfuscatedHolder(List list) {
        this.kind = 12;
        this.primary = list;
        this.secondary = new SampleOutput[list.size()];
        DayStyle dayStyle = new DayStyle(new MultiCallback(8, this));
        this.tertiary = dayStyle;
        dayStyle.setMaxSize(3);
    }

    /**
     * Releases the TypedArray held by attribute-kind holders; the attribute getters read that
     * array and must run before this.
     */
    public void recycleAttributes() {
        ((TypedArray) this.secondary).recycle();
    }

    /**
     * The removed entry's id is null-checked through getClass, so removing a key not in the map
     * throws a NullPointerException before any counter is touched.
     */
    public void removeCachedEntry(CacheKey cacheKey) {
        SessionIdHolder sessionIdHolder = (SessionIdHolder) ((HashMap) this.primary).remove(cacheKey);
        sessionIdHolder.getClass();
        SyncCounter syncCounter = (SyncCounter) ((SessionRegistry) this.tertiary).entries.get(sessionIdHolder);
        // A missing counter is ignored; the decrement happens under the counter's own lock, so it
        // does not race other updates that hold that lock.
        if (syncCounter != null) {
            synchronized (syncCounter) {
                syncCounter.counter--;
            }
        }
    }

    /**
     * Only the first pending callback whose target is this same Runnable instance is cancelled;
     * identity is compared, not equals.
     */
    public void removeCallbacks(Runnable runnable) {
        FragmentUtils.checkMainThread();
        CopyOnWriteArrayList<PendingCallback> callbacks = ((CallbackQueue) this.tertiary).callbacks;
        for (PendingCallback pendingCallback : callbacks) {
            if (pendingCallback.target == runnable) {
                FragmentUtils.checkMainThread();
                // The shared main-looper Handler is created on first need; the main-thread check
                // above keeps that lazy creation on one thread.
                if (CallbackQueue.handler == null) {
                    CallbackQueue.handler = new Handler(Looper.getMainLooper());
                }
                // The callback leaves the Handler queue and the list together. Removing from the
                // CopyOnWriteArrayList during iteration is allowed because its iterator works on a
                // snapshot, and the method returns right after.
                CallbackQueue.handler.removeCallbacks(pendingCallback);
                callbacks.remove(pendingCallback);
                return;
            }
        }
    }

    /**
     * Tab calls check they are on the main thread, then forward to the AlarmNotifier in primary.
     */
    public void selectTab(TabType tab) {
        FragmentUtils.checkMainThread();
        ((AlarmNotifier) this.primary).setSelectedTab(tab);
    }

    /**
     * Sizes the given node while its minimums are zeroed, restores them, then lays out the root in
     * tertiary for the given pass; the root, not layoutNode, is what gets laid out. Example: a
     * saved minimum width of -1 with width 300 gives width 300 and minimum 0.
     */
    public void restoreLayoutParams(ConstraintWidgetContainer layoutNode, int pass, int width, int height) {
        layoutNode.getClass();
        int savedDx = layoutNode.getMinWidth();
        int savedDy = layoutNode.getMinHeight();
        // setWidth and setHeight run with both minimum sizes zero. The saved minimums are put back
        // afterwards, with negative values clamped to 0.
        layoutNode.setMinWidth(0);
        layoutNode.setMinHeight(0);
        layoutNode.setWidth(width);
        layoutNode.setHeight(height);
        if (savedDx < 0) {
            layoutNode.setMinWidth(0);
        } else {
            layoutNode.setMinWidth(savedDx);
        }
        if (savedDy < 0) {
            layoutNode.setMinHeight(0);
        } else {
            layoutNode.setMinHeight(savedDy);
        }
        ConstraintWidgetContainer rootNode = (ConstraintWidgetContainer) this.tertiary;
        rootNode.setPass(pass);
        rootNode.layout();
    }

    public synchronized void releaseCache() {
        ((SessionRegistry) this.tertiary).store.clear();
    }

    /**
     * Refills primary from scratch on each call, so the list reflects only the node's current
     * children.
     */
    public void collectBreakingViews(ConstraintWidgetContainer layoutNode) {
        ((ArrayList) this.primary).clear();
        int size = layoutNode.mChildren.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget childLayout = layoutNode.mChildren.get(i);
            ConstraintWidget.DimensionBehaviour[] behaviors = childLayout.mListDimensionBehaviors;
            // Children that match constraints on either axis are collected. The dependency graph is
            // then flagged for rebuild.
            if (behaviors[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT || behaviors[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                ((ArrayList) this.primary).add(childLayout);
            }
        }
        layoutNode.invalidateGraph();
    }

    /**
     * Publishes launcher shortcuts only on API 25 and above, only when the PlaybackShortcutManager
     * slot is set, and only when the user is unlocked, as checked on the storage context.
     */
    public void updateShortcuts() {
        FragmentUtils.checkMainThread();
        if (((PlaybackShortcutManager) this.tertiary) != null && SdkVersion.isAtLeast(25)) {
            PlaybackShortcutManager playbackShortcutManager = (PlaybackShortcutManager) this.tertiary;
            playbackShortcutManager.getClass();
            Context appContext = DeskClockApplication.appContext;
            Context context = FragmentUtils.getStorageContext(appContext);
            if (UserManagerCompat.isUserUnlocked(context)) {
                try {
                    SharedPreferences preferences = DeskClockApplication.getDefaultSharedPreferences(context);
                    ArrayList shortcuts = new ArrayList();
                    ArrayList disabledIds = new ArrayList();
                    // A visible tab gets its dynamic shortcut; a hidden one has its id disabled
                    // instead, so pinned copies stop working and show the message passed below.
                    if (AppSettings.getVisibleTabs(preferences).contains("alarm")) {
                        shortcuts.add(playbackShortcutManager.buildSetAlarmShortcut());
                    } else {
                        // Disabled ids come from getPrefixedString, built from two resource
                        // strings.
                        disabledIds.add(getPrefixedString(2131952153, 2131952007));
                    }
                    if (AppSettings.getVisibleTabs(preferences).contains("timer")) {
                        shortcuts.add(playbackShortcutManager.buildSetTimerShortcut());
                    } else {
                        disabledIds.add(getPrefixedString(2131952159, 2131952007));
                    }
                    if (AppSettings.getVisibleTabs(preferences).contains("stopwatch")) {
                        shortcuts.add(playbackShortcutManager.buildStopwatchShortcut());
                    } else {
                        disabledIds.add(getPrefixedString(2131952158, 2131952032));
                        disabledIds.add(getPrefixedString(2131952158, 2131952016));
                    }
                    // The screensaver shortcut is added whichever tabs are visible.
                    shortcuts.add(playbackShortcutManager.buildScreensaverShortcut());
                    ((ShortcutManager) playbackShortcutManager.extra).setDynamicShortcuts(shortcuts);
                    // disableShortcuts runs only when at least one tab is hidden.
                    if (!disabledIds.isEmpty()) {
                        ((ShortcutManager) playbackShortcutManager.extra).disableShortcuts((List<String>) disabledIds, (CharSequence) context.getString(2131952854));
                    }
                    // After setDynamicShortcuts, every id just published is also enabled, which
                    // re-enables a shortcut disabled by an earlier call once its tab is visible
                    // again.
                    ArrayList enabledIds = new ArrayList();
                    int size = shortcuts.size();
                    for (int i = 0; i < size; i++) {
                        enabledIds.add(((ShortcutInfo) shortcuts.get(i)).getId());
                    }
                    ((ShortcutManager) playbackShortcutManager.extra).enableShortcuts(enabledIds);
                } catch (IllegalStateException e) {
                    // An IllegalStateException from any step is logged, and the remaining steps
                    // are skipped.
                    LogUtils.error(e);
                }
            }
        }
    }

    /**
     * Formatting kind: primary is a SparseArray of caches keyed by digit count for
     * getFormattedNumber, with initial room for three. The constructor also registers a preference
     * listener and a locale receiver, both given this holder.
     */
    public ObfuscatedHolder(DeskClockApplication deskClockApplication) {
        this.kind = 7;
        SettingsListener settingsListener = new SettingsListener(1, this);
        ScreenReceiver screenReceiver = new ScreenReceiver(9, this);
        this.primary = new SparseArray(3);
        DeskClockApplication.getDefaultSharedPreferences(deskClockApplication).registerOnSharedPreferenceChangeListener(settingsListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.LOCALE_CHANGED");
        // The per-app locale action exists only from API 33, where a receiver must also state
        // whether it is exported. Here it is not exported, so only the system and this app can
        // send to it.
        if (SdkVersion.isAtLeast(33)) {
            intentFilter.addAction("android.intent.action.APPLICATION_LOCALE_CHANGED");
        }
        if (SdkVersion.isAtLeast(33)) {
            deskClockApplication.registerReceiver(screenReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            deskClockApplication.registerReceiver(screenReceiver, intentFilter);
        }
    }

    /**
     * Searches the sorted times in tertiary for timeUs and returns the index found, or -1 when the
     * result equals the array length, meaning no event is left.
     */
    @Override
    public int getNextEventTimeIndex(long timeUs) {
        long[] sortedTimes = (long[]) this.tertiary;
        int index = AudioConstants.binarySearchCeil(sortedTimes, timeUs, false);
        if (index < sortedTimes.length) {
            return index;
        }
        return -1;
    }

    /**
     * Returns the sorted time at index; Preconditions throws IllegalArgumentException for an index
     * outside 0 to length minus 1.
     */
    @Override
    public long getEventTime(int index) {
        long[] sortedTimes = (long[]) this.tertiary;
        Preconditions.checkArgument(index >= 0);
        Preconditions.checkArgument(index < sortedTimes.length);
        return sortedTimes[index];
    }

    /**
     * Returns the resource string for prefixId alone when it is 2131952158, otherwise prefix,
     * underscore and suffix. Both strings resolve against the application context.
     */
    public static String getPrefixedString(int prefixId, int suffixId) {
        Context context = DeskClockApplication.appContext;
        if (prefixId == 2131952158) {
            return context.getString(prefixId);
        }
        return context.getString(prefixId) + "_" + context.getString(suffixId);
    }

    /**
     * A cue is active when start <= timeUs < end, so a cue ending exactly at timeUs is excluded.
     * Positioned cues come first in list order, followed by unpositioned ones.
     */
    @Override
    public List getCues(long timeUs) {
        List list = (List) this.primary;
        ArrayList cues = new ArrayList();
        ArrayList unpositionedCues = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            long[] times = (long[]) this.secondary;
            int startIndex = i * 2;
            if (times[startIndex] <= timeUs) {
                int endIndex = startIndex + 1;
                if (timeUs < times[endIndex]) {
                    TimedCue timedCue = (TimedCue) list.get(i);
                    Cue cue = timedCue.cue;
                    // A line of -3.4028235E38f, the negative of Float.MAX_VALUE, marks a cue with
                    // no line set; such cues are handled after sorting below.
                    if (cue.line == -3.4028235E38f) {
                        unpositionedCues.add(timedCue);
                    } else {
                        cues.add(cue);
                    }
                }
            }
        }
        // After sorting with SortKeyComparator, unpositioned cues are copied with line -1 - i and
        // line type 1, so the first gets line -1, the second -2, and so on; other fields are
        // copied unchanged.
        Collections.sort(unpositionedCues, new SortKeyComparator(21));
        for (int i = 0; i < unpositionedCues.size(); i++) {
            Cue cue = ((TimedCue) unpositionedCues.get(i)).cue;
            CharSequence text = cue.text;
            Bitmap bitmap = cue.bitmap;
            Layout.Alignment textAlignment = cue.textAlignment;
            Layout.Alignment multiRowAlignment = cue.multiRowAlignment;
            int lineAnchor = cue.lineAnchor;
            float position = cue.position;
            int positionAnchor = cue.positionAnchor;
            int textSizeType = cue.textSizeType;
            float textSize = cue.textSize;
            float size = cue.size;
            float bitmapHeight = cue.bitmapHeight;
            boolean windowColorSet = cue.windowColorSet;
            int windowColor = cue.windowColor;
            int verticalType = cue.verticalType;
            float shearDegrees = cue.shearDegrees;
            int zIndex = cue.zIndex;
            cues.add(new Cue(text, textAlignment, multiRowAlignment, bitmap, (-1) - i, 1, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees, zIndex));
        }
        return cues;
    }

    /**
     * Counts the sorted times: two per cue, duplicates included.
     */
    @Override
    public int getEventTimeCount() {
        return ((long[]) this.tertiary).length;
    }

    /**
     * Needs 9 bytes to read a 4-byte int, another int and one unsigned byte; shorter payloads are
     * ignored. Only when the three values equal the constants is the payload passed with its time
     * to the DayStyle in tertiary.
     */
    public void consume(long presentationTimeUs, FrameInfo frameInfo) {
        if (frameInfo.bytesLeft() >= 9) {
            int startCode = frameInfo.readInt();
            int identifier = frameInfo.readInt();
            int typeCode = frameInfo.readUnsignedByte();
            if (startCode == 434 && identifier == 1195456820 && typeCode == 3) {
                ((DayStyle) this.tertiary).add(presentationTimeUs, frameInfo);
            }
        }
    }

    /**
     * Creates one caption track per format in primary, in list order, and stores it in the
     * secondary array at the same index.
     */
    public void createTracks(TrackOutputs trackOutputs, ExtractorInput extractorInput) {
        int i = 0;
        while (true) {
            SampleOutput[] captionTracks = (SampleOutput[]) this.secondary;
            if (i < captionTracks.length) {
                // A new id is generated for each track before trackId and trackType are read from
                // extractorInput.
                extractorInput.generateNewId();
                extractorInput.checkInitialized();
                SampleOutput captionTrack = trackOutputs.track(extractorInput.trackId, 3);
                Format format = (Format) ((List) this.primary).get(i);
                String mimeType = format.mimeType;
                // Any MIME type other than the two caption types throws IllegalArgumentException
                // with the type in the message.
                Preconditions.checkArgument("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType),
                        "Invalid closed caption MIME type provided: %s", mimeType);
                // The new format keeps only the MIME type, width, height, channels and role flags
                // from the source, and sets the container MIME to video/mp2t.
                FormatBuilder formatBuilder = new FormatBuilder();
                extractorInput.checkInitialized();
                formatBuilder.id = extractorInput.trackType;
                formatBuilder.containerMime = MimeTypes.normalizeMimeType("video/mp2t");
                formatBuilder.mimeType = MimeTypes.normalizeMimeType(mimeType);
                formatBuilder.width = format.width;
                formatBuilder.height = format.height;
                formatBuilder.channels = format.channels;
                formatBuilder.roleFlags = format.roleFlags;
                captionTrack.format(new Format(formatBuilder));
                captionTracks[i] = captionTrack;
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * A resource reference is resolved through AppCompatResources first, which can inflate color
     * selector resources. If there is no reference, or that call returns null, the TypedArray's
     * own value is used, which also covers plain color literals.
     */
    public ColorStateList getColorStateList(int index) {
        TypedArray typedArray = (TypedArray) this.secondary;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList((Context) this.primary, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Same order as getColorStateList, but a non-zero resource id returns the AppCompatResources
     * result directly, even if it is null.
     */
    public Drawable getDrawable(int index) {
        TypedArray typedArray = (TypedArray) this.secondary;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                return AppCompatResources.getDrawable((Context) this.primary, resourceId);
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Unlike getDrawable, returns null when the attribute is absent or not a reference; the shared
     * drawable manager is locked while it loads.
     */
    public Drawable getDrawableIfPresent(int index) {
        if (((TypedArray) this.secondary).hasValue(index)) {
            int resourceId = ((TypedArray) this.secondary).getResourceId(index, 0);
            if (resourceId != 0) {
                AppCompatDrawableManager drawableCache = AppCompatDrawableManager.get();
                Context context = (Context) this.primary;
                Drawable drawable;
                synchronized (drawableCache) {
                    drawable = drawableCache.getDrawable(context, resourceId);
                }
                return drawable;
            }
        }
        return null;
    }

    /**
     * Returns null when the attribute has no font resource or the context is restricted. The
     * TypedValue in tertiary is created once and reused as scratch space on later calls.
     */
    public Typeface getFont(int index, int style, TypefaceApplier callback) {
        int resourceId = ((TypedArray) this.secondary).getResourceId(index, 0);
        if (resourceId != 0) {
            if (((TypedValue) this.tertiary) == null) {
                this.tertiary = new TypedValue();
            }
            Context context = (Context) this.primary;
            TypedValue typedValue = (TypedValue) this.tertiary;
            if (!context.isRestricted()) {
                return ResourcesCompat.getFont(context, resourceId, typedValue, style, callback);
            }
        }
        return null;
    }

    /**
     * Emoji kind: secondary holds the tree for findEmojiMatch, tertiary the paint for
     * hasGlyphForRange, and primary the span factory. Each code-point array in set becomes a
     * string run through findEmojiMatch with at most one match and replaceAll true, so the glyph
     * check is bypassed.
     */
    public ObfuscatedHolder(PickerBinding pickerBinding, SpanFactory spanFactory, GlyphPaintHolder glyphPaintHolder, Set set) {
        this.kind = 6;
        this.primary = spanFactory;
        this.secondary = pickerBinding;
        this.tertiary = glyphPaintHolder;
        if (!set.isEmpty()) {
            for (int[] codePoints : (Set<int[]>) set) {
                String text = new String(codePoints, 0, codePoints.length);
                DelegateImpl delegate = new DelegateImpl(text, 1);
                findEmojiMatch(text, 0, text.length(), 1, true, delegate);
            }
        }
    }

    /**
     * Kind 2 forwards to the holder in secondary after a main-thread check; any other kind formats
     * from the per-digit caches in primary.
     */
    public String getFormattedNumber(int value, int digits) {
        switch (this.kind) {
            case 2:
                FragmentUtils.checkMainThread();
                return ((ObfuscatedHolder) this.secondary).getFormattedNumber(value, digits);
            default:
                SparseArray cachesByDigits = (SparseArray) this.primary;
                String str = null;
                // Only non-negative values are cached and formatted; a negative value is logged,
                // and null is returned.
                if (value >= 0) {
                    SparseArray cache = (SparseArray) cachesByDigits.get(digits);
                    if (cache == null) {
                        // A cache is created on first use of a digit count, sized 10^digits, the
                        // number of values that fit that width. Example: digits 2 gives a
                        // 100-entry cache and formats 7 as "07", while 123 formats as "123", since
                        // %02d only pads.
                        cache = new SparseArray((int) Math.pow(10.0d, digits));
                        cachesByDigits.put(digits, cache);
                    }
                    String formatted = (String) cache.get(value);
                    if (formatted == null) {
                        // The default locale at the first request for a value decides its digits;
                        // later calls return the cached string.
                        formatted = String.format(Locale.getDefault(), "%0" + digits + "d", Integer.valueOf(value));
                        cache.put(value, formatted);
                    }
                    return formatted;
                }
                LogUtils.error(FormatSupport.concat("value may not be negative: ", value));
                return str;
        }
    }

    /**
     * Long names are cached in the tertiary slot of the holder in secondary, keyed 1 to 7. After
     * the first call the map is reused, so names stay in the locale of that first call.
     */
    public String getLongWeekday(int day) {
        FragmentUtils.checkMainThread();
        ObfuscatedHolder holder = (ObfuscatedHolder) this.secondary;
        if (((ArrayMap) holder.tertiary) == null) {
            holder.tertiary = new ArrayMap(7);
            // July 20, 2014 was a Sunday
            Calendar calendar = new GregorianCalendar(2014, 6, 20);
            DateFormat dateFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
            for (int i = 1; i <= 7; i++) {
                String format = dateFormat.format(calendar.getTime());
                ((ArrayMap) holder.tertiary).put(i, format);
                // Advances the calendar one day per key, so consecutive keys get consecutive
                // weekdays.
                calendar.add(6, 1);
            }
        }
        return (String) ((ArrayMap) holder.tertiary).get(day);
    }

    public TabType getSelectedTab() {
        FragmentUtils.checkMainThread();
        return ((AlarmNotifier) this.primary).getSelectedTab();
    }

    public String getNarrowWeekday(int day) {
        FragmentUtils.checkMainThread();
        ObfuscatedHolder holder = (ObfuscatedHolder) this.secondary;
        // Cached in the secondary slot of the same linked holder that getLongWeekday uses, and
        // built on the first call.
        if (((ArrayMap) holder.secondary) == null) {
            holder.secondary = new ArrayMap(7);
            for (int i = 1; i <= 7; i++) {
                // Keys 1 to 7 are Calendar days, Sunday first, as in getLongWeekday. The platform's
                // shortest names are the narrow stand-alone ones ("S", "M" ...).
                String format = DateUtils.getDayOfWeekString(i, DateUtils.LENGTH_SHORTEST);
                ((ArrayMap) holder.secondary).put(i, format);
            }
        }
        return (String) ((ArrayMap) holder.secondary).get(day);
    }

    /**
     * In a right-to-left default locale the index is mirrored. Example: with four tabs, index 0
     * returns the last tab and index 3 the first.
     */
    public TabType getTab(int index) {
        FragmentUtils.checkMainThread();
        ArrayList tabs = (ArrayList) ((AlarmNotifier) this.primary).tabs;
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
            index = (tabs.size() - index) - 1;
        }
        return (TabType) tabs.get(index);
    }

    public int getTabCount() {
        FragmentUtils.checkMainThread();
        return ((ArrayList) ((AlarmNotifier) this.primary).tabs).size();
    }

    /**
     * Returns the distinct tags for the work spec; an unknown id gives an empty list. The cursor
     * is closed and the pooled query released in finally, even when reading fails.
     */
    public ArrayList getTagsForWorkSpecId(String workSpecId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        statement.bindString(1, workSpecId);
        WorkDatabase workDatabase = (WorkDatabase_Impl) this.primary;
        // Blocking queries are not allowed inside a suspending transaction, hence this assertion
        // before querying.
        workDatabase.assertNotSuspendingTransaction();
        Cursor cursor = workDatabase.query(statement);
        try {
            ArrayList tags = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                tags.add(cursor.getString(0));
            }
            return tags;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * State 0 means not yet checked: the range's chars are copied into a per-thread StringBuilder,
     * Paint.hasGlyph tests the text, and the outcome is stored on spanInfo so later calls skip the
     * paint. Only a stored state of 2 reports the glyph as present.
     */
    public boolean hasGlyphForRange(CharSequence charSequence, int start, int end, TypefaceEmojiRasterizer spanInfo) {
        if (spanInfo.getHasGlyph() == 0) {
            GlyphPaintHolder glyphPaintHolder = (GlyphPaintHolder) this.tertiary;
            spanInfo.getSdkAdded();
            ThreadLocal builderCache = GlyphPaintHolder.builderCache;
            if (builderCache.get() == null) {
                builderCache.set(new StringBuilder());
            }
            StringBuilder builder = (StringBuilder) builderCache.get();
            // Clearing the reused builder keeps text from earlier calls on this thread out of the
            // test.
            builder.setLength(0);
            for (; start < end; start++) {
                builder.append(charSequence.charAt(start));
            }
            Paint paint = glyphPaintHolder.paint;
            String text = builder.toString();
            int level = Build.VERSION.SDK_INT;
            boolean hasGlyph = paint.hasGlyph(text);
            spanInfo.setHasGlyph(hasGlyph);
        }
        return spanInfo.getHasGlyph() == 2;
    }

    /**
     * Inserts one WorkTag row per tag, each in its own transaction, so a failure leaves earlier
     * tags saved. A null id or set throws a NullPointerException through getClass before any
     * write, and an empty set writes nothing.
     */
    public void insertTags(String workSpecId, Set tags) {
        workSpecId.getClass();
        tags.getClass();
        for (String tag : (Set<String>) tags) {
            WorkTag workTag = new WorkTag(tag, workSpecId);
            WorkDatabase workDatabase = (WorkDatabase_Impl) this.primary;
            workDatabase.assertNotSuspendingTransaction();
            workDatabase.beginTransaction();
            try {
                ((WorkTagDao) this.secondary).insert(workTag);
                workDatabase.setTransactionSuccessful();
            } finally {
                workDatabase.endTransaction();
            }
        }
    }

    /**
     * indexOf compares tabs with equals.
     */
    public boolean containsTab(TabType tab) {
        FragmentUtils.checkMainThread();
        return ((ArrayList) ((AlarmNotifier) this.primary).tabs).indexOf(tab) != -1;
    }

    /**
     * Copies the child's behaviours and size into the shared Measure, lets measurePass measure it,
     * writes the measured size and baseline back to the child, and returns whether the solver must
     * run again. Because the Measure is shared, calls must not overlap.
     */
    public boolean measure(int strategy, BasicMeasure.Measurer measurePass, ConstraintWidget childLayout) {
        BasicMeasure.Measure measureResult = (BasicMeasure.Measure) this.secondary;
        measureResult.horizontalBehavior = childLayout.mListDimensionBehaviors[0];
        measureResult.verticalBehavior = childLayout.mListDimensionBehaviors[1];
        measureResult.horizontalDimension = childLayout.getWidth();
        measureResult.verticalDimension = childLayout.getHeight();
        measureResult.measuredNeedsSolverPass = false;
        measureResult.measureStrategy = strategy;
        boolean horizontalMatch = measureResult.horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean verticalMatch = measureResult.verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean horizontalRatio = horizontalMatch && childLayout.mDimensionRatio > 0.0f;
        boolean verticalRatio = verticalMatch && childLayout.mDimensionRatio > 0.0f;
        int[] constraintModes = childLayout.mResolvedMatchConstraintDefault;
        // When a ratio is set and the constraint mode is 4 (ratio resolved), match-constraint is
        // measured as fixed on that axis.
        if (horizontalRatio && constraintModes[0] == 4) {
            measureResult.horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        if (verticalRatio && constraintModes[1] == 4) {
            measureResult.verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        measurePass.measure(childLayout, measureResult);
        childLayout.setWidth(measureResult.measuredWidth);
        childLayout.setHeight(measureResult.measuredHeight);
        childLayout.setBaselineDistance(measureResult.measuredBaseline);
        childLayout.setHasBaseline(measureResult.measuredHasBaseline);
        // The strategy is reset to 0, so no stale strategy is left on the reused Measure.
        measureResult.measureStrategy = 0;
        return measureResult.measuredNeedsSolverPass;
    }

    /**
     * A null secondary slot throws a NullPointerException through getClass. The abort request is
     * sent only when the activity has a voice interactor, and it is sent with no callback.
     */
    public void sendAbortRequest(Activity activity, String message) {
        ((ZoomPageTransformer) this.secondary).getClass();
        VoiceInteractor voiceInteractor = activity.getVoiceInteractor();
        if (voiceInteractor != null) {
            voiceInteractor.submitRequest(new VoiceInteractor.AbortVoiceRequest(new VoiceInteractor.Prompt(message), null));
        }
    }

    /**
     * Works like sendAbortRequest but reports completion, with the message as the prompt.
     */
    public void sendCompleteRequest(Activity activity, String message) {
        ((ZoomPageTransformer) this.secondary).getClass();
        VoiceInteractor voiceInteractor = activity.getVoiceInteractor();
        if (voiceInteractor != null) {
            voiceInteractor.submitRequest(new VoiceInteractor.CompleteVoiceRequest(new VoiceInteractor.Prompt(message), null));
        }
    }
}
