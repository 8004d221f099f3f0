/*
 * An interface of three int reads, getIndex, getHeight and readNibble, with no state of its own.
 */
package unnamed;

/**
 * media3 BoxParser.SampleSizeBox (private there), as {@link InsetsPadder} reads an stz2 box: the
 * fixed sample size (-1 when sizes vary), the sample count and the next sample's size.
 */
public interface SampleSizeSource {
    int getIndex();

    int getHeight();

    int readNibble();
}
