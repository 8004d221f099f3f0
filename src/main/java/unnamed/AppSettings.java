/*
 * Gathers static helpers that read typed values from SharedPreferences with their defaults. It
 * also adjusts TextView layout, using platform calls on newer API levels and padding or
 * line-spacing approximations on older ones. updateHomeTimeZone checks stored and given zones
 * against the list built by getTimeZoneEntries, and hasTimeZoneOffsetChanged calls it, so a read
 * can also write the home zone preference. The remaining helpers are a lenient '%s' formatter and
 * an MPEG transport-stream PCR reader. The view alpha helpers share the static canUseViewAlpha
 * flag, which switches every later call to setAlpha after the first NoSuchMethodError.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.icu.text.DecimalFormatSymbols;
import android.icu.text.TimeZoneNames;
import android.os.Build;
import android.text.InputType;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TintableCompoundDrawablesView;

import com.best.deskclock.R;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;
import com.google.common.base.Preconditions;

public abstract class AppSettings {

    /**
     * Shared by every instance; once a NoSuchMethodError clears it, it stays false, so later calls
     * go straight to the plain alpha property.
     */
    public static boolean canUseViewAlpha = true;

    public static Field cachedField;
    public static boolean checked;

    /**
     * On API 24+ the platform call is used. Below that, only views implementing
     * TintableCompoundDrawablesView are tinted; any other view is left unchanged without an error.
     */
    public static void setCompoundDrawableTint(TextView textView, ColorStateList tint) {
        //noinspection ConstantConditions
        if (textView == null) {
            // A null view fails here on every API level, before either version branch could
            // dereference it.
            throw new NullPointerException("textView == null");
        }

        if (Build.VERSION.SDK_INT >= 24) {
            textView.setCompoundDrawableTintList(tint);
        } else {
            if (textView instanceof TintableCompoundDrawablesView) {
                ((TintableCompoundDrawablesView) textView).setSupportCompoundDrawablesTintList(tint);
            }
        }
    }

    public static void setFirstBaselineToTop(TextView textView, int firstBaselineToTopHeight) {
        DurationFormatter.checkNonNegative(firstBaselineToTopHeight);

        if (Build.VERSION.SDK_INT >= 28) {
            textView.setFirstBaselineToTopHeight(firstBaselineToTopHeight);
        } else {
            final Paint.FontMetricsInt fontMetrics = textView.getPaint().getFontMetricsInt();
            // Font ascent is negative (above the baseline); with font padding on, the taller top
            // extent is used because the text box starts there.
            final int ascent = textView.getIncludeFontPadding() ? fontMetrics.top : fontMetrics.ascent;

            // Padding can only add space, so a height not above the font's own ascent leaves
            // padding as it is. Example: height 40 with ascent -30 gives top padding 40 + (-30) =
            // 10, while height 25 changes nothing.
            if (firstBaselineToTopHeight > Math.abs(ascent)) {
                textView.setPadding(
                        textView.getPaddingLeft(),
                        firstBaselineToTopHeight + ascent,
                        textView.getPaddingRight(),
                        textView.getPaddingBottom()
                );
            }
        }
    }

    public static void setLastBaselineToBottom(TextView textView, int lastBaselineToBottomHeight) {
        DurationFormatter.checkNonNegative(lastBaselineToBottomHeight);

        final Paint.FontMetricsInt fontMetrics = textView.getPaint().getFontMetricsInt();
        // Descent is positive (below the baseline); the larger bottom extent is used when font
        // padding is on.
        final int descent = textView.getIncludeFontPadding() ? fontMetrics.bottom : fontMetrics.descent;

        // Example: height 20 with descent 6 gives bottom padding 14; a height of 6 or less leaves
        // padding untouched.
        if (lastBaselineToBottomHeight > Math.abs(descent)) {
            textView.setPadding(
                    textView.getPaddingLeft(),
                    textView.getPaddingTop(),
                    textView.getPaddingRight(),
                    lastBaselineToBottomHeight - descent
            );
        }
    }

    public static void setLineHeight(TextView textView, int lineHeight) {
        DurationFormatter.checkNonNegative(lineHeight);

        // getFontMetricsInt(null) returns the font's recommended line spacing, so the delta is the
        // extra space per line. For example, a target of 60 over a natural 50 adds 10, and a
        // smaller target gives a negative extra.
        final int lineHeightDelta = lineHeight - textView.getPaint().getFontMetricsInt(null);

        // A zero delta skips the call, leaving the view's current spacing settings in place.
        if (lineHeightDelta != 0) {
            textView.setLineSpacing(lineHeightDelta, 1.0f);
        }
    }

    public static boolean isSystemMediaVolumeOff(SharedPreferences prefs) {
        // A missing key defaults to true, so the volume counts as off only when the preference was
        // stored as false.
        return !prefs.getBoolean("key_system_media_volume", true);
    }

    public static ActionMode.Callback unwrapCallback(ActionMode.Callback callback) {
        // Only a wrapper is unwrapped, and only on API 26+; any other callback, including null,
        // comes back unchanged.
        return (callback instanceof ActionModeCallbackWrapper && Build.VERSION.SDK_INT >= 26) ? ((ActionModeCallbackWrapper) callback).wrappedCallback : callback;
    }

    public static ActionMode.Callback wrapCallback(ActionMode.Callback callback, TextView textView) {
        // Wrapping happens only on API 26 and 27, never twice and never for null, which lets
        // unwrapCallback hand back the inner callback.
        return ((Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT <= 27) && !(callback instanceof ActionModeCallbackWrapper) && callback != null) ? new ActionModeCallbackWrapper(callback, textView) : callback;
    }

    public static byte toByteInRange(long value) {
        // value >> 8 == 0 accepts exactly 0..255, and negatives fail because the arithmetic shift
        // keeps their sign bits. For example, 200 passes and casts to the byte -56.
        Preconditions.checkArgument(value >> 8 == 0, "out of range: %s", value);
        return (byte) value;
    }

    public static String getAccentColor(SharedPreferences prefs) {
        return prefs.getString("key_accent_color", "0");
    }

    public static String getAlarmFont(SharedPreferences prefs) {
        return prefs.getString("key_alarm_font", null);
    }

    public static int getSortPreference(SharedPreferences prefs) {
        // The stored index picks one of the first two SortOrders.VALUES, with 0 as the default; an
        // index outside 0..1 throws ArrayIndexOutOfBoundsException.
        int index = prefs.getInt("sort_preference", 0);
        int[] values = new int[2];
        System.arraycopy(SortOrders.VALUES, 0, values, 0, 2);
        return values[index];
    }

    public static ClockStyle getDisplayStyle(SharedPreferences prefs, String key) {
        // Upper-casing with Locale.US keeps the enum lookup independent of the device locale, so
        // the default "digital" is looked up as "DIGITAL". A value matching no constant makes
        // valueOf throw IllegalArgumentException.
        return ClockStyle.valueOf(prefs.getString(key, "digital").toUpperCase(Locale.US));
    }

    public static String getDarkMode(SharedPreferences prefs) {
        return prefs.getString("key_dark_mode", "0");
    }

    public static String getGeneralFont(SharedPreferences prefs) {
        return prefs.getString("key_general_font", null);
    }

    public static TimeZone updateHomeTimeZone(Context context, SharedPreferences prefs, TimeZone timeZone) {
        // Use the stored home time zone if it is still in the list of available time zones.
        String homeTimeZoneId = prefs.getString("key_home_time_zone", null);
        // The list is built for the current instant, so the offsets inside its display names are
        // the ones in force now.
        final TimeZoneList entries = getTimeZoneEntries(context, System.currentTimeMillis());

        final int length = entries.ids.length;
        CharSequence homeTimeZoneName = null;
        for (int i = 0; i < length; i++) {
            // TextUtils.equals accepts a null stored id, which then matches no entry.
            if (TextUtils.equals(homeTimeZoneId, entries.ids[i])) {
                homeTimeZoneName = entries.names[i];
                break;
            }
        }

        // The name serves only as a found flag; a listed stored zone takes priority over the
        // passed one.
        if (homeTimeZoneName != null) {
            return TimeZone.getTimeZone(homeTimeZoneId);
        }

        // Use the specified time zone as the new home time zone.
        String timeZoneId = timeZone.getID();
        for (int i = 0; i < length; i++) {
            if (TextUtils.equals(timeZoneId, entries.ids[i])) {
                homeTimeZoneName = entries.names[i];
                break;
            }
        }

        // The given zone is saved only if it appears in the list, yet it is returned either way.
        // An unlisted zone is therefore used for this call but not remembered.
        if (homeTimeZoneName != null) {
            // Persist the new home time zone for subsequent uses.
            prefs.edit().putString("key_home_time_zone", timeZoneId).apply();
        }

        return timeZone;
    }

    /**
     * @return the time-zone ids of the cities the clock page shows (chosen in
     *         CitySelectionActivity from the list of getTimeZoneEntries); do not modify it
     */
    public static Set<String> getSelectedCities(SharedPreferences prefs) {
        return prefs.getStringSet("key_selected_cities", Collections.emptySet());
    }

    public static int getRepeatMissedAlarm(SharedPreferences prefs) {
        // The value is stored as a string and parsed: the default "-1" gives -1, and a non-numeric
        // value throws NumberFormatException.
        return Integer.parseInt(prefs.getString("key_repeat_missed_alarm", "-1"));
    }

    public static String getNightAccentColor(SharedPreferences prefs) {
        return prefs.getString("key_night_accent_color", "0");
    }

    public static boolean hasTimeZoneOffsetChanged(Context context, SharedPreferences prefs) {
        final boolean changed;
        // With the automatic home clock off (the default is on), no comparison is made and the
        // result is false.
        if (prefs.getBoolean("key_automatic_home_clock", true)) {
            final TimeZone current = TimeZone.getDefault();
            // Side effect: updateHomeTimeZone may persist the current zone as the new home zone.
            final TimeZone home = updateHomeTimeZone(context, prefs, current);
            final long nowMillis = System.currentTimeMillis();
            // Offsets are compared at one shared instant rather than by zone id, so two different
            // ids with equal current offsets count as unchanged.
            changed = (home.getOffset(nowMillis) != current.getOffset(nowMillis));
        } else {
            changed = false;
        }

        return changed;
    }

    public static int getTabToDisplay(SharedPreferences prefs) {
        // Uses the same string-to-int parsing and "-1" default as getRepeatMissedAlarm.
        return Integer.parseInt(prefs.getString("key_tab_to_display", "-1"));
    }

    public static TextLayoutParams getTextLayoutParams(TextView params) {
        if (Build.VERSION.SDK_INT >= 28) {
            // API 28+ reads the view's own metrics parameters; the branch below rebuilds the same
            // inputs by hand from the paint, direction, break strategy and hyphenation settings.
            return new TextLayoutParams(params.getTextMetricsParams());
        } else {
            // The paint is copied, so the params keep the view's paint state as of this call.
            TextPaint paint = new TextPaint(params.getPaint());

            // FIRSTSTRONG_LTR is the starting value and also the result for
            // TEXT_DIRECTION_FIRST_STRONG_LTR, whose case leaves it untouched.
            TextDirectionHeuristic textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
            int breakStrategy = params.getBreakStrategy();
            int hyphenationFrequency = params.getHyphenationFrequency();

            // Password fields are forced left-to-right whatever their text direction attribute
            // says.
            if (params.getTransformationMethod() instanceof PasswordTransformationMethod) {
                // TextDirectionHeuristics.LTR mimics TextView:setTextDirection(View.TEXT_DIRECTION_LTR)
                textDirectionHeuristic = TextDirectionHeuristics.LTR;
            } else {
                boolean isRtl = params.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                switch (params.getTextDirection()) {
                    case View.TEXT_DIRECTION_ANY_RTL:
                        textDirectionHeuristic = TextDirectionHeuristics.ANYRTL_LTR;
                        break;
                    case View.TEXT_DIRECTION_LTR:
                        textDirectionHeuristic = TextDirectionHeuristics.LTR;
                        break;
                    case View.TEXT_DIRECTION_RTL:
                        textDirectionHeuristic = TextDirectionHeuristics.RTL;
                        break;
                    case View.TEXT_DIRECTION_LOCALE:
                        textDirectionHeuristic = TextDirectionHeuristics.LOCALE;
                        break;
                    case View.TEXT_DIRECTION_FIRST_STRONG_LTR:
                        break;
                    case View.TEXT_DIRECTION_FIRST_STRONG_RTL:
                        textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        break;
                    case View.TEXT_DIRECTION_INHERIT:
                    default:
                        // Follow the layout direction when no explicit text direction is set.
                        if (isRtl) {
                            textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        }
                        break;
                }

                if (Build.VERSION.SDK_INT >= 28 && (params.getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE) {
                    // Phone numbers follow the direction of the locale's digits.
                    switch (Character.getDirectionality(DecimalFormatSymbols.getInstance(params.getTextLocale()).getDigitStrings()[0].codePointAt(0))) {
                        case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                            // fall-through
                        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                            textDirectionHeuristic = TextDirectionHeuristics.RTL;
                            break;
                        default:
                            textDirectionHeuristic = TextDirectionHeuristics.LTR;
                            break;
                    }
                }
            }

            return new TextLayoutParams(paint, textDirectionHeuristic, breakStrategy, hyphenationFrequency);
        }
    }

    public static TimeZoneList getTimeZoneEntries(Context context, long timeMs) {
        Locale locale = Locale.getDefault();
        // Each id in the preferred_time_zones resource yields one entry, and both output arrays
        // have that same length.
        String[] preferredTimeZones = context.getResources().getStringArray(R.array.preferred_time_zones);

        final int length = preferredTimeZones.length;
        final TimeZoneEntry[] timeZoneEntries = new TimeZoneEntry[length];

        for (int i = 0; i < preferredTimeZones.length; i++) {
            String timeZoneId = preferredTimeZones[i];

            TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
            int offset = timeZone.getOffset(timeMs);
            // The offset is split into sign and magnitude so hours and minutes print without their
            // own minus signs. Example: -12600000 ms gives sign '-', hours 3 and minutes 210 % 60
            // = 30, shown as (UTC-3:30).
            char sign = (offset < 0) ? '-' : '+';
            long offsetAbs = Math.abs(offset);

            long hours = offsetAbs / DateUtils.HOUR_IN_MILLIS;
            long minutes = (offsetAbs / DateUtils.MINUTE_IN_MILLIS) % 60;

            String timeZoneName;
            // The ids listed here take their names from app string resources. Every other id uses
            // the ICU exemplar location on API 24+ or a name derived from the id.
            switch (timeZoneId) {
                case "Pacific/Chatham":
                    timeZoneName = context.getString(R.string.timezone_domain_new_zealand_d);
                    break;
                case "Antarctica/Macquarie":
                    timeZoneName = context.getString(R.string.timezone_domain_australia_east_d);
                    break;
                case "Pacific/Norfolk":
                    timeZoneName = context.getString(R.string.timezone_domain_islands_norfolk_w);
                    break;
                case "Pacific/Marquesas":
                    timeZoneName = context.getString(R.string.timezone_domain_islands_marquesas_w);
                    break;
                case "Chile/EasterIsland":
                    timeZoneName = context.getString(R.string.timezone_domain_chile_easter_island_s);
                    break;
                case "America/Miquelon":
                    timeZoneName = context.getString(R.string.timezone_domain_north_america_pierre_and_miquelon_w);
                    break;
                case "America/Noronha":
                    timeZoneName = context.getString(R.string.timezone_domain_south_america_fernando_de_noronha_w);
                    break;
                case "Pacific/Gambier":
                    timeZoneName = context.getString(R.string.timezone_domain_chile_easter_island_w);
                    break;
                case "Etc/GMT+12":
                    timeZoneName = context.getString(R.string.timezone_domain_islands_int_date_line_w);
                    break;
                case "Australia/Lord_Howe":
                    timeZoneName = context.getString(R.string.timezone_domain_australia_lord_howe);
                    break;
                case "Pacific/Pitcairn":
                    timeZoneName = context.getString(R.string.timezone_domain_islands_pitcairn_w);
                    break;
                default:
                    timeZoneName = null;
                    if (SdkVersion.isAtLeast(24)) {
                        TimeZoneNames timeZoneNames = TimeZoneNames.getInstance(locale);
                        timeZoneName = timeZoneNames.getExemplarLocationName(timeZoneId);
                    }

                    // This fallback runs when ICU is unavailable or has no name. It takes the part
                    // after the last '/' with underscores turned to spaces, so "America/New_York"
                    // becomes "New York". An id without '/' or ending in '/' is used whole.
                    if (timeZoneName == null) {
                        int index = timeZoneId.lastIndexOf('/');
                        if (index >= 0 && index < timeZoneId.length() - 1) {
                            timeZoneName = timeZoneId.substring(index + 1).replace('_', ' ');
                        } else {
                            timeZoneName = timeZoneId;
                        }
                    }
                    break;
            }

            // %02d pads the minutes but the hours stay unpadded, so a whole-hour offset shows as
            // (UTC+5:00).
            String timeZoneDisplayName = String.format(locale, "(UTC%s%d:%02d) %s", Character.valueOf(sign), hours, minutes, timeZoneName);
            timeZoneEntries[i] = new TimeZoneEntry(offset, timeZoneId, timeZoneDisplayName);
        }

        // Entries are sorted by TimeZoneEntry's natural order, then names and ids are copied out
        // in that order. Index i of both arrays therefore refers to the same zone, which the
        // lookups in updateHomeTimeZone rely on.
        Arrays.sort(timeZoneEntries);

        CharSequence[] names = new CharSequence[length];
        CharSequence[] ids = new CharSequence[length];
        for (int i = 0; i < length; i++) {
            TimeZoneEntry item = timeZoneEntries[i];
            names[i] = item.displayName;
            ids[i] = item.id;
        }

        return new TimeZoneList(names, ids);
    }

    public static String getTimerBackgroundImage(SharedPreferences prefs) {
        return prefs.getString("key_timer_background_image", null);
    }

    public static String getTimerDurationFont(SharedPreferences prefs) {
        return prefs.getString("key_timer_duration_font", null);
    }

    public static Set<String> getVisibleTabs(SharedPreferences prefs) {
        // When the key is absent, the shared AlarmConstants.defaultVisibleTabs set is returned.
        return prefs.getStringSet("key_visible_tabs", AlarmConstants.defaultVisibleTabs);
    }

    public static WeekOrder getWeekStart(SharedPreferences prefs) {
        final WeekOrder value;
        final String prefName = "key_week_start";
        // The stored weekday is a Calendar day constant held as a string, defaulting to
        // AlarmConstants.firstDayOfWeek; for example, "2" is Calendar.MONDAY and yields
        // MON_TO_SUN. A non-numeric value throws NumberFormatException.
        int weekDay = Integer.parseInt(prefs.getString(prefName, AlarmConstants.firstDayOfWeek));
        switch (weekDay) {
            case Calendar.SUNDAY:
                value = WeekOrder.SUN_TO_SAT;
                break;
            case Calendar.MONDAY:
                value = WeekOrder.MON_TO_SUN;
                break;
            case Calendar.SATURDAY:
                value = WeekOrder.SAT_TO_FRI;
                break;
            // Any other day, such as Calendar.TUESDAY, is logged and yields null, so callers must
            // handle a missing order.
            default:
                value = null;
                LogUtils.error(FormatSupport.concat("Unknown weekday: ", weekDay));
                break;
        }

        return value;
    }

    // Maps a single-bit type flag to its bit index.
    public static int toWeekdayIndex(int weekdaysType) {
        // Example: 64 is 2^6 and maps to 6. Zero, a value with several bits set, or anything above
        // 512 is logged and maps to 0, the same result as input 1.
        switch (weekdaysType) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 4:
                return 2;
            case 8:
                return 3;
            case 16:
                return 4;
            case 32:
                return 5;
            case 64:
                return 6;
            case 128:
                return 7;
            case 256:
                return 8;
            case 512:
                return 9;
            default:
                LogUtils.error(FormatSupport.concat("type needs to be >= FIRST and <= LAST, type=", weekdaysType));
                return 0;
        }
    }

    public static boolean isAutoNightAccentColor(SharedPreferences prefs) {
        // This preference defaults to true when it was never stored, unlike the other flags below,
        // which default to false.
        return prefs.getBoolean("key_auto_night_accent_color", true);
    }

    public static boolean isAutoRoutingToExternalAudioDevice(SharedPreferences prefs) {
        return prefs.getBoolean("key_auto_routing_to_external_audio_device", false);
    }

    /** @return true when key_external_audio_device_volume applies to an external output */
    public static boolean isExternalVolumeEnabled(SharedPreferences prefs) {
        return prefs.getBoolean("key_enable_external_audio_device_volume", false);
    }

    public static boolean isFadeTransitions(SharedPreferences prefs) {
        return prefs.getBoolean("key_fade_transitions", false);
    }

    public static boolean isSingleTimerMode(SharedPreferences prefs) {
        return prefs.getBoolean("key_single_timer_mode", false);
    }

    public static String lenientFormat(String template, Object... args) {
        // A null template becomes the text "null" instead of throwing.
        template = String.valueOf(template);

        // Convert every argument to a string up front; a failing toString() is replaced
        // by a description of the object and the exception.
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    // Default toString() behavior - see Object.toString()
                    String objectToString =
                            arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING,
                            "Exception during lenientFormat for ".concat(objectToString), e);
                    arg = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            // The caller's args array is overwritten in place with the string forms.
            args[i] = arg;
        }

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        // Example: "a %s b %s" with the single arg 1 gives "a 1 b %s", and "x %s" with args 1, 2,
        // 3 gives "x 1 [2, 3]".
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            // Only the literal two characters %s act as placeholders; any other % sequence is
            // copied as text.
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i]);
            templateStart = placeholderStart + 2;
            i++;
        }
        // Append the rest
        builder.append(template, templateStart, template.length());
        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i]);
            for (int i1 = i + 1; i1 < args.length; i1++) {
                builder.append(", ").append(args[i1]);
            }
            builder.append(']');
        }
        return builder.toString();
    }


    public static long parseTimestamp(FrameInfo frameInfo, int end, int esPid) {
        // The read position is set to end first, and at least 5 bytes must remain there for the
        // 4-byte header and the adaptation field length byte.
        frameInfo.setPosition(end);
        if (frameInfo.bytesLeft() < 5) {
            // Every rejection path returns Long.MIN_VALUE + 1 as the no-timestamp value.
            return -9223372036854775807L;
        }
        // The four header bytes come back as one int, so the masks below select bits of that int.
        int queuedSampleBytes = frameInfo.readInt();
        if ((0x800000 & queuedSampleBytes) != 0) {
            // transport_error_indicator
            return -9223372036854775807L;
        }
        // The 13-bit PID sits in bits 8 to 20 of the header int.
        int pid = (queuedSampleBytes & 0x1FFF00) >> 8;
        if (pid != esPid) {
            // This packet does not belong to the requested PID.
            return -9223372036854775807L;
        }
        // Bit 0x20 of adaptation_field_control marks an adaptation field as present.
        boolean adaptationFieldExists = (queuedSampleBytes & 0x20) != 0;
        // The checks run in order: adaptation field length of at least 7 (flags plus a 6-byte
        // PCR), then 7 bytes remaining, then the flags byte, whose 0x10 bit marks a PCR.
        // Short-circuiting means each byte is consumed only when the earlier checks pass.
        if (adaptationFieldExists && frameInfo.readUnsignedByte() >= 7 && frameInfo.bytesLeft() >= 7 && (frameInfo.readUnsignedByte() & 0x10) == 0x10) {
            byte[] pcrBytes = new byte[6];
            frameInfo.readBytes(pcrBytes, 0, pcrBytes.length);
            // Only the 33-bit PCR base is returned: 32 bits from the first four bytes plus the top
            // bit of the fifth, while the extension bits are dropped. Under the MPEG
            // transport-stream format the base counts 90 kHz ticks.
            return (((long) pcrBytes[0] & 0xFF) << 25)
                    | (((long) pcrBytes[1] & 0xFF) << 17)
                    | (((long) pcrBytes[2] & 0xFF) << 9)
                    | (((long) pcrBytes[3] & 0xFF) << 1)
                    | (((long) pcrBytes[4] & 0xFF) >> 7);
        }

        return -9223372036854775807L;
    }

    public void setViewAlpha(View view, float alpha) {
        if (canUseViewAlpha) {
            try {
                // Transition alpha is tried first; if the method is missing on this platform, the
                // shared flag is cleared so it is not tried again.
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                canUseViewAlpha = false;
            }
        }
        view.setAlpha(alpha);
    }

    public float getViewAlpha(View view) {
        if (canUseViewAlpha) {
            try {
                // Reads back the same property that setViewAlpha writes while transition alpha is
                // available.
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                canUseViewAlpha = false;
            }
        }
        return view.getAlpha();
    }

}
