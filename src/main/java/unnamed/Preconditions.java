package unnamed;

/**
 * Argument and state checks that throw the usual runtime exceptions.
 */
public final class Preconditions {
    private Preconditions() {
    }

    /**
     * Throws IllegalStateException when the expression is false.
     */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * Throws IllegalArgumentException when the expression is false.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Throws IllegalArgumentException with the formatted message when the expression is false.
     */
    public static void checkArgumentWithMessage(boolean expression, String messageFormat, Object arg) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(messageFormat, arg));
        }
    }

    /**
     * Returns index when it lies in [0, size), else throws IndexOutOfBoundsException.
     */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }
}
