/*
 * Holds one node of a parsed timed-text tree and walks its subtree to find what is shown at a
 * given time. collectTimes gathers the sorted, deduplicated moments when the display can change.
 * For one such time, collectTexts builds one text builder per region and records each node's
 * character range, applyStyles then sets style spans over those ranges, and collectImages lists
 * the images to show. applyStyles has to follow collectTexts for the same time and map, since it
 * reads the ranges the last collectTexts left on each node.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * A node of a parsed TTML document (media3's TtmlNode): an element with its timing, region,
 * styles and children, or a text node. Times are in microseconds; -9223372036854775807 is unset.
 */
public final class SourceSet {
    /**
     * Marks an open bound: an unset start or end never limits isActive.
     */
    public static final long TIME_UNSET = -9223372036854775807L;

    /** Element tag ("p", "span", "br", "div" ...), or null for a text node. */
    public final String tag;
    public final String text;
    public final long startTimeUs;
    public final long endTimeUs;
    /** Ids of the global styles applied to this node. */
    public final String[] styleIds;
    /** The region this node's cues are placed in; children inherit it. */
    public final String region;
    /** Id of the image shown by a "div" with an image, or null. */
    public final String imageId;
    public final List<SourceSet> children = new ArrayList<>();

    /** Start and end of this node's text in its region's builder, set by collectTexts. */
    private int textStart;
    /**
     * Overwritten on every active collectTexts call, so both hold only the latest pass.
     */
    private int textEnd;

    public SourceSet(String tag, String text, long startTimeUs, long endTimeUs, String[] styleIds, String region,
            String imageId) {
        this.tag = tag;
        this.text = text;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.styleIds = styleIds;
        // A null region becomes empty, and the walks treat an empty region as the parent's region.
        this.region = region == null ? "" : region;
        this.imageId = imageId;
    }

    public void addChild(SourceSet child) {
        children.add(child);
    }

    public boolean isActive(long timeUs) {
        // The range is half-open: with start 1000000 and end 2000000 the node is active at 1000000
        // but not at 2000000, and an unset bound leaves that side open.
        return (startTimeUs == TIME_UNSET || startTimeUs <= timeUs)
                && (endTimeUs == TIME_UNSET || timeUs < endTimeUs);
    }

    /** Adds every start and end time of this subtree; text counts only inside a paragraph. */
    public void collectTimes(TreeSet<Long> out, boolean descendsPNode) {
        boolean isPNode = "p".equals(tag);
        boolean isDivNode = "div".equals(tag);
        // Nodes above the first paragraph add no times unless they are image divs, since they show
        // nothing themselves.
        if (descendsPNode || isPNode || (isDivNode && imageId != null)) {
            if (startTimeUs != TIME_UNSET) {
                out.add(startTimeUs);
            }
            if (endTimeUs != TIME_UNSET) {
                out.add(endTimeUs);
            }
        }
        for (SourceSet child : children) {
            // Once any ancestor is a paragraph every descendant counts; the TreeSet keeps the
            // times sorted and drops duplicates, so a shared boundary appears once.
            child.collectTimes(out, descendsPNode || isPNode);
        }
    }

    /** Adds a (region, image id) pair for each image active at timeUs. */
    public void collectImages(long timeUs, String inheritedRegion, List<Pair<String, String>> out) {
        // An inactive node hides its whole subtree, so its children are not visited.
        if (!isActive(timeUs)) {
            return;
        }
        String resolvedRegion = region.isEmpty() ? inheritedRegion : region;
        if ("div".equals(tag) && imageId != null) {
            out.add(new Pair<>(resolvedRegion, imageId));
            // An image div ends the search on its branch, and its children are not looked at.
            return;
        }
        for (SourceSet child : children) {
            child.collectImages(timeUs, resolvedRegion, out);
        }
    }

    /** Appends the text active at timeUs to a builder per region. */
    public void collectTexts(long timeUs, boolean descendsPNode, String inheritedRegion, Map<String, CueBuilder> out) {
        if (!isActive(timeUs)) {
            return;
        }
        String resolvedRegion = region.isEmpty() ? inheritedRegion : region;
        boolean isPNode = "p".equals(tag);
        // Each region gets one builder, made by its first active paragraph; later paragraphs in
        // that region append to the same builder.
        if (isPNode && !out.containsKey(resolvedRegion)) {
            CueBuilder builder = new CueBuilder();
            builder.text = new SpannableStringBuilder();
            out.put(resolvedRegion, builder);
        }
        CueBuilder builder = out.get(resolvedRegion);
        // Null when the region has no builder yet, as for a node above any paragraph, and nothing
        // is appended then.
        SpannableStringBuilder text = builder == null ? null : (SpannableStringBuilder) builder.text;
        // The start is taken before anything is appended, so the range covers only this node's own
        // output.
        textStart = text == null ? 0 : text.length();
        // Text and line breaks count only inside a paragraph; outside one they reach the else
        // branch and, having no children, add nothing.
        if (text != null && descendsPNode && tag == null && this.text != null) {
            text.append(this.text);
        } else if (text != null && descendsPNode && "br".equals(tag)) {
            text.append('\n');
        } else {
            for (SourceSet child : children) {
                child.collectTexts(timeUs, descendsPNode || isPNode, resolvedRegion, out);
            }
            // Ends each non-empty paragraph with one line break unless one is already there, so
            // two paragraphs Hello and World in one region give Hello, a break, World and a break.
            if (isPNode && text != null && text.length() > 0 && text.charAt(text.length() - 1) != '\n') {
                text.append('\n');
            }
        }
        textEnd = text == null ? 0 : text.length();
    }

    /**
     * Sets the spans of this node's global styles (values that are CharacterStyles) over the text
     * collectTexts gave it.
     */
    public void applyStyles(long timeUs, Map styles, Map regionMap, String inheritedRegion, Map<String, CueBuilder> out) {
        if (!isActive(timeUs)) {
            return;
        }
        String resolvedRegion = region.isEmpty() ? inheritedRegion : region;
        CueBuilder builder = out.get(resolvedRegion);
        // Skips nodes without style ids and nodes whose range is empty, such as an empty
        // paragraph.
        if (builder != null && styleIds != null && textEnd > textStart) {
            SpannableStringBuilder text = (SpannableStringBuilder) builder.text;
            for (String styleId : styleIds) {
                Object style = styles.get(styleId);
                // Values that are not CharacterStyles are skipped, and the length check keeps the
                // range inside the current text.
                if (style instanceof CharacterStyle && textEnd <= text.length()) {
                    // wrap makes a fresh span object, since one span object can cover only one
                    // range of a Spanned and the same style may apply to many nodes; flag 33 is
                    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                    text.setSpan(CharacterStyle.wrap((CharacterStyle) style), textStart, textEnd, 33);
                }
            }
        }
        // Children are styled after their parent, so their spans are set later over the inner
        // ranges.
        for (SourceSet child : children) {
            child.applyStyles(timeUs, styles, regionMap, resolvedRegion, out);
        }
    }
}
