/*
 * One lookup that returns the signatures of an installed package and throws NameNotFoundException
 * when no such package is installed.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * Reads the signing signatures of an installed package (emoji2 font provider check).
 */
public interface SignatureReader {
    Signature[] getSignatures(PackageManager packageManager, String packageName)
            throws PackageManager.NameNotFoundException;
}
