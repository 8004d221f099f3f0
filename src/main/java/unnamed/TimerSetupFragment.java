package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.best.deskclock.R;
import com.best.deskclock.timer.TimerSetupView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.Serializable;

/**
 * The timers tab: it shows the timers, or the setup view for a new timer when there is none.
 * A timer id passed as {@link #ARG_TIMER_ID} opens that timer in a dialog once the tab is shown.
 */
public final class TimerSetupFragment extends ScreenHost {
    public static final String ARG_TIMER_ID = "timer_id";
    private static final String KEY_SETUP_STATE = "timer_setup_state";

    /** The tab's views. */
    public static final class Binding {
        public final FrameLayout root;
        public final ConstraintLayout timersView;
        public final TimerSetupView timerSetupView;

        Binding(FrameLayout root, ConstraintLayout timersView, TimerSetupView timerSetupView) {
            this.root = root;
            this.timersView = timersView;
            this.timerSetupView = timerSetupView;
        }
    }

    public Binding binding;
    /** The view shown now: the timers or the setup view. */
    public View currentView;
    /** The setup view's state to show again, or null. */
    public Serializable pendingSetupState;
    /** The timer to open in a dialog, -1 for none. */
    public int pendingTimerId = -1;
    /** The timer dialog, or null. */
    public Dialog timerDialog;

    public TimerSetupFragment() {
        super(TabType.TIMERS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            pendingSetupState = savedInstanceState.getSerializable(KEY_SETUP_STATE);
        } else if (getArguments() != null) {
            pendingTimerId = getArguments().getInt(ARG_TIMER_ID, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ConstraintLayout timersView = new ConstraintLayout(inflater.getContext());
        TimerSetupView timerSetupView = new TimerSetupView(inflater.getContext());
        root.addView(timersView);
        root.addView(timerSetupView);
        binding = new Binding(root, timersView, timerSetupView);
        showView(AppState.instance.getPageStates().isEmpty() ? timerSetupView : timersView);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        requireView().post(new DispatchRunnable2(21, this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding != null) {
            outState.putSerializable(KEY_SETUP_STATE, binding.timerSetupView.getState());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timerDialog != null) {
            timerDialog.dismiss();
            timerDialog = null;
        }
        binding = null;
        currentView = null;
    }

    /** Shows the timers and sets up the FAB for them. */
    public void updateTimersView(int updateFlags) {
        showView(binding.timersView);
        moveToState(updateFlags);
    }

    /** Shows the setup view for a new timer and sets up the FAB for it. */
    public void updateCreateView(int updateFlags) {
        showView(binding.timerSetupView);
        moveToState(updateFlags);
    }

    private void showView(View view) {
        binding.timersView.setVisibility(view == binding.timersView ? View.VISIBLE : View.GONE);
        binding.timerSetupView.setVisibility(view == binding.timerSetupView ? View.VISIBLE : View.GONE);
        currentView = view;
    }

    /** @return a dialog showing the time left on the timer */
    public Dialog createTimerDialog(PageState timer) {
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.menu_timer)
                .setMessage(DateUtils.formatElapsedTime(timer.remainingTime / 1000))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
