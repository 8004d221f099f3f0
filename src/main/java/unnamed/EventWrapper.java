/*
 * Groups several unrelated callbacks in one class, and the variant field picks the behavior inside
 * each interface method. apply turns a Cue into a Bundle (case 16) and back (case 15), reads
 * single fields from other objects, and by default normalizes a time value. dispatch reacts to
 * timer events by posting work to a renderer's event handler or by setting timer flags. onAlarm
 * sets or clears one alarm field. The three shared instances use variants 0 to 2, which reach the
 * default branch in every switch here, and each static helper always throws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import com.google.common.base.Preconditions;

public final class EventWrapper implements AlarmCallback, ObjectCallback, ListLoader, InsetListener {

    public static final EventWrapper first = new EventWrapper(0);
    public static final EventWrapper second = new EventWrapper(1);
    public static final EventWrapper third = new EventWrapper(2);
    /**
     * Chooses the branch in onAlarm, apply and dispatch; a value that matches no case goes to that
     * method's default.
     */
    public final int variant;

    public EventWrapper(int variant) {
        this.variant = variant;
    }

    /**
     * The message is appended to the caller's builder before the throw, so the builder still holds
     * it if the caller catches the exception.
     */
    public static void failWithMessage(Object message, StringBuilder stringBuilder) {
        stringBuilder.append(message);
        String string = stringBuilder.toString();
        throw new IllegalArgumentException(string);
    }

    public static void unsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    /**
     * The parts are joined with no separator, so prefix "n=" with 1, "," and 2 gives "n=1,2"; a
     * null part is appended as the text "null".
     */
    public static void failWithArgs(String prefix, Object first, Object second, Object third) {
        String string = new StringBuilder(prefix).append(first).append(second).append(third).toString();
        throw new IllegalArgumentException(string);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    @Override
    public void onAlarm(Alarm alarm) {
        // Variant 3 moves the alarm to state 5 and variant 4 clears active; every other variant,
        // the shared instances included, clears pending.
        switch (this.variant) {
            case 3 -> alarm.state = 5;
            case 4 -> alarm.active = false;
            default -> alarm.pending = false;
        }
    }

    @Override
    public Object apply(Object object) {
        // Used only as the z-index when the bundle has none.
        int n = 0;
        switch (this.variant) {
            // Returns the simple class name of the held value, so a null value throws
            // NullPointerException.
            case 11: {
                return ((ValueHolder) object).getValue().getClass().getSimpleName();
            }
            // Rebuilds a Cue from a bundle in the layout that case 16 writes. Span type codes
            // 1 to 4 here must stay in step with the codes case 16 passes to SpanBundles.toBundle.
            // Unknown codes, including the default -1, are skipped without error.
            case 15: {
                Bundle bundle = (Bundle) object;
                CharSequence text = bundle.getCharSequence(Cue.KEY_TEXT);
                // Spans are restored only when the bundle holds both text and a span list; without
                // a list the text is kept exactly as stored.
                if (text != null) {
                    ArrayList spanList = bundle.getParcelableArrayList(Cue.KEY_SPANS);
                    if (spanList != null) {
                        // The spans are attached to a SpannableString built from the text, and
                        // that string replaces text so the returned Cue carries them.
                        SpannableString spannableString = SpannableString.valueOf(text);
                        text = spannableString;
                        int size = spanList.size();
                        int index = 0;
                        while (index < size) {
                            Object element = spanList.get(index);
                            ++index;
                            Bundle spanBundle = (Bundle) element;
                            int start = spanBundle.getInt(SpanBundles.KEY_START);
                            int end = spanBundle.getInt(SpanBundles.KEY_END);
                            int flags = spanBundle.getInt(SpanBundles.KEY_FLAGS);
                            int type = spanBundle.getInt(SpanBundles.KEY_TYPE, -1);
                            BaseBundle params = spanBundle.getBundle(SpanBundles.KEY_PARAMS);
                            if (type == 1) {
                                // A label entry with no params bundle throws NullPointerException
                                // here; the flag type (3) never reads params, so its entry may
                                // lack them.
                                params.getClass();
                                LabelSpan labelSpan = new LabelSpan(Objects.requireNonNull(params.getString(LabelSpan.KEY_TEXT)), params.getInt(LabelSpan.KEY_POSITION));
                                spannableString.setSpan(labelSpan, start, end, flags);
                            } else if (type == 2) {
                                params.getClass();
                                MarkSpan markSpan = new MarkSpan(params.getInt(MarkSpan.KEY_SHAPE), params.getInt(MarkSpan.KEY_FILL), params.getInt(MarkSpan.KEY_POSITION));
                                spannableString.setSpan(markSpan, start, end, flags);
                            } else if (type == 3) {
                                FlagSpan flagSpan = new FlagSpan();
                                spannableString.setSpan(flagSpan, start, end, flags);
                            } else if (type == 4) {
                                params.getClass();
                                VoiceSpan voiceSpan = new VoiceSpan(Objects.requireNonNull(params.getString(VoiceSpan.KEY_NAME)));
                                spannableString.setSpan(voiceSpan, start, end, flags);
                            }
                        }
                    }
                } else {
                    text = null;
                }
                Layout.Alignment alignment = (Layout.Alignment)bundle.getSerializable(Cue.KEY_ALIGNMENT);
                if (alignment == null) {
                    alignment = null;
                }
                Layout.Alignment alignment2 = (Layout.Alignment)bundle.getSerializable(Cue.KEY_SECONDARY_ALIGNMENT);
                if (alignment2 == null) {
                    alignment2 = null;
                }
                // A bitmap takes priority over text. Text is set to null when a parcelable bitmap
                // is present or when a byte array is present. A byte array that BitmapFactory
                // cannot decode leaves bitmap null, but the text is still dropped.
                Bitmap bitmap = (Bitmap)bundle.getParcelable(Cue.KEY_BITMAP);
                if (bitmap == null) {
                    byte[] byArray = bundle.getByteArray(Cue.KEY_BITMAP_BYTES);
                    if (byArray == null) {
                        bitmap = null;
                    } else {
                        bitmap = BitmapFactory.decodeByteArray(byArray, 0, byArray.length);
                        text = null;
                    }
                } else {
                    text = null;
                }
                // Missing numeric fields keep the negative of Float.MAX_VALUE or
                // Integer.MIN_VALUE, which mark them as unset.
                float unsetFloat = -3.4028235E38F;
                int unsetInt = Integer.MIN_VALUE;
                float line = -3.4028235E38f;
                int lineType = Integer.MIN_VALUE;
                // The line and its type are read as a pair. If either key is missing, both keep
                // their unset markers, so a bundle that holds only a line value yields an unset
                // line.
                if (bundle.containsKey(Cue.KEY_LINE) && bundle.containsKey(Cue.KEY_LINE_TYPE)) {
                    line = bundle.getFloat(Cue.KEY_LINE);
                    lineType = bundle.getInt(Cue.KEY_LINE_TYPE);
                }
                int lineAnchor = bundle.containsKey(Cue.KEY_LINE_ANCHOR) ? bundle.getInt(Cue.KEY_LINE_ANCHOR) : Integer.MIN_VALUE;
                float position = bundle.containsKey(Cue.KEY_POSITION) ? bundle.getFloat(Cue.KEY_POSITION) : -3.4028235E38F;
                int positionAnchor = bundle.containsKey(Cue.KEY_POSITION_ANCHOR) ? bundle.getInt(Cue.KEY_POSITION_ANCHOR) : Integer.MIN_VALUE;
                float textSize = -3.4028235E38f;
                int textSizeType = Integer.MIN_VALUE;
                // The text size and its type follow the same all-or-nothing pairing as the line.
                if (bundle.containsKey(Cue.KEY_TEXT_SIZE) && bundle.containsKey(Cue.KEY_TEXT_SIZE_TYPE)) {
                    textSize = bundle.getFloat(Cue.KEY_TEXT_SIZE);
                    textSizeType = bundle.getInt(Cue.KEY_TEXT_SIZE_TYPE);
                }
                float size = bundle.containsKey(Cue.KEY_SIZE) ? bundle.getFloat(Cue.KEY_SIZE) : -3.4028235E38f;
                float bitmapHeight = bundle.containsKey(Cue.KEY_BITMAP_HEIGHT) ? bundle.getFloat(Cue.KEY_BITMAP_HEIGHT) : unsetFloat;
                boolean hasWindowColor = bundle.containsKey(Cue.KEY_WINDOW_COLOR);
                // Without the color key, the set flag is forced to false whatever boolean is
                // stored, so the default color is never marked as set.
                int windowColor = hasWindowColor ? bundle.getInt(Cue.KEY_WINDOW_COLOR) : -16777216;
                boolean windowColorSet = bundle.getBoolean(Cue.KEY_WINDOW_COLOR_SET, false) && hasWindowColor;
                int verticalType = bundle.containsKey(Cue.KEY_VERTICAL_TYPE) ? bundle.getInt(Cue.KEY_VERTICAL_TYPE) : unsetInt;
                // Shear falls back to 0 rather than to the unset marker.
                float shear = bundle.containsKey(Cue.KEY_SHEAR) ? bundle.getFloat(Cue.KEY_SHEAR) : 0.0F;
                int zIndex = bundle.containsKey(Cue.KEY_Z_INDEX) ? bundle.getInt(Cue.KEY_Z_INDEX) : n;
                // textSizeType is passed before textSize in this call, so keep the order in step
                // with the Cue constructor when either changes.
                return new Cue(text, alignment, alignment2, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shear, zIndex);
            }
            // Every layout field is written without conditions, so a bundle built here always
            // carries the line and text-size pairs that case 15 needs.
            case 16: {
                Cue caption = (Cue) object;
                Bitmap bitmap = caption.bitmap;
                Bundle bundle = new Bundle();
                CharSequence charSequence = caption.text;
                if (charSequence != null) {
                    bundle.putCharSequence(Cue.KEY_TEXT, charSequence);
                    // Span data is written only when the text is Spanned; a plain String carries
                    // none.
                    if (charSequence instanceof Spanned) {
                        Spanned spanned = (Spanned) charSequence;
                        String string = SpanBundles.KEY_START;
                        ArrayList arrayList = new ArrayList();
                        // Each span type is collected in its own pass, so the list holds all label
                        // spans, then marks, flags and voices, whatever their order in the text;
                        // case 15 reapplies them in list order.
                        for (LabelSpan labelSpan : spanned.getSpans(0, spanned.length(), LabelSpan.class)) {
                            labelSpan.getClass();
                            Bundle bundle2 = new Bundle();
                            bundle2.putString(LabelSpan.KEY_TEXT, labelSpan.text);
                            bundle2.putInt(LabelSpan.KEY_POSITION, labelSpan.position);
                            Bundle bundle3 = SpanBundles.toBundle(spanned, labelSpan, 1, bundle2);
                            arrayList.add(bundle3);
                        }
                        for (MarkSpan markSpan : spanned.getSpans(0, spanned.length(), MarkSpan.class)) {
                            markSpan.getClass();
                            Bundle bundle4 = new Bundle();
                            bundle4.putInt(MarkSpan.KEY_SHAPE, markSpan.shape);
                            bundle4.putInt(MarkSpan.KEY_FILL, markSpan.fill);
                            bundle4.putInt(MarkSpan.KEY_POSITION, markSpan.position);
                            Bundle bundle5 = SpanBundles.toBundle(spanned, markSpan, 2, bundle4);
                            arrayList.add(bundle5);
                        }
                        for (FlagSpan flagSpan : spanned.getSpans(0, spanned.length(), FlagSpan.class)) {
                            // Flag spans have no parameters, so null is passed and case 15 reads
                            // none for type 3.
                            Bundle bundle6 = SpanBundles.toBundle(spanned, flagSpan, 3, null);
                            arrayList.add(bundle6);
                        }
                        for (VoiceSpan voiceSpan : spanned.getSpans(0, spanned.length(), VoiceSpan.class)) {
                            voiceSpan.getClass();
                            Bundle bundle7 = new Bundle();
                            bundle7.putString(VoiceSpan.KEY_NAME, voiceSpan.name);
                            Bundle bundle8 = SpanBundles.toBundle(spanned, voiceSpan, 4, bundle7);
                            arrayList.add(bundle8);
                        }
                        // An empty list is left out, so case 15 finds no span key and keeps the
                        // text unchanged.
                        if (!arrayList.isEmpty()) {
                            bundle.putParcelableArrayList(Cue.KEY_SPANS, arrayList);
                        }
                    }
                }
                // A null alignment is stored as null and comes back as null in case 15.
                bundle.putSerializable(Cue.KEY_ALIGNMENT, caption.textAlignment);
                bundle.putSerializable(Cue.KEY_SECONDARY_ALIGNMENT, caption.multiRowAlignment);
                bundle.putFloat(Cue.KEY_LINE, caption.line);
                bundle.putInt(Cue.KEY_LINE_TYPE, caption.lineType);
                bundle.putInt(Cue.KEY_LINE_ANCHOR, caption.lineAnchor);
                bundle.putFloat(Cue.KEY_POSITION, caption.position);
                bundle.putInt(Cue.KEY_POSITION_ANCHOR, caption.positionAnchor);
                bundle.putInt(Cue.KEY_TEXT_SIZE_TYPE, caption.textSizeType);
                bundle.putFloat(Cue.KEY_TEXT_SIZE, caption.textSize);
                bundle.putFloat(Cue.KEY_SIZE, caption.size);
                bundle.putFloat(Cue.KEY_BITMAP_HEIGHT, caption.bitmapHeight);
                bundle.putBoolean(Cue.KEY_WINDOW_COLOR_SET, caption.windowColorSet);
                bundle.putInt(Cue.KEY_WINDOW_COLOR, caption.windowColor);
                bundle.putInt(Cue.KEY_VERTICAL_TYPE, caption.verticalType);
                bundle.putFloat(Cue.KEY_SHEAR, caption.shearDegrees);
                bundle.putInt(Cue.KEY_Z_INDEX, caption.zIndex);
                // The bitmap is stored as PNG bytes, while the text is still written alongside;
                // case 15 drops that text whenever the bytes are present. checkState throws
                // IllegalStateException if compression reports failure, so no bundle is returned
                // in that case.
                if (bitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    boolean bl = bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
                    Preconditions.checkState(bl);
                    bundle.putByteArray(Cue.KEY_BITMAP_BYTES, byteArrayOutputStream.toByteArray());
                }
                return bundle;
            }
            case 17: {
                // Returns the z-index boxed as an Integer.
                return ((Cue) object).zIndex;
            }
            // Reads the entry's time and maps the marker Long.MIN_VALUE + 1 to 0; every other
            // value, negatives included, passes through unchanged.
            default: {
                long time = ((TimedEntry) object).time;
                return time == -9223372036854775807L ? 0L : time;
            }
        }
    }

    @Override
    public void dispatch(Object object) {
        switch (this.variant) {
            // Does nothing unless the event is still the timer's active event and a listener
            // exists, so a replaced event cannot report.
            case 6: {
                TimerEvent event = (TimerEvent) object;
                PeriodicTimer periodicTimer = event.timer;
                if (event == periodicTimer.activeEvent && periodicTimer.listener != null) {
                    long l;
                    OutputConfig config = periodicTimer.config;
                    int frameSize = config.frameSize;
                    // A frame size of -1 leaves the duration at the Long.MIN_VALUE + 1 marker.
                    // Otherwise buffer size divided by frame size gives whole frames, for example
                    // 4096 over 4 gives 1024, and framesToDuration converts that count using the
                    // track's sample rate.
                    if (frameSize != -1) {
                        long l2 = config.buffer.size / frameSize;
                        OutputTrack output = periodicTimer.output;
                        // The output track is required whenever the frame size is known; without
                        // it this throws NullPointerException.
                        Objects.requireNonNull(output);
                        l = MathUtils.framesToDuration(output.audioTrack.getSampleRate(), l2);
                    } else {
                        l = -9223372036854775807L;
                    }
                    // The time since the timer started, measured on the elapsed-realtime clock.
                    long l3 = SystemClock.elapsedRealtime() - periodicTimer.startTimeMs;
                    AudioSinkListener listener = periodicTimer.listener;
                    int bufferSize = periodicTimer.config.buffer.size;
                    long l5 = MathUtils.toMillis(l);
                    Wrapper wrapper = ((RendererImpl) listener.value).eventDispatcher;
                    Handler handler = wrapper.handler;
                    // With no handler the report is dropped without error; otherwise the task runs
                    // later on the handler's thread, not during this call.
                    if (handler != null) {
                        handler.post(new DispatchTask(wrapper, bufferSize, l5, l3));
                    }
                }
                return;
            }
            case 7: {
                TimerEvent event = (TimerEvent) object;
                // A null event throws here, before the shared count changes; after that the count
                // always drops, even when no listener exists.
                Objects.requireNonNull(event);
                PeriodicTimer.activeCount.getAndDecrement();
                AudioSinkListener listener = event.timer.listener;
                if (listener != null) {
                    int sourceId = event.source.id;
                    VariantHelper variantHelper = new VariantHelper(17);
                    Wrapper wrapper = ((RendererImpl) listener.value).eventDispatcher;
                    Handler handler = wrapper.handler;
                    if (handler != null) {
                        handler.post(new DispatchTask(wrapper, variantHelper, 3));
                    }
                }
                return;
            }
            // The wakeup is forwarded only when the event is current, a listener exists, wakeups
            // are enabled and the renderer has a wakeup listener; it runs synchronously on the
            // calling thread.
            case 8: {
                TimerEvent event = (TimerEvent) object;
                PeriodicTimer periodicTimer = event.timer;
                if (event == periodicTimer.activeEvent) {
                    AudioSinkListener listener = periodicTimer.listener;
                    if (listener != null && periodicTimer.wakeupEnabled) {
                        WakeupListener wakeupListener = ((RendererImpl) listener.value).wakeupListener;
                        if (wakeupListener != null) {
                            wakeupListener.onWakeup();
                        }
                    }
                }
                return;
            }
            // Marks the timer stopped only for its current event and only after a stop was
            // requested; otherwise nothing changes.
            case 9: {
                TimerEvent event = (TimerEvent) object;
                PeriodicTimer periodicTimer = event.timer;
                if (event == periodicTimer.activeEvent && periodicTimer.stopRequested) {
                    periodicTimer.stopped = true;
                }
                return;
            }
            case 10: {
                AudioSinkListener listener = ((TimerHandle) object).timer.listener;
                if (listener != null) {
                    RendererListener rendererListener;
                    RendererBase renderer = (RendererImpl) listener.value;
                    // Only the field read happens under the renderer's lock; the callback runs
                    // after the lock is released, so listener code never runs while the lock is
                    // held.
                    synchronized (renderer.lock) {
                        rendererListener = renderer.rendererListener;
                    }
                    if (rendererListener != null) {
                        rendererListener.onRendererUpdate();
                    }
                }
                return;
            }
            // This case and the following cases up to the default only cast and call getClass.
            // They throw ClassCastException for a non-Track and NullPointerException for null, and
            // have no other effect.
            case 21: {
                ((Track) object).getClass();
                return;
            }
            case 22: {
                ((Track) object).getClass();
                return;
            }
            case 23: {
                ((Track) object).getClass();
                return;
            }
            case 24: {
                ((Track) object).getClass();
                return;
            }
            case 25: {
                ((Track) object).getClass();
                return;
            }
            case 26: {
                ((Track) object).getClass();
                return;
            }
            case 27: {
                ((Track) object).getClass();
                return;
            }
            case 28: {
                ((Track) object).getClass();
                return;
            }
            default: {
                ((Track) object).getClass();
            }
        }
    }

    /**
     * Passes all three arguments through unchanged, and any ListLoadException reaches the caller.
     */
    public List loadList(String name, boolean isRss, boolean isDynamic) throws ListLoadException {
        return FormatOverrides.getList(name, isRss, isDynamic);
    }

    @Override
    public void applyInsets(View view, WindowInsetsCompat insets) {
        // Left, top and right padding come from the insets for the given type mask; bottom padding
        // is forced to 0, replacing whatever the view had.
        Insets insetsCompat = insets.getInsets(647);
        view.setPadding(insetsCompat.left, insetsCompat.top, insetsCompat.right, 0);
    }

    public void doNothing() {
    }
}
