/*
 * Both fields start null and are filled in by the code that builds the trie; SparseArray keys
 * children by int code point.
 */
package unnamed;

import android.util.SparseArray;

import androidx.emoji2.text.TypefaceEmojiRasterizer;

/**
 * One node of the emoji trie: its children by code point, and the emoji that ends here, if any.
 */
public final class EmojiNode {
    public SparseArray children;
    public TypefaceEmojiRasterizer match;
}
