package unnamed;

/**
 * Back-callback delegate for API 33, where predictive back callbacks exist.
 */
public class Api33Impl {
}
