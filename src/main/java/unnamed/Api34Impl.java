package unnamed;

/**
 * Back-callback delegate for API 34 and above, where back progress is reported too.
 */
public class Api34Impl extends Api33Impl {
}
