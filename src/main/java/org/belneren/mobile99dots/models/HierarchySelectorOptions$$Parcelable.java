/*
 * Carries a HierarchySelectorOptions through an Android Parcel: its six fields are written after
 * an identity int, and a fresh instance is rebuilt from them. writeToParcel and CREATOR each open
 * a new IdentityCollection and hand off to the static write and read. As a result, an instance
 * repeated within one pass is written once and afterwards referenced by its number. The field
 * order in write and read has to stay identical, so a new field must be added at the same position
 * in both.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked","deprecation"})
public class HierarchySelectorOptions$$Parcelable
    implements Parcelable, ParcelWrapper<org.belneren.mobile99dots.models.HierarchySelectorOptions>
{

    private org.belneren.mobile99dots.models.HierarchySelectorOptions hierarchySelectorOptions;

    public HierarchySelectorOptions$$Parcelable(org.belneren.mobile99dots.models.HierarchySelectorOptions hierarchySelectorOptions) {
        this.hierarchySelectorOptions = hierarchySelectorOptions;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(hierarchySelectorOptions, parcel, flags, new IdentityCollection());
    }

    public static void write(org.belneren.mobile99dots.models.HierarchySelectorOptions hierarchySelectorOptions, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means the instance is new to this pass. Any other key is written alone, and the
        // reader returns the object already registered under it.
        int identity = identityCollection .getKey(hierarchySelectorOptions);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityCollection .put(hierarchySelectorOptions));
            parcel .writeString(hierarchySelectorOptions.level5HierarchyType);
            // Booleans travel as ints: true is written as 1 and false as 0, and read treats only 1
            // as true.
            parcel .writeInt(hierarchySelectorOptions.disableSpinner ? 1 : 0);
            parcel .writeInt(hierarchySelectorOptions.selectedHierarchyId);
            // The enum is stored by its constant name. A null level is kept as a null string so
            // read can tell it apart from a real level.
            parcel .writeString(hierarchySelectorOptions.mandatoryLevel == null ? null : hierarchySelectorOptions.mandatoryLevel.name());
            parcel .writeInt(hierarchySelectorOptions.hierarchyViewOnly ? 1 : 0);
            parcel .writeString(hierarchySelectorOptions.testTypeForLab);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public org.belneren.mobile99dots.models.HierarchySelectorOptions getParcel() {
        return hierarchySelectorOptions;
    }

    public static final Parcelable.Creator<HierarchySelectorOptions$$Parcelable> CREATOR = new Parcelable.Creator<HierarchySelectorOptions$$Parcelable>() {


        @Override
        public HierarchySelectorOptions$$Parcelable createFromParcel(Parcel parcel) {
            return new HierarchySelectorOptions$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public HierarchySelectorOptions$$Parcelable[] newArray(int size) {
            return new HierarchySelectorOptions$$Parcelable[size] ;
        }

    }
    ;

    public static org.belneren.mobile99dots.models.HierarchySelectorOptions read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel .readInt();
        if (identityCollection .containsKey(identity)) {
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((org.belneren.mobile99dots.models.HierarchySelectorOptions) identityCollection .get(identity));
        } else {
            // The slot is reserved before any field is read. A reference back to this instance
            // while it is still being built then hits the isReserved check and throws rather than
            // looping.
            int reservedIdentity = identityCollection .reserve();
            org.belneren.mobile99dots.models.HierarchySelectorOptions hierarchySelectorOptions = new org.belneren.mobile99dots.models.HierarchySelectorOptions();
            identityCollection .put(reservedIdentity, hierarchySelectorOptions);
            hierarchySelectorOptions.level5HierarchyType = parcel .readString();
            hierarchySelectorOptions.disableSpinner = parcel .readInt()==1;
            hierarchySelectorOptions.selectedHierarchyId = parcel .readInt();
            String hierarchySelectorOptions_mandatoryLevelName = parcel .readString();
            // valueOf needs the exact constant name that write stored. A name with no matching
            // Hierarchy.Type constant makes valueOf throw IllegalArgumentException, so renaming a
            // constant breaks parcels written before the rename.
            hierarchySelectorOptions.mandatoryLevel = (hierarchySelectorOptions_mandatoryLevelName == null?null:Hierarchy.Type.valueOf(hierarchySelectorOptions_mandatoryLevelName));
            hierarchySelectorOptions.hierarchyViewOnly = parcel .readInt()==1;
            hierarchySelectorOptions.testTypeForLab = parcel .readString();
            // Registering the object under the identity from the parcel as well lets later records
            // that carry only this number resolve to this object.
            identityCollection .put(identity, hierarchySelectorOptions);
            return hierarchySelectorOptions;
        }
    }

}
