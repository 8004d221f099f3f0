/*
 * Collects twelve untyped slots: four corner treatments, four corner sizes and four VariantHelper
 * values. build copies them, with casts, into a new DateRange. The no-argument constructor fills
 * the slots with rounded treatments, zero sizes and VariantHelper(0), and setAllCornerSizes
 * replaces the four sizes. bind fills the same slots with a different meaning: it stores the child
 * views of a TimerItem. An instance from bind therefore cannot go through build, whose casts
 * expect shape objects.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.best.deskclock.timer.TimerItem;
import com.best.deskclock.uicomponents.AutoSizingTextView;
import com.best.deskclock.uicomponents.CircleButtonsLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.textview.MaterialTextView;

// Also reused by bind() as a holder for the views of a timer item.
public final class ShapeAppearanceBuilder {

    /**
     * Declared as Object because bind stores views in the same slots that build reads as
     * CornerTreatment.
     */
    public Object topLeftEdge;
    public Object topRightEdge;
    public Object bottomRightEdge;
    public Object bottomLeftEdge;

    /**
     * Read by build as CornerSize; bind stores the delete button and three buttons here.
     */
    public Object topLeftCorner;
    public Object topRightCorner;
    public Object bottomRightCorner;
    public Object bottomLeftCorner;

    /**
     * Read by build as VariantHelper; bind stores the text views and the spacer here.
     */
    public Object topLeftCornerTreatment;
    public Object topRightCornerTreatment;
    public Object bottomRightCornerTreatment;
    public Object bottomLeftCornerTreatment;

    /**
     * Default shape: every corner uses a rounded treatment with size 0, so the shape stays square
     * until setAllCornerSizes or a direct assignment gives a size.
     */
    public ShapeAppearanceBuilder() {
        topLeftEdge = new RoundedCornerTreatment();
        topRightEdge = new RoundedCornerTreatment();
        bottomRightEdge = new RoundedCornerTreatment();
        bottomLeftEdge = new RoundedCornerTreatment();
        topLeftCorner = new AbsoluteCornerSize(0.0f);
        topRightCorner = new AbsoluteCornerSize(0.0f);
        bottomRightCorner = new AbsoluteCornerSize(0.0f);
        bottomLeftCorner = new AbsoluteCornerSize(0.0f);
        topLeftCornerTreatment = new VariantHelper(0);
        topRightCornerTreatment = new VariantHelper(0);
        bottomRightCornerTreatment = new VariantHelper(0);
        bottomLeftCornerTreatment = new VariantHelper(0);
    }

    /**
     * Looks up each required child by resource id in a fixed order, and id always holds the id
     * being looked up. The first missing view ends the chain, and id then names it in the failure
     * message. circlesButtonsLayout, circularTimer and outerLayout are not null-checked, so their
     * absence does not stop the binding.
     */
    public static ShapeAppearanceBuilder bind(View rootView) {
        CircleButtonsLayout circlesButtonsLayout =
                (CircleButtonsLayout) Binder.findChildViewById(rootView, 2131361968);
        CircularProgressIndicator circularTimer =
                (CircularProgressIndicator) Binder.findChildViewById(rootView, 2131361970);
        // id starts at the delete button's id, so a missing first required view is reported under
        // the right name.
        int id = 2131362060;
        ImageButton delete = (ImageButton) Binder.findChildViewById(rootView, 2131362060);
        if (delete != null) {
            id = 2131362395;
            MaterialButton firstButton =
                    (MaterialButton) Binder.findChildViewById(rootView, 2131362395);
            if (firstButton != null) {
                id = 2131362426;
                MaterialButton secondButton =
                        (MaterialButton) Binder.findChildViewById(rootView, 2131362426);
                if (secondButton != null) {
                    ConstraintLayout outerLayout =
                            (ConstraintLayout) Binder.findChildViewById(rootView, 2131362616);
                    id = 2131362617;
                    MaterialButton thirdButton =
                            (MaterialButton) Binder.findChildViewById(rootView, 2131362617);
                    if (thirdButton != null) {
                        id = 2131362620;
                        ConstraintLayout innerLayout =
                                (ConstraintLayout) Binder.findChildViewById(rootView, 2131362620);
                        if (innerLayout != null) {
                            id = 2131362621;
                            MaterialTextView firstText =
                                    (MaterialTextView) Binder.findChildViewById(rootView, 2131362621);
                            if (firstText != null) {
                                id = 2131362622;
                                View spacerView = Binder.findChildViewById(rootView, 2131362622);
                                if (spacerView != null) {
                                    id = 2131362623;
                                    MaterialTextView secondText =
                                            (MaterialTextView) Binder.findChildViewById(rootView, 2131362623);
                                    if (secondText != null) {
                                        id = 2131362644;
                                        AutoSizingTextView autosizingtextview =
                                                (AutoSizingTextView) Binder.findChildViewById(rootView, 2131362644);
                                        if (autosizingtextview != null) {
                                            // The root itself is cast to TimerItem, so bind needs
                                            // a TimerItem as its root view or the cast throws.
                                            TimerItem timerItem = (TimerItem) rootView;
                                            final ShapeAppearanceBuilder result =
                                                    new ShapeAppearanceBuilder(0);
                                            result.topRightEdge = timerItem;
                                            result.bottomRightEdge = circlesButtonsLayout;
                                            result.bottomLeftEdge = circularTimer;
                                            result.topLeftCorner = delete;
                                            result.topRightCorner = firstButton;
                                            result.bottomRightCorner = secondButton;
                                            result.bottomLeftCorner = thirdButton;
                                            result.topLeftEdge = innerLayout;
                                            result.topLeftCornerTreatment = firstText;
                                            result.topRightCornerTreatment = spacerView;
                                            result.bottomRightCornerTreatment = secondText;
                                            result.bottomLeftCornerTreatment = autosizingtextview;

                                            return result;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The failure message carries the resource name of the missing view. The null return after
        // it is reached only if Message.fail returns normally.
        Message.fail("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Copies the twelve slot references into a fresh DateRange, casting each one, so every slot
     * must hold its matching shape type, as the default constructor provides. References are
     * shared, not copied: reassigning a slot later leaves the built DateRange as it was, but the
     * objects it points to are the same ones.
     */
    public DateRange build() {
        final DateRange s = new DateRange(0);
        s.topLeftEdge = (CornerTreatment) this.topLeftEdge;
        s.topRightEdge = (CornerTreatment) this.topRightEdge;
        s.bottomRightEdge = (CornerTreatment) this.bottomRightEdge;
        s.bottomLeftEdge = (CornerTreatment) this.bottomLeftEdge;
        s.topLeftCorner = (CornerSize) this.topLeftCorner;
        s.topRightCorner = (CornerSize) this.topRightCorner;
        s.bottomRightCorner = (CornerSize) this.bottomRightCorner;
        s.bottomLeftCorner = (CornerSize) this.bottomLeftCorner;
        s.topLeftCornerTreatment = (VariantHelper) this.topLeftCornerTreatment;
        s.topRightCornerTreatment = (VariantHelper) this.topRightCornerTreatment;
        s.bottomRightCornerTreatment = (VariantHelper) this.bottomRightCornerTreatment;
        s.bottomLeftCornerTreatment = (VariantHelper) this.bottomLeftCornerTreatment;
        return s;
    }

    /**
     * Sets all corners to have same {@link CornerSize}.
     */
    public void setAllCornerSizes(float cornerSize) {
        // Each corner gets its own AbsoluteCornerSize; e.g. 8f sets all four corners to a size of
        // 8.
        this.topLeftCorner = new AbsoluteCornerSize(cornerSize);
        this.topRightCorner = new AbsoluteCornerSize(cornerSize);
        this.bottomRightCorner = new AbsoluteCornerSize(cornerSize);
        this.bottomLeftCorner = new AbsoluteCornerSize(cornerSize);
    }

    // Leaves every field unset.
    public ShapeAppearanceBuilder(int unused) {}
}
