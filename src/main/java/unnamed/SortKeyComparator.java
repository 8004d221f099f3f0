/*
 * One Comparator class holds many unrelated orderings, and the type given at construction picks
 * which one compare() applies. Cases 9 and 13 build new instances of this class to rank video
 * codec candidates. sortAlarms and alarmOrder combine cases 0 to 3 with JDK comparators, a stored
 * sort preference and an id tie-break to order the alarm list.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.documentfile.provider.DocumentFile;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import com.google.common.collect.ComparisonChain;

public final class SortKeyComparator implements Comparator {
// Selects which ordering compare() applies.
public final int type;

public SortKeyComparator(int type) {
this.type = type;
}

@Override
public final int compare(Object a, Object b) {
switch (type) {
// Cases 0 to 3 compare b against a, so larger values (higher sortOrder, newer created or modified
// time, later alarm time) come first.
case 0: return Integer.compare(((AlarmHolder) b).alarm.sortOrder, ((AlarmHolder) a).alarm.sortOrder);

case 1:
return Long.compare(((AlarmHolder) b).alarm.createdTime, ((AlarmHolder) a).alarm.createdTime);

case 2:
return Long.compare(((AlarmHolder) b).alarm.modifiedTime, ((AlarmHolder) a).alarm.modifiedTime);

case 3: {
AlarmInstance aInstance = (AlarmInstance) a;

AlarmInstance bInstance = (AlarmInstance) b;

return bInstance.getAlarmTime().compareTo(aInstance.getAlarmTime());
}

// More set bits come first: 7 (three bits) sorts ahead of 8 (one bit).
case 4: return Integer.bitCount((Integer) b) - Integer.bitCount((Integer) a);

case 5: return ((Format) b).bitrate - ((Format) a).bitrate;

case 6: return Integer.compare(((MediaSource) b).priority, ((MediaSource) a).priority);

case 7: {
// -1 sorts ahead of every other value.

int lhs = (Integer) a;

int rhs = (Integer) b;

// Otherwise values sort ascending by subtraction, so [3, -1, 1] becomes [-1, 1, 3].
if (lhs == -1) {
return (rhs == -1) ? 0 : -1;
}
return (rhs == -1) ? 1 : (lhs - rhs);
}

case 8: {
int firstIndex = ((List<Sample>) a).get(0).index;

int secondIndex = ((List<Sample>) b).get(0).index;

return Integer.compare(firstIndex, secondIndex);
}

case 9: {
List<VideoCodecCandidate> primaryCandidates = (List<VideoCodecCandidate>) a;

List<VideoCodecCandidate> secondaryCandidates = (List<VideoCodecCandidate>) b;

// Each list is represented by its best candidate under case 12. Lists are compared by that pair's
// result, then by list size, then by each list's best candidate under case 13.
VideoCodecCandidate primaryMaxPrimaryCandidate =
(VideoCodecCandidate) Collections.max(primaryCandidates, new SortKeyComparator(12));

VideoCodecCandidate secondaryMaxPrimaryCandidate =
(VideoCodecCandidate) Collections.max(secondaryCandidates, new SortKeyComparator(12));

int primaryResult =
ComparisonChain.start().compare(
VideoCodecCandidate.compareCandidates(primaryMaxPrimaryCandidate, secondaryMaxPrimaryCandidate), 0)
.compare(primaryCandidates.size(), secondaryCandidates.size())
.compare(
(VideoCodecCandidate) Collections.max(primaryCandidates, new SortKeyComparator(13)),
(VideoCodecCandidate) Collections.max(secondaryCandidates, new SortKeyComparator(13)),
/* order= */ new SortKeyComparator(13))
.result();

return primaryResult;
}

case 10: {
List as = (List) a;

List bs = (List) b;

return ((SegmentItem) Collections.max(as)).compareAgainst((SegmentItem) Collections.max(bs));
}

case 11: return ((RankedItem) ((List) a).get(0)).compareAgainst((RankedItem) ((List) b).get(0));

case 12: return VideoCodecCandidate.compareCandidates((VideoCodecCandidate) a, (VideoCodecCandidate) b);

case 13: {
VideoCodecCandidate aCandidate = (VideoCodecCandidate) a;

VideoCodecCandidate bCandidate = (VideoCodecCandidate) b;

// A candidate that fits the maximum size and has a supported format ranks larger pixel counts and
// bitrates higher. Otherwise the order is reversed, so smaller values rank higher.
boolean aGroupA = aCandidate.fitsMaxSize && aCandidate.formatSupported;

int aBitrate = aCandidate.bitrate;

ComparatorOrder order = aGroupA ? ComparatorOrder.FORMAT_VALUE : ComparatorOrder.FORMAT_VALUE.reverse();

aCandidate.format.getClass();

// compareFalseFirst ranks true above false, so HDR-compatible and secure candidates win under
// max().
ComparisonChain chain = ComparisonChain.start()
.compareFalseFirst(aCandidate.isHdrCompatible, bCandidate.isHdrCompatible)
.compare(aCandidate.pixelCount, bCandidate.pixelCount, order);

// codecRank is compared only when a is both hardware and adaptive.
return (aCandidate.isHardware && aCandidate.isAdaptive
? chain.compare(aCandidate.codecRank, bCandidate.codecRank)
: chain)
.compareFalseFirst(aCandidate.isSecure, bCandidate.isSecure)
.compare(aBitrate, bCandidate.bitrate, order)
.result();
}

