package unnamed;

/**
 * Two-argument function over untyped Objects; callers cast arguments and result.
 */
public interface BinaryFunction extends BaseFunction {

  /**
   * Applies this function to the given arguments.
   *
   * @param t the first function argument
   * @param u the second function argument
   * @return the function result
   */
  Object apply(Object t, Object u);
}
