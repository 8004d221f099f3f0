/*
 * Drives swipe and drag gestures on the alarm list through ItemTouchHelper. While a row is swiped
 * it paints a rounded action background, an icon and a label in the uncovered strip; a completed
 * swipe removes the row from the adapter and queues the alarm on the disk IO executor. Dragging is
 * offered only in sort order "5": onMove moves rows live, and clearView commits the reorder when
 * the gesture ends. The swiping, swiped and position fields carry state from onChildDraw, onMove
 * and onSwiped to clearView, which resets them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.best.deskclock.DeskClockApplication;
import com.best.deskclock.R;

/**
 * <p>Handles swiping gestures in the alarm list.</p>
 */
public final class AlarmSwipeCallback extends ItemTouchHelper.Callback {

    /**
     * Sets the label's text alignment and the value of reverseSwipe.
     */
    public final boolean isRtl;
    /**
     * The controller in charge of alarm actions.
     */
    public final AlarmController controller;
    /**
     * In this class both flags only widen the drag directions in getMovementFlags.
     */
    public final boolean rightEnabled;
    public final boolean leftEnabled;
    /**
     * {@code true} if the swipe action triggers vibrations
     */
    public final boolean vibrateOnSwipe;
    /**
     * These are 18dp and 4dp in pixels. The large radius rounds the outer corners of the first and
     * last rows, or every corner of a lone row; the small one rounds the corners between rows.
     */
    public final float cornerRadiusLarge;
    public final float cornerRadiusSmall;
    /**
     * The 16dp gap, in pixels, between the row edge and the icon.
     */
    public final int horizontalPadding;
    /**
     * GradientDrawable radii run in x, y pairs clockwise from top-left. The top array therefore
     * rounds the top corners large and the bottom ones small, and the bottom array does the
     * reverse.
     */
    public final float[] cornerRadiiTop;
    public final float[] cornerRadiiBottom;
    public final TextPaint textPaint;
    public final GradientDrawable background;
    public final Drawable icon;
    /**
     * Half the icon height, subtracted from the row's vertical center to center the icon.
     */
    public final int iconOffset;
    /**
     * Added to the row's vertical center to place the label baseline.
     */
    public final float textBaseline;
    public final String actionLabel;
    /**
     * Distance from the row edge to where the label starts: 1.5 paddings plus the icon height.
     * With a 32px padding and a 48px icon this is 48 + 48 = 96.
     */
    public final int textStart;
    /**
     * The height of the specified icon.
     */
    public int iconHeight = 0;
    /**
     * {@code true} means the item is currently swiping
     */
    public boolean swiping = false;
    /**
     * {@code true} means the item is currently swiped away
     */
    public boolean swiped = false;
    /**
     * The starting position of the item when it was first moved
     */
    public int fromPosition = -1;
    /**
     * The ending position of the item when it was most recently moved
     */
    public int toPosition = -1;
    public boolean reserved = false;
    /**
     * {@code true} disables dragging in the custom sort order
     */
    public boolean sortByAlarmDisabled = false;
    /**
     * The rectangle area to be clipped
     */
    public final Rect clipRect = new Rect();
    /**
     * Where the current touch went down in the list, set by the TouchHandler.
     */
    public float downX;
    public float downY;
    /**
     * {@code true} while a touch that began on a row is in progress
     */
    public boolean touchingItem = false;
    /**
     * {@code true} when the touch began on the row's time view
     */
    public boolean touchOnTime = false;
    /**
     * {@code true} when the END swipe runs right to left, as in an RTL layout
     */
    public final boolean reverseSwipe;
    /**
     * Tells this callback where a touch on the list went down.
     */
    public final TouchHandler touchHandler;
    /**
     * The helper that runs this callback on the list, once attached.
     */
    public ItemTouchHelper itemTouchHelper;

