/*
 * Converts a Hierarchy to and from an Android Parcel using Parceler's identity-tracking scheme.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection and pass it to the static
 * write or read. Those methods pass the same collection on to the GeoLocation wrapper for the
 * nested geoLocation field, so one object reached twice in a pass is written once and read back as
 * one instance. Every value is placed positionally, so write and read must list the fields in the
 * same order with the same types; reordering or adding a field on one side alone shifts every
 * later value.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Hierarchy$$Parcelable implements Parcelable, ParcelWrapper<org.belneren.mobile99dots.models.Hierarchy> {

    private org.belneren.mobile99dots.models.Hierarchy hierarchy;

    public Hierarchy$$Parcelable(org.belneren.mobile99dots.models.Hierarchy hierarchy) {
        this.hierarchy = hierarchy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per top-level write keeps its keys independent of other writes;
        // createFromParcel also starts fresh, so the keys written here line up with the keys read
        // there.
        org.belneren.mobile99dots.models.Hierarchy$$Parcelable.write(hierarchy, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes an int key first. If the collection already holds a key for this object, only that
     * key is written and the fields are skipped. Otherwise put assigns a new key, and that key
     * goes out before the fields so the reader can register the object under it.
     */
    public static void write(org.belneren.mobile99dots.models.Hierarchy hierarchy, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(hierarchy);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(hierarchy));
            parcel.writeString(hierarchy.level3Name);
            parcel.writeString(hierarchy.code);
            parcel.writeString(hierarchy.level1Code);
            parcel.writeString(hierarchy.extraData);
            parcel.writeString(hierarchy.level1Type);
            // Booleans travel as ints, 1 for true and 0 for false; read turns them back by
            // comparing with 1, so any other int would read as false.
            parcel.writeInt(hierarchy.hasChildren ? 1 : 0);
            parcel.writeString(hierarchy.level2Type);
            parcel.writeString(hierarchy.level6Type);
            parcel.writeString(hierarchy.type);
            parcel.writeString(hierarchy.level5Code);
            parcel.writeString(hierarchy.level3Type);
            parcel.writeString(hierarchy.level2Name);
            parcel.writeInt(hierarchy.level2Id);
            parcel.writeInt(hierarchy.level1Id);
            parcel.writeString(hierarchy.level6Name);
            parcel.writeInt(hierarchy.level4Id);
            parcel.writeInt(hierarchy.id);
            parcel.writeInt(hierarchy.level3Id);
            parcel.writeInt(hierarchy.level6Id);
            parcel.writeInt(hierarchy.level5Id);
            parcel.writeString(hierarchy.level4Code);
            parcel.writeString(hierarchy.level4Type);
            parcel.writeInt(hierarchy.level);
            parcel.writeString(hierarchy.level1Name);
            parcel.writeString(hierarchy.level3Code);
            parcel.writeString(hierarchy.level5Name);
            parcel.writeInt(hierarchy.hasMERM ? 1 : 0);
            parcel.writeInt(hierarchy.showChildrenInPatientList ? 1 : 0);
            parcel.writeInt(hierarchy.parentId);
            parcel.writeString(hierarchy.level5Type);
            parcel.writeString(hierarchy.level4Name);
            // The nested object goes through its own wrapper with the same flags and identity
            // collection, so its keys share one numbering with this Hierarchy's keys.
            org.belneren.mobile99dots.models.Hierarchy$GeoLocation$$Parcelable.write(hierarchy.geoLocation, parcel, flags, identityMap);
            parcel.writeString(hierarchy.name);
            parcel.writeString(hierarchy.level2Code);
            parcel.writeString(hierarchy.drugRegimen);
            parcel.writeString(hierarchy.level6Code);
        }
    }

    @Override
    public org.belneren.mobile99dots.models.Hierarchy getParcel() {
        return hierarchy;
    }

    /**
     * Android finds this static field by name when it rebuilds the wrapper from a parcel.
     */
    public static final Parcelable.Creator<org.belneren.mobile99dots.models.Hierarchy$$Parcelable> CREATOR = new Parcelable.Creator<org.belneren.mobile99dots.models.Hierarchy$$Parcelable>() {
        @Override
        public org.belneren.mobile99dots.models.Hierarchy$$Parcelable createFromParcel(Parcel parcel) {
            return new org.belneren.mobile99dots.models.Hierarchy$$Parcelable(org.belneren.mobile99dots.models.Hierarchy$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public org.belneren.mobile99dots.models.Hierarchy$$Parcelable[] newArray(int size) {
            return new org.belneren.mobile99dots.models.Hierarchy$$Parcelable[size];
        }
    };

    /**
     * Reads the key first. A key already in the collection returns the stored instance without
     * reading any fields, mirroring the key-only branch of write. For a new key, a slot is
     * reserved and the empty Hierarchy is stored under it before the fields are read, so a
     * reference back to it met during the geoLocation read can resolve. The finished object is
     * then stored under the key read from the parcel.
     */
    public static org.belneren.mobile99dots.models.Hierarchy read(Parcel parcel, IdentityCollection identityMap) {
        org.belneren.mobile99dots.models.Hierarchy hierarchy;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is still marked reserved names an object whose fields have not been read
            // yet, so reading stops with ParcelerRuntimeException instead of returning it.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            hierarchy = (org.belneren.mobile99dots.models.Hierarchy) identityMap.get(identity);
        } else {
            int nextId = identityMap.reserve();
            // Needs Hierarchy's public no-argument constructor. Fields are assigned directly
            // afterwards, so values the other constructors would derive, such as parentId, come
            // only from the parcel.
            hierarchy = new org.belneren.mobile99dots.models.Hierarchy();
            identityMap.put(nextId, hierarchy);
            // Same order and types as in write; one mismatch misreads every value after it.
            hierarchy.level3Name = parcel.readString();
            hierarchy.code = parcel.readString();
            hierarchy.level1Code = parcel.readString();
            hierarchy.extraData = parcel.readString();
            hierarchy.level1Type = parcel.readString();
            hierarchy.hasChildren = parcel.readInt() == 1;
            hierarchy.level2Type = parcel.readString();
            hierarchy.level6Type = parcel.readString();
            hierarchy.type = parcel.readString();
            hierarchy.level5Code = parcel.readString();
            hierarchy.level3Type = parcel.readString();
            hierarchy.level2Name = parcel.readString();
            hierarchy.level2Id = parcel.readInt();
            hierarchy.level1Id = parcel.readInt();
            hierarchy.level6Name = parcel.readString();
            hierarchy.level4Id = parcel.readInt();
            hierarchy.id = parcel.readInt();
            hierarchy.level3Id = parcel.readInt();
            hierarchy.level6Id = parcel.readInt();
            hierarchy.level5Id = parcel.readInt();
            hierarchy.level4Code = parcel.readString();
            hierarchy.level4Type = parcel.readString();
            hierarchy.level = parcel.readInt();
            hierarchy.level1Name = parcel.readString();
            hierarchy.level3Code = parcel.readString();
            hierarchy.level5Name = parcel.readString();
            hierarchy.hasMERM = parcel.readInt() == 1;
            hierarchy.showChildrenInPatientList = parcel.readInt() == 1;
            hierarchy.parentId = parcel.readInt();
            hierarchy.level5Type = parcel.readString();
            hierarchy.level4Name = parcel.readString();
            hierarchy.geoLocation = org.belneren.mobile99dots.models.Hierarchy$GeoLocation$$Parcelable.read(parcel, identityMap);
            hierarchy.name = parcel.readString();
            hierarchy.level2Code = parcel.readString();
            hierarchy.drugRegimen = parcel.readString();
            hierarchy.level6Code = parcel.readString();
            identityMap.put(identity, hierarchy);
        }
        return hierarchy;
    }
}
