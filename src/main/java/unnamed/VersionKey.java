/*
 * A key around an ImmutableSet of rules taken from an InsetsHelper, where equality compares only
 * the rules. The hash mixes the rules with fixed nulls and TRUE values, so it still depends on the
 * rules alone and agrees with equals. DEFAULT holds the set {2, 1, 5}.
 */
package unnamed;

import java.util.Objects;
import com.google.common.collect.ImmutableSet;

public final class VersionKey {

    public final ImmutableSet rules;


    public VersionKey(InsetsHelper builder) {
        super();
        this.rules = (ImmutableSet) builder.value;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof VersionKey) && this.rules.equals(((VersionKey) other).rules);
    }

    @Override
    public final int hashCode() {
        Object[] elements = {
                rules, null, null,
                Boolean.TRUE, Boolean.TRUE,
                Boolean.TRUE, Boolean.TRUE, Boolean.TRUE
        };
        return Objects.hash(elements);
    }


    public static final VersionKey DEFAULT;
    static {

        InsetsHelper builder = new InsetsHelper();
        builder.value = ImmutableSet.of(2, 1, 5);
        DEFAULT = new VersionKey(builder);
    }

}