    public AlarmSwipeCallback(Context context, AlarmController controller, RecyclerView recyclerView, boolean rightEnabled, boolean leftEnabled) {
        super();
        this.controller = controller;
        final SharedPreferences prefs = DeskClockApplication.getDefaultSharedPreferences(context);
        // Haptics stay off unless key_vibrations is set.
        vibrateOnSwipe = prefs.getBoolean("key_vibrations", false);
        this.rightEnabled = rightEnabled;
        this.leftEnabled = leftEnabled;
        isRtl = FontUtils.isLayoutRtl(context);
        reverseSwipe = isRtl;
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        cornerRadiusLarge = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, dm);
        cornerRadiusSmall = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, dm);
        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, dm);
        actionLabel = context.getString(2131952225);
        background = new GradientDrawable();
        background.setColor(context.getColor(2131099756));
        icon = ThemeUtils.getDrawable(context, 2131230940);
        if (icon != null) {
            // The icon tint falls back to black when the theme attribute does not resolve; without
            // an icon, iconHeight stays 0.
            final Integer white = SdkVersion.resolveColorAttr(context, 2130968854);
            icon.setTint(white != null ? white : Color.BLACK);
            iconHeight = icon.getIntrinsicHeight();
        }
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context.getResources().getDisplayMetrics()));
        final Integer color = SdkVersion.resolveColorAttr(context, 2130968854);
        textPaint.setColor(color != null ? color : Color.BLACK);
        textPaint.setTypeface(FontUtils.loadFont(prefs.getString("key_general_font", null)));
        textPaint.setTextAlign(isRtl ? Paint.Align.RIGHT : Paint.Align.LEFT);
        cornerRadiiTop = new float[]{cornerRadiusLarge, cornerRadiusLarge, cornerRadiusLarge, cornerRadiusLarge, cornerRadiusSmall, cornerRadiusSmall, cornerRadiusSmall, cornerRadiusSmall};
        cornerRadiiBottom = new float[]{cornerRadiusSmall, cornerRadiusSmall, cornerRadiusSmall, cornerRadiusSmall, cornerRadiusLarge, cornerRadiusLarge, cornerRadiusLarge, cornerRadiusLarge};
        iconOffset = iconHeight / 2;
        textStart = (int) (horizontalPadding * 1.5 + iconHeight);
        final Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Half of the text size minus the descent. With a 32px text size and an 8px descent, the
        // baseline sits 12px below the row center.
        textBaseline = (textPaint.getTextSize() - metrics.descent) / 2;
        touchHandler = new TouchHandler(0, this);
        // A callback built again for the same list takes the place of the one before, so the list
        // keeps one touch handler.
        final Object previous = recyclerView.getTag(R.id.alarm_swipe_callback);
        // This must run before the tag is replaced, because the tag is the only way the previous
        // callback is found.
        if (previous instanceof AlarmSwipeCallback) {
            recyclerView.removeOnItemTouchListener(((AlarmSwipeCallback) previous).touchHandler);
        }
        recyclerView.setTag(R.id.alarm_swipe_callback, this);
        recyclerView.addOnItemTouchListener(touchHandler);
    }

    /**
     * Builds the callback and attaches it to the alarm list through an ItemTouchHelper, in place
     * of the one attached before.
     */
    public static AlarmSwipeCallback attach(Context context, AlarmController controller, RecyclerView recyclerView,
            boolean rightEnabled, boolean leftEnabled) {
        // The previous helper is detached before the constructor runs, because the constructor
        // overwrites the tag that points to it.
        final Object previous = recyclerView.getTag(R.id.alarm_swipe_callback);
        if (previous instanceof AlarmSwipeCallback && ((AlarmSwipeCallback) previous).itemTouchHelper != null) {
            ((AlarmSwipeCallback) previous).itemTouchHelper.attachToRecyclerView(null);
        }
        final AlarmSwipeCallback callback = new AlarmSwipeCallback(context, controller, recyclerView, rightEnabled, leftEnabled);
        // The helper is kept on the callback so the next attach can detach it.
        callback.itemTouchHelper = new ItemTouchHelper(callback);
        callback.itemTouchHelper.attachToRecyclerView(recyclerView);
        return callback;
    }

    /**
     * Drag flags 3 mean up and down; 51 adds start and end when either swipe flag is on. Swiping
     * is END only, and it is turned off while the alarm edit bottom sheet or the delay dialog is
     * added.
     */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final AlarmController controller = this.controller;
        // Dragging is only offered for sort order "5"
        final int dragFlags = controller.prefs.getString("key_sort_alarm", "1").equals("5") && !sortByAlarmDisabled
                ? (!rightEnabled && !leftEnabled ? 3 : 51)
                : 0;
        final Fragment buDialog = controller.fragment.getHostFragmentManager().findFragmentByTag("alarm_edit_bottom_sheet");
        final Fragment delayDialog = controller.fragment.getHostFragmentManager().findFragmentByTag("alarm_delay_dialog");
        if ((buDialog != null && buDialog.isAdded()) || (delayDialog != null && delayDialog.isAdded()))
            return makeMovementFlags(dragFlags, 0);
        else return makeMovementFlags(dragFlags, 32);
    }

    /**
     * fromPosition keeps the first source of the drag while toPosition follows each step, so
     * dragging from 2 to 3 to 4 leaves 2 and 4. The controller moves the item on every step.
     */
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        final int from = viewHolder.getAdapterPosition();
        final int to = target.getAdapterPosition();
        if (fromPosition == -1)
            fromPosition = from;
        toPosition = to;
        controller.moveItem(from, to);
        return true;
    }

    /**
     * Only the start of a drag is forwarded. The idle state after release arrives with a null
     * holder and is ignored.
     */
    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            controller.startDrag(viewHolder);
        }
    }

    /**
     * Drags use the default drawing. For swipes, a dX of 0 removes the clip and draws nothing, and
     * the first nonzero dX of a gesture calls onSwipeStarted once.
     */
    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }
        final View itemView = viewHolder.itemView;
        final int itemWidth = itemView.getWidth();
        final int itemHeight = itemView.getHeight();
        if (dX == 0f) {
            itemView.setClipBounds(null);
            return;
        }
        if (!swiping) {
            swiping = true;
            controller.onSwipeStarted();
        }
        canvas.save();
        final int top = itemView.getTop();
        final int bottom = itemView.getBottom();
        final int left = itemView.getLeft();
        final int right = itemView.getRight();
        // The clip is in the row's own coordinates. On a 300px row with dX 40, x from 40 to 300
        // stays drawn; with dX -40, x from 0 to 260 stays drawn.
        if (dX > 0) {
            clipRect.set((int) dX, 0, itemWidth, itemHeight);
        } else {
            clipRect.set(0, 0, itemWidth + (int) dX, itemHeight);
        }
        itemView.setClipBounds(clipRect);
        // The corner shape depends on the row's place: a lone row gets large radii everywhere, the
        // first row gets the top set, the last row the bottom set, and middle rows the small
        // radius.
        final AlarmViewHolder alarmViewHolder = (AlarmViewHolder) viewHolder;
        final int position = alarmViewHolder.itemPosition;
        final int itemCount = alarmViewHolder.itemCount;
        if (itemCount <= 1) background.setCornerRadius(cornerRadiusLarge);
        else {
            if (position == 0) {
                background.setCornerRadii(cornerRadiiTop);
            } else if (position == itemCount - 1) {
                background.setCornerRadii(cornerRadiiBottom);
            } else background.setCornerRadius(cornerRadiusSmall);
        }
        // The background spans the whole row, but the canvas clip below limits it to the strip
        // between the row edge and dX.
        background.setBounds(left, top, right, bottom);
        final int iconTop = top + (bottom - top) / 2 - iconOffset;
        final int textYBaseline = (int) (top + (bottom - top) / 2.0 + textBaseline);
        final TextPaint textPaint = this.textPaint;
        final String actionLabel = this.actionLabel;
        final int textStart = this.textStart;
        final int iconHeight = this.iconHeight;
        final int horizontalPadding = this.horizontalPadding;
        final Drawable icon = this.icon;
        if (dX > 0) {
            canvas.clipRect(left, top, Math.min((int) dX + left, right), bottom);
            background.draw(canvas);
            // The icon appears once the swipe passes the padding, and the label once it passes
            // textStart. With a 32px padding and textStart of 96, dX 60 shows only the icon.
            if (dX > horizontalPadding && icon != null) {
                icon.setBounds(horizontalPadding + left,
                        iconTop,
                        horizontalPadding + left + iconHeight,
                        iconTop + iconHeight
                );
                icon.draw(canvas);
            }
            if (dX > textStart) {
                canvas.drawText(actionLabel, left + textStart, textYBaseline, textPaint);
            }
        } else {
            // Leftward swipes mirror the layout from the right edge, using -dX.
            canvas.clipRect(Math.max((int) dX + right, left), top, right, bottom);
            background.draw(canvas);
            if (-dX > horizontalPadding && icon != null) {
                icon.setBounds(right - horizontalPadding - iconHeight,
                        iconTop,
                        right - horizontalPadding,
                        iconTop + iconHeight
                );
                icon.draw(canvas);
            }
            if (-dX > textStart) {
                canvas.drawText(actionLabel, right - textStart, textYBaseline, textPaint);
            }
        }
        // Restoring undoes the clip so the following rows draw normally.
        canvas.restore();
    }

    /**
     * A swipe that ends without onSwiped gets haptic code 4; a completed one already got code 1.
     * The reorder is committed only if the row ended somewhere else, so dragging from 2 to 3 and
     * back to 2 commits nothing.
     */
    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        final View itemView = viewHolder.itemView;
        itemView.setClipBounds(null);
        if (swiping) {
            if (!swiped && vibrateOnSwipe) {
                FragmentUtils.performHapticFeedback(itemView, 4);
            }
            swiping = false;
            swiped = false;
        }
        itemView.setTranslationZ(0f);
        if (fromPosition != -1 && toPosition != -1 && fromPosition != toPosition) {
            controller.commitReorder();
        }
        // Reset so the next drag records a fresh starting position.
        fromPosition = toPosition = -1;
    }


    /**
     * Marks the gesture as completed so clearView skips the cancel haptic. The row is removed from
     * the adapter's list only if it is still present. Then the event is sent, and the alarm goes
     * to a ContentQueryTask with mode 6 on the disk IO executor.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        swiped = true;
        if (vibrateOnSwipe) {
            FragmentUtils.performHapticFeedback(viewHolder.itemView, 1);
        }
        final AlarmController controller = this.controller;
        final AlarmHolder alarmItem = ((AlarmViewHolder) viewHolder).alarmItem;
        final AlarmItemAdapter adapter = controller.fragment.adapter;
        final int index = adapter.items.indexOf(alarmItem);
        if (index != -1) {
            adapter.items.remove(index);
            adapter.notifyItemRangeRemoved(index, 1);
        }
        final Alarm alarm = alarmItem.alarm;
        Events.sendEvent(2131952153, 2131952008, 2131952380);
        final AlarmNotifier alarmNotifier = controller.notifier;
        AppExecutors.diskIO.execute(new ContentQueryTask(alarmNotifier, 6, alarm));
    }
}
