/*
 * Switches the timers tab between the list of timers and the create view, and drives the
 * activity's FAB from whichever view is shown. showView makes exactly one view visible and records
 * it in currentView. onFabClick, onUpdateFab and onUpdateFabButtons compare currentView to choose
 * their behaviour. onCreateView sets up the views, adapter, keypad and timer listener, and
 * onDestroyView takes them down and nulls binding; methods that may run after that check for null.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.best.deskclock.DeskClockApplication;
import com.best.deskclock.R;
import com.best.deskclock.timer.TimerSetupView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.Serializable;
import java.util.List;

/**
 * The timers tab: the list of timers, or the create view (TimerSetupView and its keypad) when
 * there is none or a new one is being made. DelegatingListener keeps it in step with the timers
 * and DispatchRunnable2 case 21 refreshes it on resume. A timer id passed as {@link #ARG_TIMER_ID}
 * opens that timer in a dialog once the tab is shown.
 */
public class TimerFragment extends ScreenHost {
    public static final String ARG_TIMER_ID = "timer_id";
    /**
     * Bundle key under which the setup view's typed input is saved and then restored into
     * pendingSetupState.
     */
    private static final String KEY_SETUP_STATE = "timer_setup_input";

    /** The tab's views. */
    public static final class Binding {
        /** The list of timers and what surrounds it. */
        public final ConstraintLayout timersLayout;
        public final RecyclerView timersList;
        /** The create view: the setup view and its keypad. */
        public final View createTimerView;
        public final TimerSetupView timerSetupView;
        public final GridLayout keypad;

        Binding(View root) {
            timersLayout = root.findViewById(R.id.timers_layout);
            timersList = root.findViewById(R.id.timers_list);
            createTimerView = root.findViewById(R.id.timer_setup);
            timerSetupView = root.findViewById(R.id.timer_setup_time);
            keypad = root.findViewById(R.id.timer_setup_keypad);
        }
    }

    public Binding binding;
    /** The view shown now: the timers or the create view. */
    public View currentView;
    public TimerAdapter timerAdapter;
    /** True while a timer is typed in from the list's FAB; the list stays hidden meanwhile. */
    public boolean creatingTimer;
    /** True when the list is a grid of full items, false for a list of compact items. */
    public boolean gridLayout;
    /** True on a screen 600 dp wide or more. */
    public boolean largeScreen;
    /** The setup view's state to show again, or null. */
    public Serializable pendingSetupState;
    /** The timer to open in a dialog, -1 for none. */
    public int pendingTimerId = -1;
    /** The timer dialog, or null. */
    public Dialog timerDialog;
    /** The list position whose dialog is open, or -1. */
    public int selectedPosition = -1;
    private DelegatingListener timerListener;