case 14: {
byte[] as = (byte[]) a;

byte[] bs = (byte[]) b;

// Shorter arrays sort first; equal lengths compare signed bytes, so {-1} comes before {1}.
if (as.length != bs.length) {
return as.length - bs.length;
}
for (int i = 0; i < as.length; i++) {
if (as[i] != bs[i]) {
return as[i] - bs[i];
}
}
return 0;
}

case 15: {
String s1 = ((KeyedEntry) a).key.toString();

String s2 = ((KeyedEntry) b).key.toString();

int l1 = s1.length();

int l2 = s2.length();

// The != test compares references, and equal strings held in different objects still reach 0
// through the loop and length check. Characters compare by code unit, as String.compareTo does.
if (s1 != s2) {
int lmin = Math.min(l1, l2);
for (int i = 0; i < lmin; i++) {
char c1 = s1.charAt(i);
char c2 = s2.charAt(i);
if (c1 != c2) {
return c1 - c2;
}
}
return l1 - l2;
}

return 0;
}

case 16: {
DocumentFile na = (DocumentFile) a;

DocumentFile nb = (DocumentFile) b;

long mta = na.lastModified();

long mtb = nb.lastModified();

// Files sort by last-modified time, oldest first.
return Long.compare(mta, mtb);
}

case 17: return ((WeightedItem) a).order - ((WeightedItem) b).order;

case 18: return Float.compare(((WeightedItem) a).weight, ((WeightedItem) b).weight);

case 19: return Integer.compare(((OrderedEntry) a).position, ((OrderedEntry) b).position);

case 20: return Integer.compare(((WrappedEntry) a).entry.index, ((WrappedEntry) b).entry.index);

// Any type above 20 compares TimedEntry times ascending.
default: return Long.compare(((TimedEntry) a).time, ((TimedEntry) b).time);
}
}

    /**
     * Sorts the rows of the alarm list as {@link #alarmOrder} says.
     */
    public static void sortAlarms(SharedPreferences prefs, List<AlarmHolder> items) {
        items.sort(alarmOrder(prefs));
    }

    /**
     * @return the order of the alarm list's rows for the key_sort_alarm setting: "0" creation
     *         order, oldest first; "1" (the default) creation order, newest first; "2" time of
     *         day; "3" next ring time, soonest first, with the alarms that have no next instance
     *         last; "4" last changed first; "5" the custom order the rows were dragged into
     *         (sortOrder, largest first); any other value time of day. When
     *         key_display_enabled_alarms_first is on, the alarms that are on come first. Ties go
     *         by id, the order the alarms were added in.
     */
    @SuppressWarnings("unchecked")
    public static Comparator<AlarmHolder> alarmOrder(SharedPreferences prefs) {
        final Comparator<AlarmHolder> byId = Comparator.comparingLong(item -> item.alarm.id);
        final Comparator<AlarmHolder> order = switch (prefs.getString("key_sort_alarm", "1")) {
            case "0" -> Comparator.<AlarmHolder>comparingLong(item -> item.alarm.createdTime).thenComparing(byId);
            // Options "1" and "4" sort newest first, so their ties also go by id reversed, largest
            // id first.
            case "1" -> ((Comparator<AlarmHolder>) new SortKeyComparator(1)).thenComparing(byId.reversed());
            // Case 3 is descending, so reversing it puts the soonest instance first; nullsLast
            // moves alarms with no instance to the end.
            case "3" -> Comparator.<AlarmHolder, AlarmInstance>comparing(item -> item.alarmInstance,
                    Comparator.nullsLast(((Comparator<AlarmInstance>) new SortKeyComparator(3)).reversed()))
                    .thenComparing(byId);
            case "4" -> ((Comparator<AlarmHolder>) new SortKeyComparator(2)).thenComparing(byId.reversed());
            case "5" -> ((Comparator<AlarmHolder>) new SortKeyComparator(0)).thenComparing(byId);
            default -> Comparator.<AlarmHolder>comparingInt(item -> item.alarm.hour * 60 + item.alarm.minutes)
                    .thenComparing(byId);
        };
        if (prefs.getBoolean("key_display_enabled_alarms_first", false)) {
            // The key is !enabled, and since false sorts before true, alarms that are on lead.
            return Comparator.<AlarmHolder, Boolean>comparing(item -> !item.alarm.enabled).thenComparing(order);
        }
        return order;
    }
}
