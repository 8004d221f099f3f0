/*
 * Routes a view's attach and detach events to one of two behaviours chosen by kind, with owner and
 * listener cast to types that depend on kind. For kind 0, the content observer is registered on
 * attach and unregistered on detach, so it listens only while the view is in a window. For any
 * other kind, attaching moves the fragment to its expected state and then force-completes its
 * container's effect operations. Detaching does nothing for those kinds.
 */
package unnamed;

import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.SpecialEffectsController;

import com.best.deskclock.settings.custompreference.AlarmVolumePreference;

public final class AttachStateDispatcher implements View.OnAttachStateChangeListener
{
    public final int kind;
    public final Object owner,listener;

    public AttachStateDispatcher(Object owner,int kind,Object listener)
    {
        this.kind=kind;
        this.owner=owner;
        this.listener=listener;
    }

    private final void ignoreView(View view)
    {
    }

    @Override
    public final void onViewAttachedToWindow(View view)
    {
        switch(kind)
        {
            case 0:
                {
                    ((AlarmVolumePreference)owner).getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI,true,(DispatchingContentObserver)listener);
                    return;
                }
            default:
                {
                    FragmentStateManager this_=(FragmentStateManager)listener;
                    Fragment fragment=this_.fragment;
                    this_.moveToExpectedState();
                    // The fragment's view must exist and its parent must be a ViewGroup; otherwise
                    // this throws. The controller is looked up after moveToExpectedState has run.
                    ViewGroup viewGroup=(ViewGroup)fragment.getView().getParent();
                    SpecialEffectsController.getOrCreateController(viewGroup,((FragmentInflaterFactory)owner).fragmentManager).forceCompleteAllOperations();
                    return;
                }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view)
    {
        switch(kind)
        {
            case 0:
                {
                    ((AlarmVolumePreference)owner).getContext().getContentResolver().unregisterContentObserver((DispatchingContentObserver)listener);
                    return;
                }
        }
    }
}
