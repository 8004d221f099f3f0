/*
 * Binds one timer list row, holding the row view cast to whichever item type was inflated. It
 * keeps only the timer's id and resolves the current immutable Timer through AppState when asked.
 * Each bind cancels this holder's pending tick and posts a new one on the row view, so a recycled
 * row never runs two ticks.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.best.deskclock.timer.TimerItem;
import com.best.deskclock.timer.TimerItemCompact;

/**
 * A row of the timer list: one TimerItem, or one TimerItemCompact in the compact layout. While
 * its timer runs, DispatchRunnable case 28 updates it.
 */
public class TimerViewHolder extends RecyclerView.ViewHolder {
    public final TimerItem timerItem;
    public final TimerItemCompact compactItem;
    /** The id of the timer shown. */
    public int timerId;
    /** The tick that updates the item while its timer counts. */
    private final DispatchRunnable ticker = new DispatchRunnable(28, this);

    public TimerViewHolder(View itemView) {
        super(itemView);
        // Each cast applies only when the view has that type; the other field is left null.
        timerItem = itemView instanceof TimerItem ? (TimerItem) itemView : null;
        compactItem = itemView instanceof TimerItemCompact ? (TimerItemCompact) itemView : null;
    }

    /** Shows the timer and starts its tick, unless it is reset. */
    public void bind(Timer timer) {
        timerId = timer.id;
        timerItem.update(timer, false);
        // Removes the pending tick before posting, so a rebind does not start a second tick on
        // this holder.
        itemView.removeCallbacks(ticker);
        itemView.post(ticker);
    }

    /** @return the timer shown, or null once it is deleted */
    public Timer getTimer() {
        return AppState.instance.getTimer(timerId);
    }
}
