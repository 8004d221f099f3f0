/*
 * Base class whose two Object fields, state and owner, hold different types depending on the
 * constructor and method used. For broadcasts, owner is a BackCallback and state holds a
 * ReceiverProxy registered on the callback's context. For menus, state is a Context and owner
 * becomes a SimpleArrayMap of wrappers. For observers, state is an ObserverRegistry and owner the
 * observer to detach. Each method casts the fields, so it works only on an instance built for its
 * use.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.math.MathUtils;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class ReceiverMenuBase {
    public Object state;
    public Object owner;

    /**
     * Fills owner with count new EntrySlot objects. A count of zero or less leaves the list empty.
     */
    public ReceiverMenuBase(int count) {
        this.owner = new ArrayList();
        for (int index = 0; index < count; index++) ((ArrayList) this.owner).add(new EntrySlot());
    }

    public static float progressFraction(int value, int min, int max) {
        // Divides value minus min by max, then clamps to 0..1. For example, value 30, min 10 and
        // max 40 give 20/40 = 0.5.
        return MathUtils.clamp((float) (value - min) / (float) max, 0.0F, 1.0F);
    }

    public abstract void onStart();

    public abstract void onStop();

    public abstract int getPriority();

    public abstract void onActivate();

    public abstract void onDeactivate();

    public abstract void onRefresh();

    public abstract void onResume();

    public abstract void onEvent(Animatable2Compat.AnimationCallback ev);

    public abstract IntentFilter createFilter();

    public void unregisterReceiver() {
        ReceiverProxy receiver = (ReceiverProxy) this.state;
        if (receiver != null) {
            // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered. That case is ignored, and state is cleared either way.
            try {
                ((BackCallback) this.owner).context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {}
            this.state = null;
        }
    }

    public void detach() {
        ObserverRegistry owner = (ObserverRegistry) this.state;
        RegisteredObserver state = (RegisteredObserver) this.owner;
        HashSet disposables = owner.observers;
        // onEmpty runs only when this call actually removed the observer and left the set empty,
        // so a repeated detach does not trigger it again.
        if (disposables.remove(state) && disposables.isEmpty()) owner.onEmpty();
    }

    public ReceiverMenuBase(Context menu) {
        this.state = menu;
    }

    public ReceiverMenuBase(ObserverRegistry menu, RegisteredObserver handler) {
        this.state = menu;
        this.owner = handler;
    }

    public MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem supportItem = (SupportMenuItem) menuItem;
            // The wrapper cache is created on first use with capacity 0.
            if ((SimpleArrayMap) this.owner == null) this.owner = new SimpleArrayMap(0);

            MenuItem wrapped = (MenuItem) ((SimpleArrayMap) this.owner).get(supportItem);
            // Each SupportMenuItem gets one wrapper, which is reused on later calls. Other
            // MenuItems are returned unchanged.
            if (wrapped == null) {
                wrapped = new MenuItemWrapperICS((Context) this.state, supportItem);
                ((SimpleArrayMap) this.owner).put(supportItem, wrapped);
            }
            return wrapped;
        }
        return menuItem;
    }

    public ReceiverMenuBase(BackCallback callback) {
        this.owner = callback;
    }

    public void registerReceiver() {
        this.unregisterReceiver();
        IntentFilter filter = this.createFilter();

        // An empty filter registers nothing, leaving the receiver unregistered after the call
        // above.
        if (filter.countActions() == 0) return;

        // unregisterReceiver has just cleared state, so a fresh proxy of kind 3 targeting this
        // object is made for this registration.
        if ((ReceiverProxy) this.state == null) this.state = new ReceiverProxy(3, this);
        BackCallback backCallback = (BackCallback) this.owner;

        backCallback.context.registerReceiver((ReceiverProxy) this.state, filter);
    }
}
