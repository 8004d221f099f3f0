/*
 * Loads the emoji font through a font provider: getFont runs the provider query and checks its
 * result, and finish clears the callback under the lock so a result arriving afterwards finds none
 * to report to.
 */
package unnamed;

import android.content.Context;

import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;

/**
 * emoji2 FontRequestEmojiCompatConfig loader: fetches the emoji font from its font provider;
 * DispatchRunnable2(0) then builds the metadata and tells the callback.
 */
public class FontRequestLoader {
    public final Object lock = new Object();
    public final Context context;
    public final androidx.core.provider.FontRequest request;
    /** Cleared once the load has finished. */
    public EmojiCompat.MetadataRepoLoaderCallback callback;

    public FontRequestLoader(Context context, androidx.core.provider.FontRequest request,
            EmojiCompat.MetadataRepoLoaderCallback callback) {
        // The application context is kept so the loader does not hold on to a shorter-lived
        // activity context.
        this.context = context.getApplicationContext();
        this.request = request;
        this.callback = callback;
    }

    /**
     * @return the first font the provider returned
     * @throws RuntimeException when the provider gave none or failed
     */
    public FontsContractCompat.FontInfo getFont() throws android.content.pm.PackageManager.NameNotFoundException {
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
        // A non-zero status means the provider query failed; the status code goes into the
        // message.
        if (result.getStatusCode() != 0) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        // A successful status can still come with no fonts, which is treated as a failure too.
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    /** Drops the callback so that no later result reaches it. */
    public void finish() {
        synchronized (lock) {
            callback = null;
        }
    }
}
