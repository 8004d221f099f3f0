/*
 * Turns a language tag string into a Locale.
 */
package unnamed;

import java.util.Locale;

public abstract class LocaleUtil {
    public static Locale parseLocale(String languageTag) {
        return Locale.forLanguageTag(languageTag);
    }
}
