/*
 * Queries the platform codec list on every call and returns the matching decoders in a new list;
 * runtime failures while listing surface as ListLoadException.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.List;

/**
 * media3 MediaCodecUtil.getDecoderInfos, reduced: the device's decoders for a MIME type.
 */
public final class FormatOverrides {
    private FormatOverrides() {
    }

    /**
     * Returns the {@link MediaCodecInfo} of each decoder that handles the MIME type and, when
     * asked, supports secure playback or tunneling; in the platform's order of preference.
     */
    public static List<MediaCodecInfo> getList(String mimeType, boolean secure, boolean tunneling)
            throws ListLoadException {
        List<MediaCodecInfo> decoders = new ArrayList<>();
        try {
            // ALL_CODECS lists every codec on the device, not only those meant for regular
            // playback.
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                // Encoders are skipped, and the type is checked first because
                // getCapabilitiesForType throws for a type the codec does not list.
                if (info.isEncoder() || !supportsType(info, mimeType)) {
                    continue;
                }
                MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(mimeType);
                // Each feature is checked only when asked for; with both flags false every decoder
                // of the type is kept.
                if ((!secure || capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback))
                        && (!tunneling || capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_TunneledPlayback))) {
                    decoders.add(info);
                }
            }
        } catch (RuntimeException e) {
            throw new ListLoadException(e);
        }
        return decoders;
    }

    private static boolean supportsType(MediaCodecInfo info, String mimeType) {
        for (String type : info.getSupportedTypes()) {
            // Matching ignores case, so video/AVC matches video/avc.
            if (type.equalsIgnoreCase(mimeType)) {
                return true;
            }
        }
        return false;
    }
}
