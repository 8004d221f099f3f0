/*
 * Looks up, once at class load, the Drawable optical-insets method and the four edge fields of
 * android.graphics.Insets by reflection, and publishes them through static fields. Either every
 * handle is set and hasOpticalInsets is true, or all five are null and the flag is false, so a
 * caller only has to check the flag before using them.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Abstract class that contains references to optical insets.
 */
public abstract class OpticalInsetsReflector {
    /**
     * True only when the method and all four fields were found.
     */
    public static boolean hasOpticalInsets;
    public static Field insetsBottomField;
    public static Field insetsLeftField;
    public static Method opticalInsetsMethod;
    public static Field insetsRightField;
    public static Field insetsTopField;

    static {
        Method method = null;
        Field field = null;
        Field field2 = null;
        Field field3 = null;
        Field field4 = null;
        // Set to 1 only after the last lookup returns; any of the caught lookup exceptions sets it
        // to 0.
        int z;
        try {
            Class cls = Class.forName("android.graphics.Insets");
            Method method2 = Drawable.class.getMethod("getOpticalInsets", new Class[0]);
            Field field5 = cls.getField("left");
            Field field6 = cls.getField("top");
            Field field7 = cls.getField("right");
            Field field8 = cls.getField("bottom");
            field4 = field8;
            field3 = field7;
            field = field5;
            field2 = field6;
            method = method2;
            z = 1;
        } catch (NoSuchMethodException e) {
            z = 0;
        } catch (ClassNotFoundException e2) {
            z = 0;
        } catch (NoSuchFieldException e3) {
            z = 0;
        }
        if (z != 0) {
            opticalInsetsMethod = method;
            insetsLeftField = field;
            insetsTopField = field2;
            insetsRightField = field3;
            insetsBottomField = field4;
            hasOpticalInsets = true;
        } else {
        opticalInsetsMethod = null;
        insetsLeftField = null;
        insetsTopField = null;
        insetsRightField = null;
        insetsBottomField = null;
        hasOpticalInsets = false;
        }
    }
}
