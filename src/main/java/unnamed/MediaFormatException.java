package unnamed;

import androidx.media3.datasource.DataSourceException;

/**
 * Passes message, cause and error code unchanged to DataSourceException.
 */
public final class MediaFormatException extends DataSourceException {

    public MediaFormatException(String str, Exception cause, int errorCode) {
        super(str, cause, errorCode);
    }
}