    public TimerFragment() {
        super(TabType.TIMERS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The timer id argument is read only on a fresh start, so a fragment recreated from saved
        // state does not pick up the request again.
        if (savedInstanceState != null) {
            pendingSetupState = savedInstanceState.getSerializable(KEY_SETUP_STATE);
        } else if (getArguments() != null) {
            pendingTimerId = getArguments().getInt(ARG_TIMER_ID, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.timer_fragment, container, false);
        binding = new Binding(root);
        // Uses the smallest screen width, so rotating the device does not change this flag.
        largeScreen = getResources().getConfiguration().smallestScreenWidthDp >= 600;
        // Full items in a grid of 1, 2 or 3 columns in landscape or on a large screen, else a
        // one-column list of compact items.
        gridLayout = largeScreen || isLandscape();
        // Example: a landscape phone gets a grid of 2 columns, a landscape large screen 3, a
        // portrait large screen a 1-column grid of full items, and a portrait phone a linear list.
        // The adapter also reads gridLayout to choose the item layout, so the two always match.
        binding.timersList.setLayoutManager(gridLayout
                ? new GridLayoutManager(inflater.getContext(), isLandscape() ? (largeScreen ? 3 : 2) : 1)
                : new LinearLayoutManager(inflater.getContext()));
        timerAdapter = new TimerAdapter(this);
        // The adapter must exist before showView below, which checks its timer list.
        binding.timersList.setAdapter(timerAdapter);
        // Digits 1 to 9, then 0, then the key that removes the last digit.
        for (int key = 1; key <= 11; key++) {
            MaterialButton button = new MaterialButton(inflater.getContext());
            if (key == 11) {
                button.setText(R.string.timer_delete_digit);
                button.setOnClickListener(v -> {
                    binding.timerSetupView.delete();
                    // onUpdateFab shows the start button only once a length is typed; each key
                    // press is followed by moveToState(9).
                    moveToState(9);
                });
            } else {
                // key % 10 maps keys 1–9 to themselves and key 10 to 0. The value is copied per
                // pass so each lambda keeps its own digit.
                int digit = key % 10;
                button.setText(String.valueOf(digit));
                button.setOnClickListener(v -> {
                    binding.timerSetupView.append(digit);
                    moveToState(9);
                });
            }
            binding.keypad.addView(button);
        }
        // With no timers the tab opens straight on the create view, and the list's cancel button
        // stays hidden.
        showView(timerAdapter.timers.isEmpty() ? binding.createTimerView : binding.timersLayout);
        // Registered here and removed in onDestroyView, so the listener lives exactly as long as
        // the views it updates.
        timerListener = new DelegatingListener(1, this);
        AppState.instance.addTimerListener(timerListener);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting defers the work until after pending view work on the UI thread. requireView is
        // valid here because onResume follows onCreateView.
        requireView().post(new DispatchRunnable2(21, this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // binding is null after onDestroyView, for example while the fragment sits on the back
        // stack; the typed input is then not saved.
        if (binding != null) {
            outState.putSerializable(KEY_SETUP_STATE, binding.timerSetupView.getState());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppState.instance.removeTimerListener(timerListener);
        // Dismisses the dialog so it does not outlive the views it was opened from.
        if (timerDialog != null) {
            timerDialog.dismiss();
            timerDialog = null;
        }
        binding = null;
        currentView = null;
    }

    /** @return true while the app is shown in landscape */
    public static boolean isLandscape() {
        // Reads the application context's configuration, so the method works without a fragment
        // instance.
        return DeskClockApplication.appContext.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** @return the activity, whose FAB shows this page's action while it is selected */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public View getCreateTimerView() {
        return binding.createTimerView;
    }

    /** Shows the timers and sets up the FAB for them. */
    public void showTimersView(int updateFlags) {
        // Leaving for the list ends any entry started from the FAB.
        creatingTimer = false;
        showView(binding.timersLayout);
        moveToState(updateFlags);
    }

    /** Shows the create view and sets up the FAB for it. */
    public void updateCreateView(int updateFlags) {
        showView(binding.createTimerView);
        moveToState(updateFlags);
    }

    /** Shows the view, faded in when animate is true, and sets up the FAB for it. */
    public void animateToView(View toView, boolean animate) {
        showView(toView);
        if (animate) {
            // Starts fully transparent so the fade runs from 0 to 1.
            toView.setAlpha(0f);
            toView.animate().alpha(1f);
        }
        moveToState(9);
    }

    private void showView(View view) {
        // GONE, not INVISIBLE, so the hidden view takes no layout space. currentView is compared
        // by identity elsewhere, so it must be one of these two views.
        binding.timersLayout.setVisibility(view == binding.timersLayout ? View.VISIBLE : View.GONE);
        binding.createTimerView.setVisibility(view == binding.createTimerView ? View.VISIBLE : View.GONE);
        currentView = view;
    }

    /** The list has changed: timers were added or removed. */
    public void refreshTimers() {
        // Rebinds everything, because positions shift when timers are added or removed.
        timerAdapter.notifyDataSetChanged();
    }

    /** A timer has changed: its item shows it again. */
    public void updateViews() {
        // Every item is rebound without a structural change, so no item is added or removed.
        timerAdapter.notifyItemRangeChanged(0, timerAdapter.getItemCount());
    }

    /** On the list: a new timer; on the create view: start the timer typed, if it has a length. */
    @Override
    public void onFabClick(View fab) {
        // On the list, the FAB clears the setup view and fades in the create view. On the create
        // view it acts only if the typed length is above 0; with nothing typed, a click does
        // nothing.
        if (currentView == binding.timersLayout) {
            creatingTimer = true;
            binding.timerSetupView.reset();
            animateToView(binding.createTimerView, true);
        } else if (binding.timerSetupView.getTimeInMillis() > 0) {
            creatingTimer = false;
            // The length is read before reset clears it. addTimer returns a RESET timer, and its
            // start() copy is what updateTimer stores.
            Timer timer = AppState.instance.addTimer(binding.timerSetupView.getTimeInMillis());
            binding.timerSetupView.reset();
            AppState.instance.updateTimer(timer.start());
        }
    }

    /** Add on the list; start on the create view, offered only once a length is typed. */
    @Override
    public void onUpdateFab(FloatingActionButton fab) {
        // Before onCreateView or after onDestroyView there are no views to check, so the base
        // behaviour applies.
        if (binding == null) {
            super.onUpdateFab(fab);
            return;
        }
        boolean list = currentView == binding.timersLayout;
        fab.setImageResource(list ? R.drawable.ic_add : R.drawable.ic_play);
        fab.setContentDescription(getString(list ? R.string.timer_add : R.string.timer_start));
        // Example: on the list the FAB always shows; on the create view it shows once at least one
        // digit makes the length above 0, and stays INVISIBLE otherwise.
        fab.setVisibility(list || binding.timerSetupView.getTimeInMillis() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /** The left button leaves the create view for the list, when there are timers. */
    @Override
    public void onUpdateFabButtons(FloatingActionButton left, FloatingActionButton right) {
        super.onUpdateFabButtons(left, right);
        // The cancel button is offered only when there is a list to go back to. Otherwise the base
        // setup from super is left as it is.
        if (binding != null && currentView == binding.createTimerView && !timerAdapter.timers.isEmpty()) {
            left.setImageResource(R.drawable.ic_delete);
            left.setContentDescription(getString(R.string.timer_cancel));
            left.setOnClickListener(v -> showTimersView(9));
            left.setVisibility(View.VISIBLE);
        }
    }

    /** Asks for the timer's label. */
    public void editLabel(Timer timer) {
        // The result key matches the key given to InputDialogFragment below. The timer is fetched
        // again by id because the captured instance may be out of date. A timer deleted while the
        // dialog was open gives null and the label is dropped.
        getChildFragmentManager().setFragmentResultListener("timer_label", this, (key, result) -> {
            Timer current = AppState.instance.getTimer(timer.id);
            if (current != null) {
                AppState.instance.updateTimer(current.setLabel(result.getString(InputDialogFragment.RESULT_VALUE)));
            }
        });
        InputDialogFragment.withArguments(new NameEditFragment(), "timer_label",
                getString(R.string.alarm_label_hint), timer.label).show(getChildFragmentManager(), "timer_label_dialog");
    }

    /** @return a dialog showing the time left on the timer */
    public Dialog createTimerDialog(Timer timer) {
        // The message is computed once from the time left when the dialog is built and does not
        // update afterwards. Example: 125_000 ms gives 125 s, shown as 02:05.
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.menu_timer)
                .setMessage(DateUtils.formatElapsedTime(timer.getRemainingTime() / 1000))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /** The timers, each in a full or a compact item. */
    public static final class TimerAdapter extends RecyclerView.Adapter<TimerViewHolder> {
        /** AppState's timers, as they change. */
        public final List<Timer> timers = AppState.instance.getTimers();
        private final TimerFragment fragment;

        TimerAdapter(TimerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getItemCount() {
            return timers.size();
        }

        @Override
        public TimerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Chooses between full and compact item layouts from the fragment's gridLayout, which
            // is set in onCreateView before any holder is made.
            TimerViewHolder holder = new TimerViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    fragment.gridLayout ? R.layout.timer_item : R.layout.timer_item_compact, parent, false));
            // Resolves the timer when the label is clicked, because a recycled holder may by then
            // show a different timer.
            holder.timerItem.labelView.setOnClickListener(v -> fragment.editLabel(holder.getTimer()));
            return holder;
        }

        @Override
        public void onBindViewHolder(TimerViewHolder holder, int position) {
            holder.bind(timers.get(position));
        }
    }
}
