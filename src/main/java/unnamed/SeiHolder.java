/*
 * A plain holder with no behavior; other code fills and reads the array.
 */
package unnamed;

/**
 * media3 SEI reader: the caption track outputs each SEI payload is written to.
 */
public class SeiHolder {
    public SampleOutput[] outputs;
}
