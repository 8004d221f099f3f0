/*
 * Computes recursive offset bounds over linked ObservableBase spans. A span has an owner Subject,
 * a margin and observers, and a Subject links a start span and an end span with a length.
 * computeMinOffset descends into child spans of other owners, adding each child's margin, and from
 * an end span crosses to the start span at offset minus length. computeMaxOffset mirrors this from
 * a start span at offset plus length. A span owned by a HelperSubject ends the walk at its own
 * offset.
 */
package unnamed;

import java.util.ArrayList;

public final class GraphDistances {
    public Subject root;
    public ArrayList nodes;

    public static long computeMinOffset(ObservableBase span, long topOffset) {
        Subject graph = span.owner;
        if (graph instanceof HelperSubject) return topOffset;
        // Children with the same owner are skipped, so the recursion only enters spans of other
        // subjects. No visited set is kept, so these links must not form a cycle.
        ArrayList children = span.observers;
        long min = topOffset;
        for (int i = 0, size = children.size() ; i < size ; i++) {
            Observer renderNode = (Observer) children.get(i);
            if (renderNode instanceof ObservableBase) {
                ObservableBase childSpan = (ObservableBase) renderNode;
                if (childSpan.owner != graph) {
                    long childInset = childSpan.margin;
                    long childMin = computeMinOffset(childSpan, topOffset + childInset);
                    min = Math.min(min, childMin);
                }
            }
        }
        Subject subject = graph;
        ObservableBase bottomSpan = subject.start;
        ObservableBase topSpan = subject.end;
        if (span == topSpan) {
            // Example: with topOffset 100, length 30 and start margin 5, the start span is visited
            // at 70, and 65 is also offered as a minimum.
            long bottomOffset = topOffset - subject.getLength();
            long bottomMin = computeMinOffset(bottomSpan, bottomOffset);
            min = Math.min(min, bottomMin);
            min = Math.min(min, bottomOffset - bottomSpan.margin);
        }
        return min;
    }

    public static long computeMaxOffset(ObservableBase span, long topOffset) {
        Subject graph = span.owner;
        if (graph instanceof HelperSubject) return topOffset;
        ArrayList children = span.observers;
        long max = topOffset;
        for (int i = 0, size = children.size() ; i < size ; i++) {
            Observer renderNode = (Observer) children.get(i);
            if (renderNode instanceof ObservableBase) {
                ObservableBase childSpan = (ObservableBase) renderNode;
                if (childSpan.owner != graph) {
                    long childInset = childSpan.margin;
                    long childMax = computeMaxOffset(childSpan, topOffset + childInset);
                    max = Math.max(max, childMax);
                }
            }
        }
        Subject subject = graph;
        ObservableBase bottomSpan = subject.start;
        ObservableBase topSpan = subject.end;
        if (span == bottomSpan) {
            // Mirror of the minimum case: with topOffset 100, length 30 and end margin 5, the end
            // span is visited at 130, and 125 is also offered as a maximum.
            long bottomOffset = topOffset + subject.getLength();
            long topMax = computeMaxOffset(topSpan, bottomOffset);
            max = Math.max(max, topMax);
            max = Math.max(max, bottomOffset - topSpan.margin);
        }
        return max;
    }
}
