package unnamed;

/**
 * Passes message, cause and error code unchanged to MediaException.
 */
public final class MediaFormatException extends MediaException {

    public MediaFormatException(String str, Exception cause, int errorCode) {
        super(str, cause, errorCode);
    }
}
