package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import java.nio.ByteBuffer;

/**
 * Deletions go to SpanFactory first. The wrapped connection is used only when that returns false.
 */
public final class EmojiInputConnection extends InputConnectionWrapper {
	public final EditText editText;
	public final SpanFactory spanFactory;

	public EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
		super(inputConnection, false);
		SpanFactory spanFactory = new SpanFactory(9, false);
		this.editText = editText;
		this.spanFactory = spanFactory;
		// Extras are written only when the shared instance exists and its state is 1. Otherwise
		// editorInfo is left untouched.
		if (ClientHost.instance != null) {
			ClientHost host = ClientHost.get();
			if (host.getState() != 1) {
				return;
			}
			if (editorInfo == null) {
				return;
			}
			// Creates the bundle so the puts below have somewhere to write.
			if (editorInfo.extras == null) {
				editorInfo.extras = new Bundle();
			}
			ServiceHolder serviceHolder = host.serviceHolder;
			serviceHolder.getClass();
			BaseBundle extras = editorInfo.extras;
			BufferTable metadata = (MetadataList) serviceHolder.cachedSync.metadataList;
			// Offset 0 means the table lacks this field, and the version is then reported as 0.
			int offset = metadata.offset(4);
			extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion", offset != 0 ? ((ByteBuffer) metadata.buffer).getInt(offset + metadata.position) : 0);
			editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
		}
	}

	public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
		// The last argument chooses code-point counts over char counts.
		return SpanFactory.handleDeleteSurroundingText(this, this.editText.getEditableText(), beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
	}

	public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
		return SpanFactory.handleDeleteSurroundingText(this, this.editText.getEditableText(), beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
	}
}
