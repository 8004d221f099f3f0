/*
 * node moves from root through the trie as code points arrive, and reset abandons a partial walk.
 * reset leaves match and lastCodePoint as they are.
 */
package unnamed;

/**
 * Walks the emoji trie one code point at a time. {@link #state} is 1 while no sequence is pending
 * and 2 while walking one; {@link #match} is the node of the last complete match.
 */
public final class EmojiMatcher {
    public final EmojiNode root;
    public EmojiNode node;
    public EmojiNode match;
    public int state = 1;
    public int count;
    public int lastCodePoint;

    public EmojiMatcher(EmojiNode root) {
        this.root = root;
        this.node = root;
    }

    /**
     * Drops the pending sequence and goes back to the root.
     */
    public void reset() {
        this.state = 1;
        this.node = this.root;
        this.count = 0;
    }

    /**
     * A single code point is drawn as an emoji when it is a default emoji or was followed by the
     * emoji presentation selector U+FE0F.
     */
    public boolean hasEmojiStyle() {
        // 65039 is U+FE0F. node.match must be non-null, so this is only called while the walk sits
        // on a node where an emoji ends.
        return this.node.match.isDefaultEmoji() || this.lastCodePoint == 65039;
    }
}
