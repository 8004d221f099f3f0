/*
 * Collects small helpers behind one class with fourteen shared static instances told apart by an
 * int. Only toString reads that int; every other method behaves the same for all instances. The
 * helpers are a Parcel serializer for bundles, a pass-through timestamp, insets padding, metadata
 * decoder selection by MIME type, reflective WorkManager worker creation, a rotating page
 * transform and a signature lookup.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.WorkerParameters;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.shape.ShapePath;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class VariantHelper implements TimestampAdjuster, DecoderFactory, MenuPresenter.Callback, SignatureReader, ViewUtils.OnApplyWindowInsetsListener, ViewPager.PageTransformer {
public static final VariantHelper VARIANT_1 = new VariantHelper(1);
public static final VariantHelper VARIANT_2 = new VariantHelper(2);
public static final VariantHelper VARIANT_3 = new VariantHelper(3);
public static final VariantHelper VARIANT_4 = new VariantHelper(4);
public static final VariantHelper VARIANT_5 = new VariantHelper(5);
public static final VariantHelper VARIANT_6 = new VariantHelper(6);
public static final VariantHelper VARIANT_7 = new VariantHelper(7);
public static final VariantHelper NoDeclaredBrand = new VariantHelper(8);
public static final VariantHelper VARIANT_9 = new VariantHelper(9);
public static final VariantHelper VARIANT_10 = new VariantHelper(10);
public static final VariantHelper VARIANT_11 = new VariantHelper(11);
public static final VariantHelper VARIANT_12 = new VariantHelper(12);
public static final VariantHelper VARIANT_13 = new VariantHelper(13);
public static final VariantHelper VARIANT_14 = new VariantHelper(14);
// Selects the behaviour of the methods that switch on it.
public final int variant;
public VariantHelper(int i) {
this.variant = i;
}

// Converts every item to a Bundle and marshals them with the timestamp into a Parcel's bytes.
public static byte[] toByteArray(List items,long time){
// Each item must convert to a Bundle, or the cast throws a ClassCastException.
EventWrapper toBundle = new EventWrapper(16);
ArrayList<Bundle> list = new ArrayList<>(items.size());
int size = items.size();
int i = 0;
while (i < size) {
Object item = items.get(i);
i++;
list.add((Bundle) toBundle.apply(item));
}
Bundle bundle = new Bundle();
bundle.putParcelableArrayList("c", list);
bundle.putLong("d", time);
Parcel parcel = Parcel.obtain();
parcel.writeBundle(bundle);
byte[] bytes = parcel.marshall();
// marshall() has already returned the bytes, so the Parcel can go back to the pool.
parcel.recycle();
return bytes;
}

@Override
public long adjustTimestamp(long time){
// Returns the timestamp unchanged.
return time;
}

public void applyPageTransform(float length,float center,float interpolation,ShapePath shapePath){
// Draws a straight line to (length, 0); the other arguments are unused.
shapePath.lineTo(length, 0.0f);
}

@Override
public void onCloseMenu(MenuBuilder menu,boolean allMenusAreClosing){
}

/**
 * Adds the system window insets to the saved padding and applies it. Bottom gains the bottom
 * inset. In LTR, start gains the left inset and end the right; in RTL they swap. For example, LTR
 * with left 10, right 20, start 4 and end 6 gives start 14 and end 26.
 */
@Override
public WindowInsetsCompat onApplyWindowInsets(View view,WindowInsetsCompat insets,ViewUtils.RelativePadding padding){
WindowInsetsCompat currentInsets = insets;
int bottom = padding.bottom;
padding.bottom = currentInsets.getSystemWindowInsetBottom() + bottom;
// 1 is View.LAYOUT_DIRECTION_RTL.
boolean isRtl = view.getLayoutDirection() == 1;
int left = currentInsets.getSystemWindowInsetLeft();
int right = currentInsets.getSystemWindowInsetRight();
int start = padding.start + (isRtl ? right : left);
padding.start = start;
int end = padding.end;
// left is reused to hold the inset for the end side, which is the right inset in LTR.
if (!isRtl) {
left = right;
}
padding.end = end + left;
view.setPaddingRelative(start, padding.top, padding.end, padding.bottom);
return insets;
}

