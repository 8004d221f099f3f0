/*
 * Shows one year per RecyclerView cell for the host calendar, covering the years its constraints
 * span. Binding reads the host's constraints, calendarStyle and dateSelector to pick and apply a
 * year style. It then adds a focus-ring foreground where the theme asks for it and attaches a
 * click listener carrying the year.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class CalendarDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final MaterialCalendar host;

    public CalendarDayAdapter(MaterialCalendar hostCalendar) {
        host = hostCalendar;
    }

    @Override
    public final int getItemCount() {
        return host.constraints.yearSpan;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DayViewHolder dayHolder = (DayViewHolder) holder;
        MaterialCalendar materialCalendar = host;
        // edgePadding holds the year for this cell, which is the start year plus the position, so
        // a start year Y and position 3 give Y + 3.
        int edgePadding = materialCalendar.constraints.start.year + position;
        TextView dayLabel = dayHolder.textView;
        dayLabel.setText(String.format(Locale.getDefault(), "%d", edgePadding));
        Context context = dayLabel.getContext();
        // Calendar.get(1) is the YEAR field, and the current year gets a different accessibility
        // description string.
        if (CalendarUtils.getTodayCalendar().get(1) == edgePadding) {
            dayLabel.setContentDescription(String.format(context.getString(2131952679), edgePadding));
        } else {
            dayLabel.setContentDescription(String.format(context.getString(2131952680), edgePadding));
        }
        CalendarStyle monthAdapter = materialCalendar.calendarStyle;
        Calendar currentCalendar = CalendarUtils.getTodayCalendar();
        CalendarItemStyle dayStyle = (CalendarItemStyle) (currentCalendar.get(1) == edgePadding ? monthAdapter.todayYear : monthAdapter.year);

        ArrayList selectedDays = materialCalendar.dateSelector.getSelectedDays();
        // Any selected day whose year matches overrides the today or plain style, so selection
        // wins over the current-year style.
        for (Object rangePartialCaption : selectedDays) {
            currentCalendar.setTimeInMillis((Long) rangePartialCaption);
            if (currentCalendar.get(1) == edgePadding) {
                dayStyle = (CalendarItemStyle) monthAdapter.selectedYear;
            }
        }
        dayStyle.applyTo(dayLabel);
        // The foreground is wrapped only when it is not yet a FocusRingDrawable, so rebinding a
        // recycled view does not stack rings.
        if (!(dayLabel.getForeground() instanceof FocusRingDrawable)) {
            Context attachedContext = dayLabel.getContext();
            Drawable existingForeground = dayLabel.getForeground();
            ColorDrawable focusRingDrawable = FocusRingDrawable.A;
            // The ring is added only on API 24 or later and only when the theme attribute resolves
            // true, with false as the default; otherwise the foreground is left as it is.
            if (Build.VERSION.SDK_INT >= 24 && ThemeUtils.resolveBoolean(attachedContext.getTheme(), 2130969172, false)) {
                existingForeground = new FocusRingDrawable(attachedContext, existingForeground);
            }
            if (existingForeground instanceof FocusRingDrawable) {
                FocusRingDrawable fdRing = (FocusRingDrawable) existingForeground;
                ShapeAppearanceModel s = (ShapeAppearanceModel) dayStyle.itemShape;
                FocusRingState state = fdRing.z;
                state.shapeModel = s;
                state.topInset = ((Rect) dayStyle.insets).top;
                dayLabel.setForeground(fdRing);
            }
        }
        CalendarItemStyle invoke = (CalendarItemStyle) monthAdapter.selectedYear;
        // Selection is decided by reference identity with the selected-year style, which matches
        // the choice made in the loop above.
        dayLabel.setSelected(dayStyle == invoke);
        dayLabel.setOnClickListener(new ChipListener(this, edgePadding));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new DayViewHolder((TextView) LayoutInflater.from(context).inflate(2131558547, parent, false));
    }
}
