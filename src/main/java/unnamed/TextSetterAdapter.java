/*
 * Stores a received string as the text of the held PickerState and passes that state to the
 * owner's update; both mode branches do exactly the same.
 */
package unnamed;

public final class TextSetterAdapter implements ResultListener {
    public final PickerState item;
    public final  PickerStateUpdater owner;
    public final int mode;

    public TextSetterAdapter(PickerStateUpdater owner, PickerState item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onResult(String result) {
        switch (mode) {
            case 0:
                // The text is assigned before update, so the owner receives the state that already
                // carries the new value.
                item.text = result;
                owner.update(item);
                break;
            default:
                item.text = result;
                owner.update(item);
                break;
        }
    }
}
