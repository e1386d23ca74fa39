/*
 * Parcels a Hierarchy.Geography as one int and one string behind the shared identity key. It is
 * the last wrapper in the chain: the Hierarchy wrapper calls the GeoLocation wrapper, which calls
 * this one with the same IdentityCollection, and nothing is nested further. The int and the string
 * are written and read in the same order; changing one side alone misaligns the parcel.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Hierarchy$Geography$$Parcelable implements Parcelable, ParcelWrapper<org.belneren.mobile99dots.models.Hierarchy.Geography> {

    private org.belneren.mobile99dots.models.Hierarchy.Geography geography;

    public Hierarchy$Geography$$Parcelable(org.belneren.mobile99dots.models.Hierarchy.Geography geography) {
        this.geography = geography;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        org.belneren.mobile99dots.models.Hierarchy$Geography$$Parcelable.write(geography, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes only the existing key when this Geography already appeared in the pass. Otherwise it
     * writes the new key, then coordinateSystemId, then wellKnownText.
     */
    public static void write(org.belneren.mobile99dots.models.Hierarchy.Geography geography, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(geography);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(geography));
            parcel.writeInt(geography.coordinateSystemId);
            parcel.writeString(geography.wellKnownText);
        }
    }

    @Override
    public org.belneren.mobile99dots.models.Hierarchy.Geography getParcel() {
        return geography;
    }

    /**
     * Builds the wrapper from a read that starts with a fresh identity collection, matching the
     * fresh collection used by writeToParcel.
     */
    public static final Parcelable.Creator<org.belneren.mobile99dots.models.Hierarchy$Geography$$Parcelable> CREATOR = new Parcelable.Creator<org.belneren.mobile99dots.models.Hierarchy$Geography$$Parcelable>() {
        @Override
        public org.belneren.mobile99dots.models.Hierarchy$Geography$$Parcelable createFromParcel(Parcel parcel) {
            return new org.belneren.mobile99dots.models.Hierarchy$Geography$$Parcelable(org.belneren.mobile99dots.models.Hierarchy$Geography$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public org.belneren.mobile99dots.models.Hierarchy$Geography$$Parcelable[] newArray(int size) {
            return new org.belneren.mobile99dots.models.Hierarchy$Geography$$Parcelable[size];
        }
    };

    /**
     * A known key returns the stored instance without reading further. A new key registers an
     * empty Geography under a reserved slot, reads its two fields in write order, then stores it
     * under the parcel's key.
     */
    public static org.belneren.mobile99dots.models.Hierarchy.Geography read(Parcel parcel, IdentityCollection identityMap) {
        org.belneren.mobile99dots.models.Hierarchy.Geography geography;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // Throws ParcelerRuntimeException when the key is still reserved, since the object it
            // names is not finished.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            geography = (org.belneren.mobile99dots.models.Hierarchy.Geography) identityMap.get(identity);
        } else {
            int nextId = identityMap.reserve();
            geography = new org.belneren.mobile99dots.models.Hierarchy.Geography();
            identityMap.put(nextId, geography);
            geography.coordinateSystemId = parcel.readInt();
            geography.wellKnownText = parcel.readString();
            identityMap.put(identity, geography);
        }
        return geography;
    }

}
