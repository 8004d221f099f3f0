/*
 * Holds an optional scheme type and an array of SchemeData entries, writes them to a Parcel and
 * compares instances by content. The varargs constructor sorts the array with this object's own
 * compare; the Parcel constructor stores the array in the order it was read. equals and hashCode
 * compare the arrays position by position, so entry order matters. withSchemeType derives an
 * instance that shares the same array, and the hash is computed lazily and cached.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;
import java.util.UUID;
import androidx.media3.common.C;
import androidx.media3.common.util.Util;

/**
 * Parcelable set of scheme entries, kept sorted by UUID with the nil UUID last.
 */
public final class DrmInitData implements Comparator, Parcelable {
    public final int schemeDataCount;
    public final SchemeData[] schemeDatas;

    public final String schemeType;

    /**
     * Lazy hash where 0 means not yet computed, so a hash that really works out to 0 is recomputed
     * on every call.
     */
    public int cachedHashCode;

    @Override
    public int compare(Object first, Object second) {
        SchemeData rVar0 = (SchemeData) first;
        SchemeData rVar1 = (SchemeData) second;
        UUID uuid = C.UUID_NIL;
        // A nil first UUID sorts after the second unless both are nil, which gives 0. Otherwise
        // UUID.compareTo decides.
        return uuid.equals(rVar0.uuid) ? uuid.equals(rVar1.uuid) ? 0 : 1 : rVar0.uuid.compareTo(rVar1.uuid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && DrmInitData.class == o.getClass()) {
            DrmInitData drmInitData = (DrmInitData) o;
            return Objects.equals(this.schemeType, drmInitData.schemeType) && Arrays.equals(
                    this.schemeDatas, drmInitData.schemeDatas);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        if (this.cachedHashCode == 0) {
            String str = this.schemeType;
            // Example: a null schemeType contributes 0, so the hash is just Arrays.hashCode of the
            // entries.
            this.cachedHashCode = Arrays.hashCode(this.schemeDatas)
                    + ((str == null ? 0 : str.hashCode()) * 31);
        }
        return this.cachedHashCode;
    }

    public DrmInitData withSchemeType(String str) {
        if (Objects.equals(this.schemeType, str)) {
            // An unchanged type returns this. Otherwise the new instance gets this array itself,
            // not a clone, and its constructor sorts that shared array again in place.
            return this;
        } else {
            SchemeData[] rVarArr = this.schemeDatas;
            return new DrmInitData(str, false, rVarArr);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.schemeType);
        parcel.writeTypedArray(this.schemeDatas, 0);
    }

    public static final Parcelable.Creator<DrmInitData> CREATOR = new ParcelCreator(10);

    public DrmInitData(Parcel parcel) {
        this.schemeType = parcel.readString();
        SchemeData[] rVarArr = (SchemeData[]) parcel.createTypedArray(SchemeData.CREATOR);
        // Read only for its class initialization.
        String unused = Util.DEVICE_DEBUG_INFO;
        // Unlike the varargs constructor, this one keeps the array exactly as read, with no sort.
        this.schemeDatas = rVarArr;
        this.schemeDataCount = rVarArr.length;
    }

    public DrmInitData(String str, boolean z, SchemeData... rVarArr) {
        this.schemeType = str;
        // z asks for a clone, so the sort below does not reorder the caller's array. With false,
        // the caller's array is sorted in place and kept.
        if (z) {
            rVarArr = (SchemeData[]) rVarArr.clone();
        }
        this.schemeDatas = rVarArr;
        this.schemeDataCount = rVarArr.length;
        Arrays.sort(rVarArr, this);
    }
}
