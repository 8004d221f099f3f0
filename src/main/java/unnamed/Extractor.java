/*
 * Contract for a media extractor: it takes an ExtractorOutput, sniffs and reads ExtractorInput
 * against a SeekPosition, seeks by position and time, and can be forked or released.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.List;
import androidx.media3.extractor.ExtractorOutput;

public interface Extractor {
    void init(ExtractorOutput output);

    int read(ExtractorInput input, SeekPosition seekPosition) throws IOException;

    void release();

    Extractor fork();

    boolean sniff(ExtractorInput input) throws EOFException;

    void seek(long position, long timeUs);

    List getTracks();
}
