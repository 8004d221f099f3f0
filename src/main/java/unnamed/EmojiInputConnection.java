package unnamed;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * Deletions go to EmojiCompat first. The wrapped connection is used only when that returns false.
 */
public final class EmojiInputConnection extends InputConnectionWrapper {
	public final EditText editText;
	public final SpanFactory spanFactory;

	public EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
		super(inputConnection, false);
		SpanFactory spanFactory = new SpanFactory(9, false);
		this.editText = editText;
		this.spanFactory = spanFactory;
		// Extras are written only when EmojiCompat is configured and loaded (state 1). Otherwise
		// editorInfo is left untouched.
		if (EmojiCompat.isConfigured()) {
			EmojiCompat.get().updateEditorInfo(editorInfo);
		}
	}

	public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
		// The last argument chooses code-point counts over char counts.
		return EmojiCompat.handleDeleteSurroundingText(this, this.editText.getEditableText(), beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
	}

	public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
		return EmojiCompat.handleDeleteSurroundingText(this, this.editText.getEditableText(), beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
	}
}
