/*
 * Orders tracks by two flags using Guava's ComparisonChain. The supported flag is compared before
 * the primary flag, and false sorts before true, so a supported primary track compares greatest.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;

public final class OrderedFlags implements Comparable {

  public final boolean isPrimary;

  public final boolean isSupported;

  public OrderedFlags(Format format, int formatSupport) {
    // bit 0 of the selection flags marks the default track
    isPrimary = (format.selectionFlags & 1) != 0;
    isSupported = FormatSupport.isSupported(formatSupport, false);
  }

  @Override
  public final int compareTo(Object obj) {
    OrderedFlags orderedFlags = (OrderedFlags) obj;

    return ComparisonChain.start().compareFalseFirst(isSupported, orderedFlags.isSupported)
      .compareFalseFirst(isPrimary, orderedFlags.isPrimary)
      .result();
  }
}
