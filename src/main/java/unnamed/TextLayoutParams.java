/*
 * Holds the settings that affect text layout: paint, text direction, break strategy and
 * hyphenation frequency. It is built either from those parts or from a platform
 * PrecomputedText.Params. equals compares the paint attribute by attribute rather than by
 * identity, so two distinct TextPaint objects with matching size, scale, skew, spacing, features,
 * flags, locale and typeface count as equal. hashCode uses those attributes except font feature
 * settings, and toString lists them, choosing locale and variation fields by API level.
 */
package unnamed;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

/**
 * Params class to compute pre-computed text.
 */
public final class TextLayoutParams {
    public final TextPaint textPaint;

    public final TextDirectionHeuristic textDirection;

    public final int breakStrategy;

    public final int hyphenationFrequency;

    public TextLayoutParams(TextPaint paint,
            TextDirectionHeuristic textDir, int strategy,
            int frequency) {
        if (Build.VERSION.SDK_INT >= 29) {
            new PrecomputedText.Params.Builder(paint).setBreakStrategy(strategy)
                    .setHyphenationFrequency(frequency).setTextDirection(textDir).build();
        }
        // The paint is stored by reference, so later changes to it alter what equals, hashCode and
        // toString see.
        textPaint = paint;
        textDirection = textDir;
        breakStrategy = strategy;
        hyphenationFrequency = frequency;
    }

    /**
     * Copies the four settings out of a platform Params; a null params throws
     * NullPointerException.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        textPaint = params.getTextPaint();
        textDirection = params.getTextDirection();
        breakStrategy = params.getBreakStrategy();
        hyphenationFrequency = params.getHyphenationFrequency();
    }

    /**
     * Check if two text layout params can be used for the same layout computation.
     * @return true if two params are interchangeable.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof TextLayoutParams)) {
            return false;
        }

        TextLayoutParams other = (TextLayoutParams) o;
        // The integer fields are compared before the paint attributes, and the chain stops at the
        // first mismatch. Below API 24 only the single primary locale is compared. A null typeface
        // equals only another null typeface, and text direction is compared by identity.
        return breakStrategy == other.breakStrategy
                && hyphenationFrequency == other.hyphenationFrequency
                && (textPaint.getTextSize() == other.textPaint.getTextSize())
                && (textPaint.getTextScaleX() == other.textPaint.getTextScaleX())
                && (textPaint.getTextSkewX() == other.textPaint.getTextSkewX())
                && (textPaint.getLetterSpacing() == other.textPaint.getLetterSpacing())
                && TextUtils.equals(textPaint.getFontFeatureSettings(),
                        other.textPaint.getFontFeatureSettings())
                && textPaint.getFlags() == other.textPaint.getFlags()
                && textPaint.isElegantTextHeight() == other.textPaint.isElegantTextHeight()
                && (Build.VERSION.SDK_INT >= 24
                ? Objects.equals(other.textPaint.getTextLocales(), textPaint.getTextLocales())
                : textPaint.getTextLocale().equals(other.textPaint.getTextLocale()))
                && (textPaint.getTypeface() == null
                ? other.textPaint.getTypeface() == null
                : textPaint.getTypeface().equals(other.textPaint.getTypeface()))
                && textDirection == other.textDirection;
    }

    @Override
    public int hashCode() {
        // The locale field matches the one equals compares at each API level, so hashing follows
        // the same locale rule.
        if (Build.VERSION.SDK_INT >= 24) {

            return Objects.hash(textPaint.getTextSize(), textPaint.getTextScaleX(),
                    textPaint.getTextSkewX(), textPaint.getLetterSpacing(), textPaint.getFlags(),
                    textPaint.getTextLocales(), textPaint.getTypeface(),
                    textPaint.isElegantTextHeight(), textDirection, breakStrategy,
                    hyphenationFrequency);
        } else {

            return Objects.hash(textPaint.getTextSize(), textPaint.getTextScaleX(),
                    textPaint.getTextSkewX(), textPaint.getLetterSpacing(), textPaint.getFlags(),
                    textPaint.getTextLocale(), textPaint.getTypeface(),
                    textPaint.isElegantTextHeight(), textDirection, breakStrategy,
                    hyphenationFrequency);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        builder.append("textSize=" + textPaint.getTextSize());
        builder.append(", textScaleX=" + textPaint.getTextScaleX());
        builder.append(", textSkewX=" + textPaint.getTextSkewX());
        builder.append(", letterSpacing=" + textPaint.getLetterSpacing());
        builder.append(", elegantTextHeight=" + textPaint.isElegantTextHeight());
        if (Build.VERSION.SDK_INT >= 24) {
            builder.append(", textLocale=" + textPaint.getTextLocales());
        } else {
            builder.append(", textLocale=" + textPaint.getTextLocale());
        }
        builder.append(", typeface=" + textPaint.getTypeface());
        // Variation settings are printed only from API 26; equals and hashCode ignore them.
        if (Build.VERSION.SDK_INT >= 26) {
            builder.append(", variationSettings=" + textPaint.getFontVariationSettings());
        }
        builder.append(", textDir=" + textDirection);
        builder.append(", breakStrategy=" + breakStrategy);
        builder.append(", hyphenationFrequency=" + hyphenationFrequency);
        builder.append("}");
        return builder.toString();
    }
}
