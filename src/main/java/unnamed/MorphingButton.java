/*
 * An abstract MaterialButton that carries an optical centre shift; setting opticalCenterShift
 * changes nothing on screen until updateOpticalCenter applies it.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.button.MaterialButton;

/**
 * Material MaterialButton as its corner morph reads it (the Material version on the class path has
 * no corner morph): the optical shift of its content and the update that applies it.
 */
public abstract class MorphingButton extends MaterialButton {
    public int opticalCenterShift;

    public MorphingButton(Context context) {
        super(context);
    }

    /** Applies opticalCenterShift to the content. */
    public abstract void updateOpticalCenter();
}
