package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of the alarm list; items holds one AlarmHolder per row.
 */
public abstract class AlarmItemAdapter extends RecyclerView.Adapter<AlarmViewHolder> {
    public final List<AlarmHolder> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(AlarmViewHolder holder, int position) {
        holder.alarmItem = items.get(position);
        holder.updateBackground();
    }
}
