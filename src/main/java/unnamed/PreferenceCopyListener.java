/*
 * Serves as both the menu builder and the item listener for a preference's view.
 * onCreateContextMenu adds a single Copy item only when copying is enabled and a summary exists.
 * onMenuItemClick reads the summary again at click time, so what gets copied is the summary at
 * that moment.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.R;

/**
 * Adds a Copy item to a preference's context menu, which puts the preference's summary on the
 * clipboard.
 */
public final class PreferenceCopyListener implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {
    public final Preference preference;

    public PreferenceCopyListener(Preference preference) {
        this.preference = preference;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        CharSequence text = this.preference.getSummary();
        // No menu when copying is off or the text is null or empty.
        if (!this.preference.isCopyingEnabled() || TextUtils.isEmpty(text)) {
            return;
        }
        // The summary also serves as the menu header.
        menu.setHeaderTitle(text);
        // Group, item id and order are all 0, and this listener handles the click.
        menu.add(0, 0, 0, R.string.copy).setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Preference preference = this.preference;
        ClipboardManager clipboardManager = (ClipboardManager) preference.getContext().getSystemService("clipboard");
        CharSequence text = preference.getSummary();
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Preference", text));
        Context context = preference.getContext();
        // Duration 0 is the short toast, and preference_copied formats the copied text into the
        // message.
        Toast.makeText(context, context.getString(R.string.preference_copied, text), 0).show();
        return true;
    }
}