/**
 * A null or unlisted MIME type is reported and null is returned.
 */
public MetadataDecoder createDecoder(Format format){
String mimeType = format.mimeType;
if (mimeType != null) {
switch (mimeType) {
case "application/vnd.dvb.ait":
return new BufferDecoder(0);
case "application/x-icy":
return new IcyDecoder();
case "application/id3":
return new Id3Decoder(null);
case "application/x-emsg":
return new BufferDecoder(1);
case "application/x-scte35":
return new Scte35Decoder();
default:
break;
}
}
Errors.report(Strings.concat("Attempted to create decoder for unsupported MIME type: ", mimeType));
return null;
}

/**
 * Loads the named class and requires it to extend ListenableWorker. It then calls its (Context,
 * WorkerParameters) constructor; any failure is logged and rethrown.
 */
public ListenableWorker createWorker(Context context,String className,WorkerParameters workerParameters)throws ClassNotFoundException,IllegalAccessException,InstantiationException,NoSuchMethodException,InvocationTargetException{
Class<? extends ListenableWorker> asSubclass;
try {
asSubclass = Class.forName(className).asSubclass(ListenableWorker.class);
asSubclass.getClass();
} catch (Throwable classError) {
Logger.get().error(WorkerFactoryTags.TAG, "Invalid class: ".concat(className), classError);
throw classError;
}
ListenableWorker worker;
try {
Object newInstance = asSubclass.getDeclaredConstructor(new Class[]{Context.class, WorkerParameters.class}).newInstance(new Object[]{context, workerParameters});
newInstance.getClass();
worker = (ListenableWorker) newInstance;
} catch (Throwable instantiationError) {
Logger.get().error(WorkerFactoryTags.TAG, "Could not instantiate ".concat(className), instantiationError);
throw instantiationError;
}
// A worker already run is rejected, because each call must return a new instance.
if (worker.isUsed()) {
throw new IllegalStateException("WorkerFactory (" + getClass().getName() + ") returned an instance of a ListenableWorker (" + className + ") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.");
}
return worker;
}

public boolean isExtractorType(){
return this instanceof ExtractorVariant;
}

@Override
public void transformPage(View view,float f){
int width = view.getWidth();
if (f < -1.0f) {

view.setAlpha(0);
view.setVisibility(View.INVISIBLE);

} else if (f <= 0.0f) {

view.setVisibility(View.VISIBLE);

view.setAlpha(1);
view.setPivotX((float) width);

view.setRotationY(-90.0f * Math.abs(f));
} else if (f < 1.0f) {

view.setVisibility(View.VISIBLE);

view.setAlpha(1);
view.setPivotX(0.0f);

view.setRotationY(90.0f * Math.abs(f));
} else {

view.setVisibility(View.INVISIBLE);

view.setAlpha(0);
}
}

public Signature[] getSignatures(PackageManager packageManager,String packageName)throws PackageManager.NameNotFoundException{
// 64 is PackageManager.GET_SIGNATURES, needed for signatures to be filled in.
return packageManager.getPackageInfo(packageName, 64).signatures;
}

@Override
public boolean onOpenSubMenu(MenuBuilder menu){
return false;
}

public boolean isMetadataMimeType(Format format){
String mimeType = format.mimeType;
// Matches the same five MIME types that createDecoder handles; a null type gives false.
return "application/id3".equals(mimeType) || "application/x-emsg".equals(mimeType) || "application/x-scte35".equals(mimeType) || "application/x-icy".equals(mimeType) || "application/vnd.dvb.ait".equals(mimeType);
}

@Override
public String toString(){
switch (this.variant) {
// Only variant 8 has its own name; the rest use Object's default.
case 8: return "NoDeclaredBrand";
default: return super.toString();
}
}
}
