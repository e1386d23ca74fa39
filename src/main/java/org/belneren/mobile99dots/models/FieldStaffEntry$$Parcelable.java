/*
 * Parcels a FieldStaffEntry for Android and restores it, using the same identity-key scheme as the
 * FieldStaff wrapper but with no nested objects. write emits a key and then seven values, and read
 * takes them back in the same order: hierarchyMapping, numberOfPatientsLinked, name, id,
 * designation, primaryNumber and linkSomePatients. Any change to that order in one method must be
 * mirrored in the other.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FieldStaffEntry$$Parcelable implements Parcelable, ParcelWrapper<FieldStaffEntry> {
    public static final Parcelable.Creator<FieldStaffEntry$$Parcelable> CREATOR = new Parcelable.Creator<FieldStaffEntry$$Parcelable>() {
        @Override
        public FieldStaffEntry$$Parcelable createFromParcel(Parcel parcel) {
            return new FieldStaffEntry$$Parcelable(FieldStaffEntry$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FieldStaffEntry$$Parcelable[] newArray(int size) {
            return new FieldStaffEntry$$Parcelable[size];
        }
    };
    private FieldStaffEntry fieldStaffEntry$$0;

    public FieldStaffEntry$$Parcelable(FieldStaffEntry fieldStaffEntry) {
        fieldStaffEntry$$0 = fieldStaffEntry;
    }

    /**
     * If the key was met earlier in this read, the stored entry is returned; if the key is only
     * reserved, deserialization stops with ParcelerRuntimeException.
     */
    public static FieldStaffEntry read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FieldStaffEntry) identityCollection.get(identity);
        }
        int reservation = identityCollection.reserve();
        FieldStaffEntry fieldStaffEntry = new FieldStaffEntry();
        identityCollection.put(reservation, fieldStaffEntry);
        // Ints and strings come back by position, and a null written by writeString reads back as
        // null.
        fieldStaffEntry.hierarchyMapping = parcel.readInt();
        fieldStaffEntry.numberOfPatientsLinked = parcel.readInt();
        fieldStaffEntry.name = parcel.readString();
        fieldStaffEntry.id = parcel.readInt();
        fieldStaffEntry.designation = parcel.readString();
        fieldStaffEntry.primaryNumber = parcel.readString();
        // linkSomePatients is true only when the stored int is exactly 1.
        fieldStaffEntry.linkSomePatients = parcel.readInt() == 1;
        identityCollection.put(identity, fieldStaffEntry);
        return fieldStaffEntry;
    }

    public static void write(FieldStaffEntry fieldStaffEntry, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey returns -1 for an entry not yet in the collection; an entry written again with
        // the same collection gets just its key.
        int identity = identityCollection.getKey(fieldStaffEntry);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(fieldStaffEntry));
            parcel.writeInt(fieldStaffEntry.hierarchyMapping);
            parcel.writeInt(fieldStaffEntry.numberOfPatientsLinked);
            parcel.writeString(fieldStaffEntry.name);
            parcel.writeInt(fieldStaffEntry.id);
            parcel.writeString(fieldStaffEntry.designation);
            parcel.writeString(fieldStaffEntry.primaryNumber);
            parcel.writeInt(fieldStaffEntry.linkSomePatients ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public FieldStaffEntry getParcel() {
        return fieldStaffEntry$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh collection per call means the single entry passed here is always written in
        // full.
        write(fieldStaffEntry$$0, parcel, flags, new IdentityCollection());
    }
}
