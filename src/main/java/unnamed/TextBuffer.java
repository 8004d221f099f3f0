/*
 * Declares fourteen methods: queries for lengths, positions, Format spans and a TrackFormat, and
 * calls that change state such as reset, clearAll, flush, commit and releaseResources.
 */
package unnamed;

public interface TextBuffer {

    void setFlag(boolean value);

    Format getSpanAt(int index);

    int length();

    void reset();

    Format getCurrentSpan();

    int lengthOf(int charCode);

    void setScale(float factor);

    void clearAll();

    int indexAt(int position);

    TrackFormat getLayout();

    void flush();

    void commit();
    void releaseResources();

    int cursorPosition();


}
