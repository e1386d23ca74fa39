/*
 * Lets an IntroPagerItem cross an Android Parcel. The static write flattens it to an identity int
 * followed by drawableImage, belowImageText and title, and the static read rebuilds a new instance
 * from the same sequence. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection. Callers that share one collection get a repeated instance written once and
 * restored as the same object. read must match the write order exactly, and that order differs
 * from the order the fields are declared in.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked","deprecation"})
public class IntroPagerItem$$Parcelable
    implements Parcelable, ParcelWrapper<org.belneren.mobile99dots.models.IntroPagerItem>
{

    private org.belneren.mobile99dots.models.IntroPagerItem introPagerItem;

    public IntroPagerItem$$Parcelable(org.belneren.mobile99dots.models.IntroPagerItem introPagerItem) {
        this.introPagerItem = introPagerItem;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(introPagerItem, parcel, flags, new IdentityCollection());
    }

    public static void write(org.belneren.mobile99dots.models.IntroPagerItem introPagerItem, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A key other than -1 means this item was already written in the pass, so only its number
        // is emitted.
        int identity = identityCollection .getKey(introPagerItem);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityCollection .put(introPagerItem));
            parcel .writeInt(introPagerItem.drawableImage);
            parcel .writeString(introPagerItem.belowImageText);
            parcel .writeString(introPagerItem.title);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public org.belneren.mobile99dots.models.IntroPagerItem getParcel() {
        return introPagerItem;
    }

    public static final Parcelable.Creator<IntroPagerItem$$Parcelable> CREATOR = new Parcelable.Creator<IntroPagerItem$$Parcelable>() {


        @Override
        public IntroPagerItem$$Parcelable createFromParcel(Parcel parcel) {
            return new IntroPagerItem$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public IntroPagerItem$$Parcelable[] newArray(int size) {
            return new IntroPagerItem$$Parcelable[size] ;
        }

    }
    ;

    public static org.belneren.mobile99dots.models.IntroPagerItem read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel .readInt();
        if (identityCollection .containsKey(identity)) {
            // A reserved identity means the item is still being built. Returning it would hand out
            // a half-filled object, so deserialization stops here.
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((org.belneren.mobile99dots.models.IntroPagerItem) identityCollection .get(identity));
        } else {
            // The new object is registered under a reserved slot before its fields are read.
            int reservedIdentity = identityCollection .reserve();
            org.belneren.mobile99dots.models.IntroPagerItem introPagerItem = new org.belneren.mobile99dots.models.IntroPagerItem();
            identityCollection .put(reservedIdentity, introPagerItem);
            introPagerItem.drawableImage = parcel .readInt();
            introPagerItem.belowImageText = parcel .readString();
            introPagerItem.title = parcel .readString();
            // The object is then stored under the identity taken from the parcel, so later
            // back-references resolve to it.
            identityCollection .put(identity, introPagerItem);
            return introPagerItem;
        }
    }

}
