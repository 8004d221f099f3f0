/*
 * A media3 DataSourceException subtype that passes a cause, an error code and an optional message
 * straight to its superclass.
 */
package unnamed;

import androidx.media3.datasource.DataSourceException;

public final class DataParseException extends DataSourceException {
    public DataParseException(final Exception ex, final int errorCode) {
        super(ex, errorCode);
    }

    public DataParseException(final String s, final Exception ex, final int errorCode) {
        super(s, ex, errorCode);
    }
}
