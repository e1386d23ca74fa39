/*
 * Parcels a Hierarchy.GeoLocation, whose only state is a nested Geography. It follows the same
 * key-then-fields scheme as the Hierarchy wrapper and forwards its IdentityCollection to the
 * Geography wrapper, so a GeoLocation and its Geography share one key numbering within a pass.
 * When the Hierarchy wrapper calls write and read here it supplies its own collection.
 * writeToParcel and the CREATOR start a fresh one only when a GeoLocation is parcelled by itself.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Hierarchy$GeoLocation$$Parcelable implements Parcelable, ParcelWrapper<org.belneren.mobile99dots.models.Hierarchy.GeoLocation> {

    private org.belneren.mobile99dots.models.Hierarchy.GeoLocation geoLocation;

    public Hierarchy$GeoLocation$$Parcelable(org.belneren.mobile99dots.models.Hierarchy.GeoLocation geoLocation) {
        this.geoLocation = geoLocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        org.belneren.mobile99dots.models.Hierarchy$GeoLocation$$Parcelable.write(geoLocation, parcel, flags, new IdentityCollection());
    }

    /**
     * For an object already seen in this pass only its existing key is written. Otherwise the new
     * key from put is written, followed by the geography through its own wrapper.
     */
    public static void write(org.belneren.mobile99dots.models.Hierarchy.GeoLocation geoLocation, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(geoLocation);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(geoLocation));
            org.belneren.mobile99dots.models.Hierarchy$Geography$$Parcelable.write(geoLocation.geography, parcel, flags, identityMap);
        }
    }

    @Override
    public org.belneren.mobile99dots.models.Hierarchy.GeoLocation getParcel() {
        return geoLocation;
    }

    public static final Parcelable.Creator<org.belneren.mobile99dots.models.Hierarchy$GeoLocation$$Parcelable> CREATOR = new Parcelable.Creator<org.belneren.mobile99dots.models.Hierarchy$GeoLocation$$Parcelable>() {
        @Override
        public org.belneren.mobile99dots.models.Hierarchy$GeoLocation$$Parcelable createFromParcel(Parcel parcel) {
            return new org.belneren.mobile99dots.models.Hierarchy$GeoLocation$$Parcelable(org.belneren.mobile99dots.models.Hierarchy$GeoLocation$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public org.belneren.mobile99dots.models.Hierarchy$GeoLocation$$Parcelable[] newArray(int size) {
            return new org.belneren.mobile99dots.models.Hierarchy$GeoLocation$$Parcelable[size];
        }
    };

    /**
     * A known key returns the stored instance and consumes nothing more. For an unknown key, an
     * empty GeoLocation is stored under a reserved slot before the geography is read. The finished
     * object is then stored under the key that came from the parcel.
     */
    public static org.belneren.mobile99dots.models.Hierarchy.GeoLocation read(Parcel parcel, IdentityCollection identityMap) {
        org.belneren.mobile99dots.models.Hierarchy.GeoLocation geoLocation;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key still marked reserved names an unfinished object, so reading stops with
            // ParcelerRuntimeException.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            geoLocation = (org.belneren.mobile99dots.models.Hierarchy.GeoLocation) identityMap.get(identity);
        } else {
            int nextId = identityMap.reserve();
            geoLocation = new org.belneren.mobile99dots.models.Hierarchy.GeoLocation();
            identityMap.put(nextId, geoLocation);
            // Shares the caller's identity collection, so a Geography already read in this pass
            // comes back as the same instance.
            geoLocation.geography = org.belneren.mobile99dots.models.Hierarchy$Geography$$Parcelable.read(parcel, identityMap);
            identityMap.put(identity, geoLocation);
        }
        return geoLocation;
    }

}
