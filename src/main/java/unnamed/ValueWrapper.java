/*
 * Wraps one Alarm with value equality: two wrappers are equal when Objects.equals holds for their
 * alarms, including when both are null, and the hash follows the alarm's hash.
 */
package unnamed;

import java.util.Objects;

public final class ValueWrapper extends StringFormatter {

    public final Alarm value;


    @Override
    public final boolean equals(Object other) {
        return (other instanceof ValueWrapper)
                    && Objects.equals(this.value, ((ValueWrapper) other).value);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public final String toString() {
        Object[] elements = { value };

        // The single token "m" gives ValueWrapper[m=<alarm>], and the tokens and elements must
        // line up index by index.
        String[] tokens = "m".isEmpty() ? new String[0] : "m".split(";");
        StringBuilder sb = new StringBuilder();
        sb.append(ValueWrapper.class.getSimpleName()).append("[");

        for (int i = 0, j = tokens.length; i < j; i++) {
            sb.append(tokens[i])
                    .append("=")
                    .append(elements[i]);
            if (i != (j - 1))
                sb.append(", ");
        }
        sb.append("]");
        return sb.toString();
    }

    public ValueWrapper(Alarm value) {
        super();

        this.value = value;
    }
}
