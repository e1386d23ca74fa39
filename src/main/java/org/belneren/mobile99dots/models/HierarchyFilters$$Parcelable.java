/*
 * Wraps a HierarchyFilters so it can travel through an Android Parcel: its two fields are
 * flattened on one side and rebuilt on the other. writeToParcel and CREATOR.createFromParcel each
 * start a fresh IdentityCollection and pass it to the static write and read, which other callers
 * can share one collection across. Every record begins with an identity int, so an instance met
 * twice in one pass is written once and after that referenced only by its number. read must
 * consume values in exactly the order write emits them: identity, childLevel, type.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked","deprecation"})
public class HierarchyFilters$$Parcelable
    implements Parcelable, ParcelWrapper<org.belneren.mobile99dots.models.HierarchyFilters>
{

    private org.belneren.mobile99dots.models.HierarchyFilters hierarchyFilters;

    public HierarchyFilters$$Parcelable(org.belneren.mobile99dots.models.HierarchyFilters hierarchyFilters) {
        this.hierarchyFilters = hierarchyFilters;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(hierarchyFilters, parcel, flags, new IdentityCollection());
    }

    public static void write(org.belneren.mobile99dots.models.HierarchyFilters hierarchyFilters, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey returns -1 when this instance has not yet been written in the current pass. Any
        // other value is the earlier identity, which is written alone with no fields after it.
        int identity = identityCollection .getKey(hierarchyFilters);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityCollection .put(hierarchyFilters));
            parcel .writeInt(hierarchyFilters.childLevel);
            parcel .writeString(hierarchyFilters.type);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public org.belneren.mobile99dots.models.HierarchyFilters getParcel() {
        return hierarchyFilters;
    }

    public static final Parcelable.Creator<HierarchyFilters$$Parcelable> CREATOR = new Parcelable.Creator<HierarchyFilters$$Parcelable>() {


        @Override
        public HierarchyFilters$$Parcelable createFromParcel(Parcel parcel) {
            return new HierarchyFilters$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public HierarchyFilters$$Parcelable[] newArray(int size) {
            return new HierarchyFilters$$Parcelable[size] ;
        }

    }
    ;

    public static org.belneren.mobile99dots.models.HierarchyFilters read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel .readInt();
        if (identityCollection .containsKey(identity)) {
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((org.belneren.mobile99dots.models.HierarchyFilters) identityCollection .get(identity));
        } else {
            // The slot is reserved before any field is read. A reference back to an instance still
            // being built then hits the isReserved check above and throws instead of recursing.
            int reservedIdentity = identityCollection .reserve();
            org.belneren.mobile99dots.models.HierarchyFilters hierarchyFilters = new org.belneren.mobile99dots.models.HierarchyFilters();
            identityCollection .put(reservedIdentity, hierarchyFilters);
            hierarchyFilters.childLevel = parcel .readInt();
            hierarchyFilters.type = parcel .readString();
            // Registering the object under the identity read from the parcel lets later records
            // that carry only this number resolve to the same object.
            identityCollection .put(identity, hierarchyFilters);
            return hierarchyFilters;
        }
    }

}
