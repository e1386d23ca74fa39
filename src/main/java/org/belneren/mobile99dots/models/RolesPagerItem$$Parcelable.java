/*
 * Lets a RolesPagerItem travel through an Android Parcel by writing and reading its two int fields
 * behind an identity key. writeToParcel and CREATOR.createFromParcel each start a new
 * IdentityCollection and pass it to the static write and read. Other parcel code can also call
 * write and read with a shared collection. Both methods must handle values in the same order: the
 * identity int, then drawableImage, then textStringId. An item seen before in the same collection
 * is written as its identity int alone.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RolesPagerItem$$Parcelable
    implements Parcelable, ParcelWrapper<RolesPagerItem>
{

    /**
     * The wrapped item. getParcel hands back this same reference, and writeToParcel serializes it.
     */
    private RolesPagerItem rolesPagerItem$$0;

    public RolesPagerItem$$Parcelable(RolesPagerItem rolesPagerItem$$1) {
        rolesPagerItem$$0 = rolesPagerItem$$1;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(rolesPagerItem$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(RolesPagerItem rolesPagerItem$$1, Parcel parcel$$0, int flags, IdentityCollection identityCollection$$0) {
        // getKey gives -1 for an item this collection has not recorded yet. Any other value means
        // the item was already written, so only that key is emitted, and read resolves it back to
        // the earlier instance.
        int identity$$0 = identityCollection$$0 .getKey(rolesPagerItem$$1);
        if (identity$$0 != -1) {
            parcel$$0 .writeInt(identity$$0);
        } else {
            // put records the item and returns its new key. The key is written ahead of the fields
            // so read can index the rebuilt object by it.
            parcel$$0 .writeInt(identityCollection$$0 .put(rolesPagerItem$$1));
            parcel$$0 .writeInt(rolesPagerItem$$1.drawableImage);
            parcel$$0 .writeInt(rolesPagerItem$$1.textStringId);
        }
    }

    public RolesPagerItem getParcel() {
        return rolesPagerItem$$0;
    }

    public static final Parcelable.Creator<RolesPagerItem$$Parcelable> CREATOR = new Parcelable.Creator<RolesPagerItem$$Parcelable>() {


        public RolesPagerItem$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new RolesPagerItem$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public RolesPagerItem$$Parcelable[] newArray(int size) {
            return new RolesPagerItem$$Parcelable[size] ;
        }

    }
    ;

    public static RolesPagerItem read(Parcel parcel$$0, IdentityCollection identityCollection$$0) {
        int identity$$0 = parcel$$0 .readInt();
        // A key already in the collection is a back-reference. If that key is still only reserved,
        // its object is mid-construction, so returning it would form a loop.
        if (identityCollection$$0 .containsKey(identity$$0)) {
            if (identityCollection$$0 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((RolesPagerItem) identityCollection$$0 .get(identity$$0));
        }
        // The slot is reserved before the fields are read, so a nested reference to this same
        // object is caught by the reserved check above.
        int key$$0 = identityCollection$$0 .reserve();
        RolesPagerItem rolesPagerItem$$1 = new RolesPagerItem();
        identityCollection$$0 .put(key$$0, rolesPagerItem$$1);
        rolesPagerItem$$1.drawableImage = parcel$$0 .readInt();
        rolesPagerItem$$1.textStringId = parcel$$0 .readInt();
        // Stored again under the key that came from the parcel, so later back-references in this
        // stream get this instance.
        identityCollection$$0 .put(identity$$0, rolesPagerItem$$1);
        return rolesPagerItem$$1;
    }
}
