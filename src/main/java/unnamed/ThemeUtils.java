/*
 * Static helpers for themed drawables, boolean theme attributes and window-inset routing. It also
 * carries a closed-caption extractor for SEI payloads and a non-negative argument check. Its
 * instance methods are emoji helper hooks that pass filters and transformation methods through
 * unchanged and report processing as off. Subclasses override the hooks.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Theme, drawable and window-inset helpers. As a base it is emoji2's EmojiTextViewHelper
 * .HelperInternal (not public in the library): the emoji helper of a text view, which by default
 * changes nothing.
 */
public class ThemeUtils {

    protected ThemeUtils() {
    }

    /** Emoji helper shape: @return the filters to set, with the emoji filter when enabled */
    public InputFilter[] getFilters(InputFilter[] filters) {
        // The same array is returned, so no emoji filter is added by default.
        return filters;
    }

    /** Emoji helper shape: @return whether emoji are processed */
    public boolean isEnabled() {
        return false;
    }

    /** Emoji helper shape: passes the text view's all-caps setting on. */
    public void setAllCaps(boolean allCaps) {
    }

    /** Emoji helper shape: turns emoji processing on or off. */
    public void setEnabled(boolean enabled) {
    }

    /** Emoji helper shape: @return the method to set, wrapped for emoji when enabled */
    public TransformationMethod wrapTransformationMethod(TransformationMethod method) {
        return method;
    }

    /**
     * @return the drawable for the resource id, themed by the context
     */
    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /**
     * @return the boolean the theme gives the attribute, or defaultValue when it gives none
     */
    public static boolean resolveBoolean(Resources.Theme theme, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        // With resolveRefs set to true, references are followed to their final value. Any type
        // other than a boolean, or an unset attribute, falls back to defaultValue.
        if (theme.resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }

    /**
     * Routes the window insets dispatched to the view to the listener; the insets are passed on
     * unconsumed.
     */
    public static void setInsetsListener(View view, InsetListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            listener.applyInsets(v, insets);
            // Returning the insets unchanged lets child views still receive them after the
            // listener has run.
            return insets;
        });
    }

    /**
     * media3 CeaUtil.consume: walks the SEI messages in data and writes the CEA-608/708 caption
     * bytes of each ATSC or DirecTV registered user-data message to every output.
     */
    public static void consumeSamples(long presentationTimeUs, FrameInfo data, SampleOutput[] outputs) {
        // At least two bytes are needed to hold a payload type and a size, so the loop stops when
        // one byte or none is left.
        while (data.bytesLeft() > 1) {
            int payloadType = readSeiValue(data);
            int payloadSize = readSeiValue(data);
            // The next position is fixed before the payload is parsed, so the jump below skips the
            // payload however many bytes the parsing used.
            int nextPayloadPosition = data.position + payloadSize;
            // If the data ends while a value is being read, the value is -1. The type can be -1
            // only when no bytes remain, which then makes the size -1 as well.
            if (payloadSize == -1 || payloadSize > data.bytesLeft()) {
                // The payload runs past the end: skip the rest.
                nextPayloadPosition = data.limit;
            } else if (payloadType == 4 && payloadSize >= 8) {
                int countryCode = data.readUnsignedByte();
                int providerCode = data.readUnsignedShort();
                // Only the 0x31 provider has a four-byte identifier. For other providers it stays
                // 0.
                int userIdentifier = providerCode == 0x31 ? data.readInt() : 0;
                int userDataTypeCode = data.readUnsignedByte();
                if (providerCode == 0x2F) {
                    // The 0x2F provider has one extra byte before the caption data, which is
                    // skipped here.
                    data.skipBytes(1);
                }
                // Country 0xB5 (USA), provider ATSC (with the "GA94" identifier) or DirecTV,
                // type 3 (MPEG closed captions).
                boolean supported = countryCode == 0xB5 && (providerCode == 0x31 || providerCode == 0x2F)
                        && userDataTypeCode == 3 && (providerCode != 0x31 || userIdentifier == 0x47413934);
                if (supported) {
                    consumeDataBlocks(presentationTimeUs, data, outputs);
                }
            }
            data.setPosition(nextPayloadPosition);
        }
    }

    /**
     * media3 CeaUtil.consumeCcData: writes the cc_data triplets at data's position to every
     * output, as one key-frame sample at the given time (none when the time is unset).
     */
    public static void consumeDataBlocks(long presentationTimeUs, FrameInfo data, SampleOutput[] outputs) {
        int firstByte = data.readUnsignedByte();
        if ((firstByte & 0x40) == 0) {
            // process_cc_data_flag is off: nothing to process.
            return;
        }
        data.skipBytes(1);
        // The low five bits are the triplet count, each triplet taking three bytes; e.g. a count
        // of 10 gives 30 bytes.
        int sampleLength = (firstByte & 0x1F) * 3;
        // The start is saved so that each output rewinds to the same caption bytes.
        int sampleStart = data.position;
        for (SampleOutput output : outputs) {
            // Every output reads the same range. With no outputs, no caption bytes are read.
            data.setPosition(sampleStart);
            output.sampleData(data, sampleLength);
            if (presentationTimeUs != -9223372036854775807L) {
                // Flag 1 marks a key frame. The sample sits at offset 0 with no encryption data.
                output.sampleMetadata(presentationTimeUs, 1, sampleLength, 0, null);
            }
        }
    }

    /** Reads an SEI payload type or size: 255 bytes add up until the last one; -1 at the end. */
    private static int readSeiValue(FrameInfo data) {
        // Example: the bytes FF FF 05 give 255 + 255 + 5 = 515, and a lone 05 gives 5.
        int value = 0;
        int b;
        do {
            if (data.bytesLeft() == 0) {
                return -1;
            }
            b = data.readUnsignedByte();
            value += b;
        } while (b == 0xFF);
        return value;
    }

    /**
     * kotlinx-coroutines' private emitAll over a channel, which the real library runs; here it only
     * names the call that {@link ContinuationState} resumes.
     */
    public static Object collectChannel(FlowCollector collector, ReceiveChannel channel, boolean consume, Continuation continuation) {
        return Unit.INSTANCE;
    }

    /** Guava's checkNonnegative (package-private there): the value, when it is not negative. */
    public static int checkNonNegative(String name, int value) {
        if (value < 0) {
            // Zero passes. For example, ("count", -3) throws with the message "count cannot be
            // negative but was: -3".
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
