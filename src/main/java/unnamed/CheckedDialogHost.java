/*
 * Holds the preset checked states of a multi-choice list, one flag per row.
 */
package unnamed;

/**
 * appcompat AlertController.AlertParams (not public in the library), reduced to the preset checked
 * rows of a multi-choice list.
 */
public class CheckedDialogHost {
    public boolean[] checkedItems;
}
