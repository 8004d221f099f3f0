/*
 * Callback that receives a single DurationFormatter result.
 */
package unnamed;

public interface ResultCallback {

    void onResult(DurationFormatter result);

}
