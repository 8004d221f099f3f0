package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * The stopwatch label dialog; its arguments are "arg_label" and "arg_stopwatch_id".
 */
public class ButtonBinder extends DialogFragment {
}
