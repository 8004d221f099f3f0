package unnamed;

import android.content.DialogInterface;

/**
 * Generic {@link DialogInterface.OnClickListener} for dialog buttons.
 *
 * This class delegates button-specific logic to methods in the owning fragment.
 */
public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final ReminderTimeDialogFragment owner;

    /**
     * Selects the handler: {@code 0} submits the reminder time, any other value sends result {@code 30}.
     */
    public final int buttonType;

    /**
     * Constructor for the button click listener.
     *
     * @param owner  The owner instance that implements the actual button handling logic.
     * @param buttonType  Handler selector: {@code 0} or any other value.
     */
    public DialogButtonClickListener(ReminderTimeDialogFragment owner, int buttonType) {
        this.buttonType = buttonType;
        this.owner = owner;
    }

    /**
     * Called when a dialog button is clicked.
     *
     * @param dialogInterface  The dialog interface whose button was clicked.
     * @param which            The ID of the button that was clicked.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // which is ignored; the handler depends only on the buttonType given at construction.
        switch (buttonType) {
            case 0 -> owner.submitReminderTime();
            // Every nonzero value, negatives included, sends result 30.
            default -> owner.sendResult(30);
        }
    }
}
