/*
 * Pairs a Resources with a Theme as a value key, where equality and hash depend on both; theme may
 * be null but resources may not.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

public final class ResourcesThemeKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ResourcesThemeKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ResourcesThemeKey that = (ResourcesThemeKey) o;
        // resources is dereferenced and would throw if null; theme goes through Objects.equals, so
        // a null theme matches only another null theme.
        return resources.equals(that.resources) && Objects.equals(theme, that.theme);
    }

    @Override public int hashCode() { return Objects.hash(resources, theme); }
}
