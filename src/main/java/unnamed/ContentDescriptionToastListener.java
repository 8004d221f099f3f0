/*
 * Shows a tooltip with the content description of the ImageView given at construction, anchored to
 * the long-pressed view. Every kind value takes the same path.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

public final class ContentDescriptionToastListener implements View.OnLongClickListener
{
    public final int kind;
    public final ImageView view;

    public ContentDescriptionToastListener(ImageView view,int kind)
    {
        this.kind=kind;
        this.view = view;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        switch(kind)
        {case 0:
            {
                // The stored ImageView must have a content description, or toString throws. The
                // arguments 1 and true are the same in all four branches.
                ColorHelper.showTooltip(view,this.view.getContentDescription().toString(),1,true);
                // Returning true consumes the long press, so no other long-click handling follows.
                return true;
            }
        case 1:
            {
                ColorHelper.showTooltip(view,this.view.getContentDescription().toString(),1,true);
                return true;
            }
        case 2:
            {
                ColorHelper.showTooltip(view,this.view.getContentDescription().toString(),1,true);
                return true;
            }
        default:
            {
                ColorHelper.showTooltip(view,this.view.getContentDescription().toString(),1,true);
                return true;
            }
        }
    }
}
