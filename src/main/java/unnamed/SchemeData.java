/*
 * Parcelable record of a scheme UUID, an optional license URL, a normalized MIME type and payload
 * bytes. writeToParcel writes the UUID as two longs, then the URL, MIME type and data. The Parcel
 * constructor reads them back in that exact order. equals compares all four fields, with array
 * contents for data, and hashCode caches its result in cachedHash.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;

public final class SchemeData implements Parcelable {
	public static final Parcelable.Creator<SchemeData> CREATOR = new ParcelCreator(11);
	public final String mimeType;
	public final String licenseServerUrl;
	public final byte[] data;
	public final java.util.UUID uuid;
	public int cachedHash;

	public SchemeData(UUID uuid, String licenseServerUrl, String mimeType, byte[] data) {
		// getClass() null-checks uuid and mimeType; licenseServerUrl and data may be null.
		uuid.getClass();
		this.uuid = uuid;
		this.licenseServerUrl = licenseServerUrl;
		mimeType.getClass();
		this.mimeType = MimeTypes.normalizeMimeType(mimeType);
		this.data = data;
	}

	public SchemeData(Parcel parcel) {
		this.uuid = new UUID(parcel.readLong(), parcel.readLong());
		licenseServerUrl = parcel.readString();
		String str = parcel.readString();
		String value = Util.DEVICE_DEBUG_INFO;
		// The parceled MIME type is stored as read, because writeToParcel writes the already
		// normalized value.
		mimeType = str;
		data = parcel.createByteArray();
	}

	public final boolean equals(Object obj) {
		if (!(obj instanceof SchemeData)) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		SchemeData schemeData = (SchemeData) obj;
		return Objects.equals(licenseServerUrl, schemeData.licenseServerUrl) && Objects.equals(mimeType, schemeData.mimeType) && Objects.equals(uuid, schemeData.uuid) && Arrays.equals(data, schemeData.data);
	}

	public final int hashCode() {
		// Zero means "not yet computed", so an object whose hash really is 0 recomputes it on
		// every call.
		if (cachedHash == 0) {
			cachedHash = Arrays.hashCode(data) + StringFormatter.addHash(((uuid.hashCode() * 31) + (licenseServerUrl == null ? 0 : licenseServerUrl.hashCode())) * 31, 31, mimeType);
		}
		return cachedHash;
	}

	public final void writeToParcel(Parcel parcel, int i) {
		// Write order must match the reads in the Parcel constructor, or the fields shift on
		// unparceling.
		parcel.writeLong(uuid.getMostSignificantBits());
		parcel.writeLong(uuid.getLeastSignificantBits());
		parcel.writeString(licenseServerUrl);
		parcel.writeString(mimeType);
		parcel.writeByteArray(data);
	}

	public final int describeContents() {
		return 0;
	}
}
