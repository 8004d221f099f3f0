/*
 * Single-method callback that receives one String result.
 */
package unnamed;

public interface ResultListener {
    void onResult(String result);
}
