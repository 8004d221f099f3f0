/*
 * Wraps an array of ad groups for media playback and gives it value semantics. The constructor
 * keeps the caller's array as is, and adGroupCount is its length at that moment. getAdGroup
 * returns groups by index and falls back to a shared empty placeholder for negative indices.
 * equals, hashCode and toString each walk the same adGroups array. The static block builds EMPTY
 * and the placeholder once, at class load.
 */
package unnamed;

import java.util.Arrays;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;

public final class AdPlaybackState {
    public static final AdPlaybackState EMPTY;
    public final int adGroupCount;
    public final AdGroup[] adGroups;
    /**
     * Shared group whose state, duration, media, id and ad arrays are all empty, so a caller
     * asking for a negative index gets a group with no ads instead of an exception.
     */
    public static final AdGroup PLACEHOLDER_GROUP;

    public AdPlaybackState(AdGroup[] adGroups) {
        this.adGroupCount = adGroups.length;
        this.adGroups = adGroups;
    }

    public final AdGroup getAdGroup(int adGroupIndex) {
        // Negative indices never reach the array, but an index at or past adGroupCount still
        // throws ArrayIndexOutOfBoundsException.
        return adGroupIndex < 0 ? AdPlaybackState.PLACEHOLDER_GROUP : this.adGroups[adGroupIndex];
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AdPlaybackState.class != obj.getClass()) {
            return false;
        }
        AdPlaybackState adPlaybackState = (AdPlaybackState) obj;
        // The cheaper count check runs first and short-circuits; the groups are then compared
        // element by element through AdGroup.equals.
        return this.adGroupCount == adPlaybackState.adGroupCount && Arrays.equals(this.adGroups, adPlaybackState.adGroups);
    }

    public final int hashCode() {
        int adGroupCount = this.adGroupCount;
        // For EMPTY, adGroupCount is 0 and Arrays.hashCode of an empty array is 1, which gives (0
        // + 1) * 961 + 1 = 962.
        int result = ((adGroupCount * 29791 + 1) * 961) + Arrays.hashCode(this.adGroups);
        return result;
    }

    public final String toString() {
        StringBuilder part = new StringBuilder();
        part.append("AdPlaybackState(adsId=").append((Object) null).append(", adResumePositionUs=0, adGroups=");
        StringBuilder sb = part.append('[');
        for (int i = 0; i < this.adGroups.length; i++) {
            sb.append("adGroup(timeUs=").append(0).append(", ads=[");
            int j;
            for (j = 0; j < this.adGroups[i].states.length; j++) {
                sb.append("ad(state=");
                // Maps each state code to one character, and any code outside 0 to 4 prints '?',
                // so one ad reads like ad(state=S, durationUs=5000).
                switch (this.adGroups[i].states[j]) {
                    case 0:
                        sb.append('_');
                        break;
                    case 1:
                        sb.append('R');
                        break;
                    case 2:
                        sb.append('S');
                        break;
                    case 3:
                        sb.append('P');
                        break;
                    case 4:
                        sb.append('!');
                        break;
                    default:
                        sb.append('?');
                        break;
                }
                // durationsUs is read with the states index, so it must be at least as long as
                // states.
                sb.append(", durationUs=").append(this.adGroups[i].durationsUs[j]).append(')');
                if (j < this.adGroups[i].states.length - 1) {
                    sb.append(", ");
                }
            }
            sb.append("])");
            if (i < this.adGroups.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("])");
        part = sb;
        return part.toString();
    }

    static {
        EMPTY = new AdPlaybackState(new AdGroup[0]);
        // Empty group returned for negative indices
        AdGroup group = new AdGroup(-1, -1, new int[0], new MediaItem[0], new long[0], new String[0], new AdPlaybackAd[0]);
        int[] states = group.states;
        int stateCount = states.length;
        // Math.max(0, n) is n here, so each copy keeps its length and the fill ranges are empty;
        // every placeholder array stays empty.
        int newStateCount = Math.max(0, stateCount);
        int[] newStates = Arrays.copyOf(states, newStateCount);
        Arrays.fill(newStates, stateCount, newStateCount, 0);
        long[] durations = group.durationsUs;
        int durationCount = durations.length;
        int newDurationCount = Math.max(0, durationCount);
        long[] newDurations = Arrays.copyOf(durations, newDurationCount);
        Arrays.fill(newDurations, durationCount, newDurationCount, -9223372036854775807L);
        MediaItem[] mediaInfos = Arrays.copyOf(group.mediaInfos, 0);
        String[] ids = Arrays.copyOf(group.ids, 0);
        AdPlaybackAd[] ads = group.ads;
        AdPlaybackAd[] newAds = Arrays.copyOf(ads, Math.max(0, ads.length));
        PLACEHOLDER_GROUP = new AdGroup(0, group.originalCount, newStates, mediaInfos, newDurations, ids, newAds);
        Util.intToStringMaxRadix(1);
        Util.intToStringMaxRadix(2);
        Util.intToStringMaxRadix(3);
        Util.intToStringMaxRadix(4);
    }

}
