package unnamed;

import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.best.deskclock.settings.custompreference.AlarmVolumePreference;

/**
 * Kind 0 registers a settings observer only while the view is attached; any other kind acts on
 * attach only.
 */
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
            // Observes all system settings, including descendant URIs, from attach until detach.
            case 0:
                {
                    ((AlarmVolumePreference)owner).mContext.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI,true,(DispatchingContentObserver)listener);
                    return;
                }
            default:
                {
                    androidx.fragment.app.b this_=(androidx.fragment.app.b)listener;
                    BaseFragment fragment=this_.c;
                    this_.k();
                    // Assumes the fragment view has a ViewGroup parent by this point. Pending
                    // effects in that container are forced to complete.
                    ViewGroup viewGroup=(ViewGroup)fragment.mView.getParent();
                    EffectsController.getOrCreate(viewGroup,((FragmentInflaterFactory)owner).fragmentManager.getControllerFactory()).forceCompleteAll();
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
                    ((AlarmVolumePreference)owner).mContext.getContentResolver().unregisterContentObserver((DispatchingContentObserver)listener);
                    return;
                }
        }
    }
}
