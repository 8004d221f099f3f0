/*
 * Declares two callbacks: one takes a parsed frame, the other takes a timestamp adjuster, an
 * extractor output and a track id generator.
 */
package unnamed;

import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator;

public interface StateListener2 {
    void onFrame(FrameInfo frame);
    void onSession(TimestampAdjuster adjuster, ExtractorOutput output, TrackIdGenerator idSource);
}
