/*
 * Looks up three non-public list methods once, when the class loads, and makes them callable by
 * reflection. One is on AbsListView and takes a position, a view, a flag and two floats. The other
 * two are on AdapterView and take an int. Callers must check available before invoking the fields,
 * because a failed lookup leaves available false and some fields null.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class AbsListViewReflector {
    // Cache Reflected Objects
    public static final Method positionSelectorMethod;
    public static final Method setSelectedPositionIntMethod;
    public static final Method setNextSelectedPositionIntMethod;

    // Flag to indicate that the above reflected methods can be invoked
    public static final boolean available;

    static {
        boolean instantiated = false;
        Method positionSelector = null;
        Method setNextSelectedPositionInt = null;
        Method setSelectedPositionInt = null;
        try {
            positionSelector = AbsListView.class.getDeclaredMethod("positionSelector",
                    int.class, View.class, boolean.class, float.class, float.class);
            positionSelector.setAccessible(true);
            setSelectedPositionInt = AdapterView.class.getDeclaredMethod("setSelectedPositionInt",
                    int.class);
            setSelectedPositionInt.setAccessible(true);
            setNextSelectedPositionInt = AdapterView.class.getDeclaredMethod(
                    "setNextSelectedPositionInt", int.class);
            setNextSelectedPositionInt.setAccessible(true);
            // Set only after all three lookups succeed, so a NoSuchMethodException from any of
            // them leaves available false while earlier methods may still be stored.
            instantiated = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // The finals are assigned once, after the try, because a blank static final cannot be
        // assigned both inside the try and again after a caught exception.
        positionSelectorMethod = positionSelector;
        setSelectedPositionIntMethod = setSelectedPositionInt;
        setNextSelectedPositionIntMethod = setNextSelectedPositionInt;
        available = instantiated;
    }
}
