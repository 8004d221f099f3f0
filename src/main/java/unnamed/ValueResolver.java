package unnamed;

public interface ValueResolver {

    /**
     * Receives the request context and the continuation. The result is an untyped Object.
     */
    Object resolve(RequestContext block, ScopedCoroutine continuation);
}
