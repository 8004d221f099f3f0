package unnamed;

import kotlin.Function;

/**
 * Two-argument function over untyped Objects; callers cast arguments and result.
 */
public interface BinaryFunction extends Function {

  /**
   * Applies this function to the given arguments.
   *
   * @param t the first function argument
   * @param u the second function argument
   * @return the function result
   */
  Object apply(Object t, Object u);
}
