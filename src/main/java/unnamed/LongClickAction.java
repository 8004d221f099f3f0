/*
 * A long-click listener that switches on kind; only kind 3 acts, passing an alarm row's alarm to
 * its controller with true.
 */
package unnamed;

import android.view.View;

/**
 * Long-click handlers; kind 3 opens the alarm of an alarm row from its time.
 */
public final class LongClickAction implements View.OnLongClickListener {
    public final int kind;
    public final Object target;

    public LongClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onLongClick(View view) {
        if (kind == 3) {
            AlarmHolder item = ((AlarmViewHolder) target).alarmItem;
            if (item != null) {
                item.controller.handleAlarm(item.alarm, true);
                return true;
            }
        }
        // False reports the long click as not consumed.
        return false;
    }
}
