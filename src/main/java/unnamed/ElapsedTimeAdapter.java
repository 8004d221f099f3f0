/*
 * Feeds a RecyclerView with stopwatch lap rows read from the shared AppState. When any lap exists,
 * row 0 is the running lap, built from the stopwatch's elapsed time, and each later row is the lap
 * at position - 1. updateLapRange caches the shortest and longest lap so that onBindViewHolder can
 * colour those rows. The format methods pick the digit layout from the largest time on screen, so
 * every row uses the same layout. The lap range changes only when updateLapRange is called.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ElapsedTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by every adapter instance; formatDuration clears it on each call and copies its
     * content out with toString before returning.
     */
    public static final StringBuilder SCRATCH_BUILDER;
    public final int positiveColor;
    public final int negativeColor;
    public long maxTime;
    public final Typeface regularTypeface;
    public final int defaultColor;
    public final Typeface boldTypeface;
    public final String decimalSeparator;
    public final Context context;
    /**
     * The last lengths produced by the non-quiet format calls; a change in length triggers a full
     * rebind so every row takes the new width.
     */
    public int cachedAverageLength;
    public int cachedTotalLength;
    public long minTime;

    static {
        StringBuilder sb = new StringBuilder(12);
        SCRATCH_BUILDER = sb;
    }

    public ElapsedTimeAdapter(final Context context, final Typeface boldTypeface, final Typeface regularTypeface) {
        // MAX/MIN mean "no laps". Any recorded lap replaces both values. updateLapRange computes
        // them again when the laps change.
        minTime = Long.MAX_VALUE;
        maxTime = Long.MIN_VALUE;
        this.context = context;
        this.boldTypeface = boldTypeface;
        this.regularTypeface = regularTypeface;
        // Read once from the default locale, so the separator before the hundredths follows the
        // locale in effect at construction.
        this.decimalSeparator = String.valueOf(DecimalFormatSymbols.getInstance().getDecimalSeparator());
        final Integer color = SdkVersion.resolveColorAttr(context, android.R.attr.textColorPrimary);
        // Falls back to black when the theme attribute cannot be resolved.
        this.defaultColor = color != null ? color : Color.BLACK;
        this.positiveColor = context.getColor(android.R.color.holo_green_light);
        this.negativeColor = context.getColor(android.R.color.holo_red_light);
        updateLapRange();
        // Stable ids depend on getItemId giving each lap its lap number and giving the running row
        // a number of its own.
        setHasStableIds(true);
    }

    /** Finds the shortest and the longest recorded lap, for the colours of the rows. */
    public final void updateLapRange() {
        final AppState state = AppState.instance;
        final List laps = state.getLaps();
        if (laps.isEmpty()) {
            this.minTime = Long.MAX_VALUE;
            this.maxTime = Long.MIN_VALUE;
        } else {
            // Example: laps of 12340, 15670 and 13000 ms give minTime 12340 and maxTime 15670.
            long min = Long.MAX_VALUE;
            long max = Long.MIN_VALUE;
            for (final Lap lap : (List<Lap>) laps) {
                final long lapTime = lap.lapTime;
                if (lapTime < min) {
                    min = lapTime;
                }
                if (lapTime > max) {
                    max = lapTime;
                }
            }
            this.minTime = min;
            this.maxTime = max;
        }
    }

    @Override
    public final int getItemCount() {
        final int size = AppState.instance.getLaps().size();
        // The running row is added only when at least one lap is recorded: 3 laps give 4 rows, and
        // 0 laps give none.
        return size + ((size == 0) ? 0 : 1);
    }

    @Override
    public final long getItemId(final int position) {
        final List laps = AppState.instance.getLaps();
        // Row 0 gets laps.size() + 1, the same number that onBindViewHolder shows for the running
        // lap; the other rows use their recorded lap numbers.
        return (position == 0) ? (1 + laps.size()) : ((Lap) laps.get(position - 1)).lapNumber;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder itemHolder, final int position) {
        final LapViewHolder holder = (LapViewHolder) itemHolder;
        final AppState state = AppState.instance;
        Lap item;
        if (position == 0) {
            item = null;
        }
        else {
            item = (Lap) state.getLaps().get(position - 1);
        }
        long lapTime;
        int lapNumber;
        long totalTime;
        if (item != null) {
            final long itemLapTime = item.lapTime;
            final int itemLapNumber = item.lapNumber;
            totalTime = item.totalTime;
            lapTime = itemLapTime;
            lapNumber = itemLapNumber;
        }
        else {
            // The running row has no Lap, so its lap time is derived from the current elapsed
            // time.
            totalTime = state.getStopwatch().getElapsedTime();
            lapTime = state.getCurrentLapTime(totalTime);
            lapNumber = state.getLaps().size() + 1;
        }
        final int defaultColor = this.defaultColor;
        if (item != null) {
            // Colours are used only with two or more laps; a single lap or the running row keeps
            // the default colour.
            if (state.getLaps().size() > 1) {
                // Compared in hundredths of a second, the unit that is shown.
                final long lapHundredths = lapTime / 10L;
                final long minHundredths = this.minTime / 10L;
                final long maxHundredths = this.maxTime / 10L;
                // Truncating division makes near-equal times tie: with minTime 12340, a lap of
                // 12345 ms also gives 1234 and takes positiveColor. If the extremes match in
                // hundredths, no row is highlighted.
                if (minHundredths == maxHundredths) {
                    setTextColors(holder, defaultColor);
                }
                else if (lapHundredths == minHundredths) {
                    setTextColors(holder, this.positiveColor);
                }
                else if (lapHundredths == maxHundredths) {
                    setTextColors(holder, this.negativeColor);
                }
                else {
                    setTextColors(holder, defaultColor);
                }
            }
            else {
                setTextColors(holder, defaultColor);
            }
        }
        else {
            setTextColors(holder, defaultColor);
        }
        final PickerBinding binding = holder.binding;
        final MaterialTextView numberView = (MaterialTextView) binding.numberText;
        // Chooses between two format strings depending on whether the row count, running row
        // included, is below 10.
        final int rowCount = state.getLaps().size() + 1;
        final Context context = this.context;
        String text;
        if (rowCount < 10) {
            text = context.getString(2131952395, new Object[] { lapNumber });
        }
        else {
            text = context.getString(2131952394, new Object[] { lapNumber });
        }
        // Both format calls pass quiet as true, so binding a row never triggers
        // notifyDataSetChanged.
        numberView.setText((CharSequence) text);
        ((MaterialTextView) binding.lapTimeText).setText((CharSequence) this.formatLapTime(lapTime, true));
        ((MaterialTextView) binding.totalTimeText).setText((CharSequence) this.formatTotal(totalTime, true));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // Each required child is looked up in turn, and missingId is updated before each lookup.
        // On failure it therefore names the first view that was not found, and that name is passed
        // to Message.fail; the null return follows that call.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558503, viewGroup, false);
        int missingId = 2131362213;
        final MaterialTextView numberView = (MaterialTextView) ViewLookup.findChildViewById(inflate, 2131362213);
        if (numberView != null) {
            missingId = 2131362214;
            final MaterialTextView lapTimeView = (MaterialTextView) ViewLookup.findChildViewById(inflate, 2131362214);
            if (lapTimeView != null) {
                missingId = 2131362216;
                final MaterialTextView totalTimeView = (MaterialTextView) ViewLookup.findChildViewById(inflate, 2131362216);
                if (totalTimeView != null) {
                    return new LapViewHolder(new PickerBinding((LinearLayout) inflate, numberView, lapTimeView, totalTimeView), this.boldTypeface, this.regularTypeface);
                }
            }
        }
        Message.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Applies one colour to the number, lap time and total time of the row.
     */
    public static void setTextColors(final LapViewHolder holder, final int textColor) {
        final PickerBinding binding = holder.binding;
        for (MaterialTextView materialTextView : new MaterialTextView[] { (MaterialTextView) binding.numberText, (MaterialTextView) binding.lapTimeText, (MaterialTextView) binding.totalTimeText }) {
            materialTextView.setTextColor(textColor);
        }
    }

    /**
     * The scale is the larger of the stopwatch's elapsed time and time, so every total is laid out
     * for the widest value shown. With quiet false, a change in length stores the new length and
     * rebinds all rows.
     */
    public final String formatTotal(final long time, final boolean quiet) {
        final String formatted = this.formatDuration(Math.max(AppState.instance.getStopwatch().getElapsedTime(), time), time, "\u200e ");
        final int length = formatted.length();
        if (!quiet && this.cachedTotalLength != length) {
            this.cachedTotalLength = length;
            notifyDataSetChanged();
        }
        return formatted;
    }

    /**
     * The scale is the longest lap, the running lap included, so every lap column uses the same
     * number of hour and minute digits; with no laps the scale is just time. quiet works as it
     * does in formatTotal, but tracks cachedAverageLength.
     */
    public final String formatLapTime(final long time, final boolean quiet) {
        FragmentUtils.checkMainThread();
        final StopwatchModel stopwatchModel = (StopwatchModel) AppState.instance.stopwatchStore;
        final int index = stopwatchModel.getCurrentIndex();
        final List unmodifiableList = Collections.unmodifiableList(stopwatchModel.getLaps(index));
        long longest = 0L;
        if (!unmodifiableList.isEmpty()) {
            final Iterator iterator = unmodifiableList.iterator();
            while (iterator.hasNext()) {
                longest = Math.max(longest, ((Lap) iterator.next()).lapTime);
            }
            // The running lap is the elapsed time minus the total of the lap at index 0: elapsed
            // 95000 ms with that lap ending at 80000 ms adds 15000 ms to the comparison.
            longest = Math.max(longest, stopwatchModel.getStopwatch(index).getElapsedTime() - ((Lap) unmodifiableList.get(0)).totalTime);
        }
        final String formatted = this.formatDuration(Math.max(longest, time), time, "\u200e ");
        final int length = formatted.length();
        if (!quiet && this.cachedAverageLength != length) {
            this.cachedAverageLength = length;
            notifyDataSetChanged();
        }
        return formatted;
    }

    // The scale value decides how many hour and minute digits are shown.
    public final String formatDuration(final long scale, final long duration, final String separator) {
        final DigitFormatter formatter = DigitFormatter.DEFAULT;
        int hours;
        int minutes;
        int seconds;
        int hundredths;
        // Zero or negative durations print as all zeros.
        if (duration <= 0L) {
            hours = 0;
            minutes = 0;
            seconds = 0;
            hundredths = 0;
        }
        else {
            // Example: 3723456 ms gives 1 hour with remainder 123456, then 2 minutes with
            // remainder 3456, then 3 seconds, and 456 / 10 = 45 hundredths.
            final int wholeHours = (int) (duration / 3600000L);
            final int hourRemainder = (int) (duration % 3600000L);
            final int wholeMinutes = hourRemainder / 60000;
            final int minuteRemainder = hourRemainder % 60000;
            final int wholeSeconds = minuteRemainder / 1000;
            hours = wholeHours;
            minutes = wholeMinutes;
            seconds = wholeSeconds;
            hundredths = minuteRemainder % 1000 / 10;
        }
        final StringBuilder builder = ElapsedTimeAdapter.SCRATCH_BUILDER;
        builder.setLength(0);
        // With a scale under 10 minutes, minutes take 1 digit, and under 1 hour they take 2. Under
        // 10 hours, under 100 hours and beyond, hours take 1, 2 or 3 digits, followed by 2-digit
        // minutes. Hours are not printed when the scale is under 1 hour.
        if (scale < 600000L) {
            builder.append(formatter.getLocalizedNumber(minutes, 1));
        }
        else if (scale < 3600000L) {
            builder.append(formatter.getLocalizedNumber(minutes, 2));
        }
        else if (scale < 36000000L) {
            builder.append(formatter.getLocalizedNumber(hours, 1));
            builder.append(separator);
            builder.append(formatter.getLocalizedNumber(minutes, 2));
        }
        else if (scale < 360000000L) {
            builder.append(formatter.getLocalizedNumber(hours, 2));
            builder.append(separator);
            builder.append(formatter.getLocalizedNumber(minutes, 2));
        }
        else {
            builder.append(formatter.getLocalizedNumber(hours, 3));
            builder.append(separator);
            builder.append(formatter.getLocalizedNumber(minutes, 2));
        }
        // Seconds and hundredths always take two digits each, so 3723456 ms with a 2-hour scale
        // reads 1, 02, 03 and 45, joined by the separators.
        builder.append(separator);
        builder.append(formatter.getLocalizedNumber(seconds, 2));
        builder.append(this.decimalSeparator);
        builder.append(formatter.getLocalizedNumber(hundredths, 2));
        return builder.toString();
    }
}
