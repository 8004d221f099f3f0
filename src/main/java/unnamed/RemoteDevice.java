/*
 * Holds an id, a name and a last-seen time for a remote device; fromJson builds one from a JSON
 * object.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public final class RemoteDevice {
    public final String deviceId;
    public final String deviceName;
    public final long lastSeenAt;

    public RemoteDevice(String str, String str2, long j2) {
        this.deviceId = str;
        this.deviceName = str2;
        this.lastSeenAt = j2;
    }

    public static RemoteDevice fromJson(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        String optString = jSONObject.optString("deviceId", "");
        String optString2 = jSONObject.optString("deviceName", "");
        // Returns null only when both strings are empty or missing, so {"deviceName":"x"} still
        // yields a device with an empty id. A missing lastSeenAt becomes 0.
        if (TextUtils.isEmpty(optString) && TextUtils.isEmpty(optString2)) {
            return null;
        }
        return new RemoteDevice(optString, optString2, jSONObject.optLong("lastSeenAt", 0L));
    }
}
