/*
 * Parcelable value object pairing a name with a version, where a legacy int version serves as a
 * fallback. resolveVersion picks the effective version, and equals, hashCode, toString and the
 * parcel output all use that resolved value rather than the raw fields. As a result, two instances
 * built with different field layouts compare equal when they resolve to the same number. Parcels
 * are written as tagged fields 1 to 3 between an object header start and finish.
 */
package dialogs;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import creators.ParcelCreator;
import parcelable.SafeParcelable;
import util.AppUtils;
import parcelio.SafeParcelWriter;

import java.util.Arrays;

public final class NamedVersion extends SafeParcelable {
    @androidx.annotation.NonNull
    public static final Parcelable.Creator<NamedVersion> CREATOR = new ParcelCreator(12);
    public final String name;
    public final long version;
    public final int legacyVersion;

    public NamedVersion(String str, int i, long j) {
        this.name = str;
        this.legacyVersion = i;
        this.version = j;
    }

    /**
     * Version is 1 and legacyVersion is -1, so resolveVersion returns 1.
     */
    public NamedVersion(String str) {
        this.name = str;
        this.version = 1;
        this.legacyVersion = -1;
    }

    public final long resolveVersion() {
        long j = this.version;
        // A version of -1 means "unset" and falls back to legacyVersion. For example, version -1
        // with legacy 5 gives 5, while version 3 gives 3 whatever the legacy value is.
        return j == -1 ? (long) this.legacyVersion : j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof NamedVersion) {
            NamedVersion namedVersion = (NamedVersion) obj;
            String str = this.name;
            // Names match when both are null or equal strings. For example, ("a", 5, -1) equals
            // ("a", 0, 5), because both resolve to 5.
            if ((str != null && str.equals(namedVersion.name)) || (this.name == null && namedVersion.name == null)) {
                if (resolveVersion() == namedVersion.resolveVersion()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash uses the same name and resolved version as equals, so equal objects always hash
        // alike.
        return Arrays.hashCode(new Object[]{this.name, Long.valueOf(resolveVersion())});
    }

    @Override
    public final String toString() {
        AppUtils toStringHelper = new AppUtils(this);
        toStringHelper.add(this.name, "name");
        toStringHelper.add(resolveVersion(), "version");
        return toStringHelper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeString(parcel, 1, this.name);
        // Field 2 is declared with a 4-byte size to hold the int legacyVersion.
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.legacyVersion);
        long resolveVersion = resolveVersion();
        // Field 3 is declared with an 8-byte size and carries the resolved version, so a raw
        // version of -1 is written as the legacy value.
        SafeParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(resolveVersion);
        // This closes the object begun at headerStart, so the header covers all three fields.
        SafeParcelWriter.finishObjectHeader(headerStart, parcel);
    }
}
