/*
 * A fixed selection over a subset of one track group. The constructor copies the chosen formats
 * and sorts them with SortKeyComparator(5). It then records where each sorted format sits in the
 * group, so positions in formats and formatIndices line up. Accessors read these two arrays, while
 * the playback and buffering callbacks do nothing. Equality and the cached hash depend only on the
 * group and the sorted index array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import com.google.common.collect.ImmutableList;
import com.google.common.base.Preconditions;

public final class TrackSelectionImpl implements TextBuffer {

  public final int trackCount;

  public final Format[] formats;

  public final int[] formatIndices;

  public final int selectedIndex;

  public final TrackFormat trackGroup;
  public int cachedHash;

  /**
   * formatIndices must be non-empty and each entry must be a valid index into the group's formats.
   * The field of the same name is rebuilt after sorting, so an input of {2, 0} may be stored as
   * {0, 2}.
   */
  public TrackSelectionImpl(int selectedIndex, TrackFormat trackGroup, int[] formatIndices) {
    Preconditions.checkArgument(formatIndices.length > 0);
    this.selectedIndex = selectedIndex;
    this.trackGroup = Objects.requireNonNull(trackGroup);
    trackCount = formatIndices.length;
    formats = new Format[trackCount];
    for (int i = 0; i < formatIndices.length; i++) {
      formats[i] = trackGroup.formats[formatIndices[i]];
    }
    Arrays.sort(formats, new SortKeyComparator(5));
    this.formatIndices = new int[trackCount];
    for (int i = 0; i < trackCount; i++) {
      // position of the sorted format in the group, matched by identity
      int index = -1;
      for (int j = 0; j < trackGroup.formats.length; j++) {
        if (formats[i] == trackGroup.formats[j]) {
          index = j;
          break;
        }
      }
      // Every sorted format came from the group, so a match is found. If the same index is given
      // twice, both entries map to that index.
      this.formatIndices[i] = index;
    }
    long[] excludeUntilTimes = new long[formatIndices.length];
  }

  /**
   * Adds one checkpoint to each non-null builder; all checkpoints share the sum of bandwidths, and
   * each also gets its builder's own entry. bandwidths must be at least as long as builders. For
   * example, {100, 300} gives (400, 100) and (400, 300).
   */
  public static void reportBandwidth(ArrayList builders, long[] bandwidths) {
    long totalBytes = 0;
    for (long bytes : bandwidths) {
      totalBytes += bytes;
    }
    for (int i = 0; i < builders.size(); i++) {
      ImmutableList.Builder segmentBuilder = (ImmutableList.Builder) builders.get(i);
      if (segmentBuilder != null) {
        segmentBuilder.add(new AdaptiveTrackSelection.AdaptationCheckpoint(totalBytes, bandwidths[i]));
      }
    }
  }

  @Override
  public final Format getCurrentSpan() {
    return formats[0];
  }

  @Override
  public final void setFlag(boolean buffering) {}

  private void updateSpeed(float speed) {}

  public void commit() {}

  @Override
  public void clearAll() {}

  private void pauseTracking() {}

  @Override
  public void reset() {}

  @Override
  public final void releaseResources() {}

  @Override
  public void setScale(float scale) {}

  @Override
  public final Format getSpanAt(int index) {
    return formats[index];
  }

  @Override
  public final int indexAt(int externalIndex) {
    return formatIndices[externalIndex];
  }

  /**
   * Reverse of indexAt: a linear search that returns the sorted position of a group index, or -1
   * if that index is not selected.
   */
  @Override
  public final int lengthOf(int internalIndex) {
    for (int i = 0; i < trackCount; i++) {
      if (formatIndices[i] == internalIndex) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public final int cursorPosition() {
    return formatIndices[0];
  }

  @Override
  public final int length() {
    return formatIndices.length;
  }

  @Override
  public final TrackFormat getLayout() {
    return trackGroup;
  }

  /**
   * selectedIndex is not compared, so two selections of the same group with the same sorted
   * indices are equal.
   */
  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    TrackSelectionImpl other = (TrackSelectionImpl) obj;
    return trackGroup.equals(other.trackGroup) && Arrays.equals(formatIndices, other.formatIndices);
  }

  /**
   * The hash is computed on first use and cached. Because 0 marks "not yet computed", a hash that
   * really is 0 is recomputed on every call.
   */
  @Override
  public final int hashCode() {
    if (cachedHash == 0) {
      int hash = trackGroup.hashCode();
      cachedHash = (31 * hash) + Arrays.hashCode(formatIndices);
    }
    return cachedHash;
  }

  @Override
  public final void flush() {}

  public final void onPlaybackStarted() {}

  public final void onPlaybackStopped() {}

  public final void setPlaybackSpeed(float speed) {}
}
