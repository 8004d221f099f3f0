package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

public final class ContentVisibilityToggler
{
    public final View contentView;
    public final View placeholderView;

    public final ViewGroup sceneRoot;

    /**
     * The transition to play to toggle content visibility.
     */
    public final TransitionSet transition;

    public ContentVisibilityToggler(ViewGroup parent,View contentView,View placeholderView)
    {
        this.sceneRoot=parent;
        this.contentView=contentView;
        this.placeholderView=placeholderView;

        transition=new TransitionSet();
        transition.setOrdering(1);
        transition.addTarget(contentView);
        transition.addTarget(placeholderView);
        transition.addTransition(new Fade(2));
        transition.addTransition(new Fade(1));
    }

    /**
     * Starts false, so an initial call with false changes nothing and the layout's visibilities
     * stay as they are.
     */
    public boolean visible;

    public final void setContentVisible(boolean contentVisible,boolean animate)
    {
        if(visible==contentVisible)
        {
            // optimization - avoid beginning the transition if there is no need to animate
            return;
        }
        visible=contentVisible;
        if(animate)
        {
            // Started before the visibility changes so the transition sees the old state.
            TransitionManager.beginDelayedTransition(sceneRoot,transition);
        }

        // true shows the content view and hides the placeholder; false does the reverse.
        int contentVisibility=visible ? View.VISIBLE:View.GONE;
        placeholderView.setVisibility((visible) ? View.GONE:View.VISIBLE);
        contentView.setVisibility(contentVisibility);
    }
}
