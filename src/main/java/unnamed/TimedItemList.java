/*
 * Groups items under a timestamp and orders instances by that timestamp.
 */
package unnamed;

import java.util.ArrayList;

public final class TimedItemList implements Comparable {
  /**
   * Starts at Long.MIN_VALUE + 1, so a list whose timestamp was never set sorts before any list
   * with a larger timestamp.
   */
  public long timestamp = -9223372036854775807L;
  public final ArrayList<Object> items;

  public TimedItemList() {
    items = new ArrayList<>();
  }

  @Override
  public final int compareTo(Object other) {
    // A non-TimedItemList argument throws ClassCastException; equal timestamps compare as 0.
    TimedItemList otherList = (TimedItemList) other;
    return Long.compare(this.timestamp, otherList.timestamp);
  }
}
