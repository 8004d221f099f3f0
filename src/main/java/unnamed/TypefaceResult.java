package unnamed;

import android.graphics.Typeface;

/** Holds a retrieved typeface or a result code. */
public final class TypefaceResult {

  public final Typeface typeface;
  public final int resultCode;

  public TypefaceResult(Typeface typeface) {
    this.typeface = typeface;
    this.resultCode = 0;
  }

  /**
   * Failure form, with typeface null. The success constructor always sets resultCode to 0.
   */
  public TypefaceResult(int resultCode) {
    this.typeface = null;
    this.resultCode = resultCode;
  }

}
