/*
 * Wraps an AddEditRefill so that Android can pass it in a Parcel. writeToParcel hands the wrapped
 * object to the static write, and CREATOR.createFromParcel calls the static read and wraps what it
 * returns. write and read exchange the object's fields as an unnamed sequence of ints and strings,
 * with the validation date going through LocalDateParcelConverter, so both methods must use the
 * same field order. Each top-level call starts a new IdentityCollection, which lets an instance
 * that appears twice in one parcel be written once and later referred to by its integer key.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.belneren.mobile99dots.utils.LocalDateParcelConverter;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AddEditRefill$$Parcelable
    implements Parcelable, ParcelWrapper<org.belneren.mobile99dots.models.AddEditRefill>
{

    /**
     * Android's Parcelable contract needs this static CREATOR; the platform calls it to rebuild
     * wrappers, and arrays of wrappers, from a parcel.
     */
    public static final Parcelable.Creator<org.belneren.mobile99dots.models.AddEditRefill$$Parcelable> CREATOR = new Parcelable.Creator<org.belneren.mobile99dots.models.AddEditRefill$$Parcelable>() {


        @Override
        public org.belneren.mobile99dots.models.AddEditRefill$$Parcelable createFromParcel(Parcel parcel) {
            // Each read starts with an empty identity map, so the keys in this parcel resolve only
            // to instances read from this same parcel.
            return new org.belneren.mobile99dots.models.AddEditRefill$$Parcelable(org.belneren.mobile99dots.models.AddEditRefill$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public org.belneren.mobile99dots.models.AddEditRefill$$Parcelable[] newArray(int size) {
            return new org.belneren.mobile99dots.models.AddEditRefill$$Parcelable[size] ;
        }

    } ;
    private org.belneren.mobile99dots.models.AddEditRefill addEditRefill;

    public AddEditRefill$$Parcelable(org.belneren.mobile99dots.models.AddEditRefill refill) {
        addEditRefill = refill;
    }

    @Override
    public int describeContents() {
        // Zero means the written content has no special objects, such as file descriptors, to
        // flag.
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        org.belneren.mobile99dots.models.AddEditRefill$$Parcelable.write(addEditRefill, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the instance's key first. An instance already recorded in identityMap is written as
     * that key alone; otherwise it is registered and its key is followed by every field.
     */
    public static void write(org.belneren.mobile99dots.models.AddEditRefill refill, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result of -1 means refill has not been written under this map yet.
        int identity = identityMap .getKey(refill);
        if ((identity != -1)) {
            parcel .writeInt(identity);
        } else {
            identity = identityMap .put(refill);
            parcel .writeInt(identity);
            // Parcel values carry no names, so this order must match read exactly; swapping two
            // writes here without swapping the matching reads would shift every later value onto
            // the wrong field.
            parcel .writeString(refill .adultOrPediatric1);
            parcel .writeInt(refill .patientId);
            // The date goes through the converter at this exact position, and read calls the
            // converter's fromParcel at the same point.
            new LocalDateParcelConverter().writeDate(refill .validationDate, parcel);
            parcel .writeInt(refill .numberOfUnits3);
            parcel .writeString(refill .refillId);
            parcel .writeInt(refill .numberOfUnits2);
            parcel .writeString(refill .productName1);
            parcel .writeInt(refill .numberOfUnits1);
            parcel .writeString(refill .productName2);
            parcel .writeString(refill .productName3);
            parcel .writeInt(refill .id);
            parcel .writeInt(refill .numberOfDays3);
            parcel .writeInt(refill .numberOfDays2);
            parcel .writeString(refill .chemistId);
            parcel .writeInt(refill .numberOfDays1);
            parcel .writeString(refill .adultOrPediatric2);
            parcel .writeString(refill .adultOrPediatric3);
            parcel .writeInt(refill .amount);
            parcel .writeString(refill .productType1);
            parcel .writeString(refill .productType2);
            parcel .writeString(refill .productType3);
            parcel .writeString(refill .weightBand2);
            parcel .writeString(refill .weightBand1);
            parcel .writeString(refill .weightBand3);
            parcel .writeString(refill .remarks);
        }
    }

    /**
     * Reads the key first. A key already in the map returns the earlier instance and consumes
     * nothing more, matching write, which emits only the key for a repeat.
     */
    public static org.belneren.mobile99dots.models.AddEditRefill read(Parcel parcel, IdentityCollection identityMap) {
        org.belneren.mobile99dots.models.AddEditRefill refill;
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A reserved key belongs to an instance that is still being built, so read throws
            // instead of returning a half-filled object.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (org.belneren.mobile99dots.models.AddEditRefill) identityMap .get(identity);
        }
        refill = new org.belneren.mobile99dots.models.AddEditRefill() ;
        // The new object is stored under a reserved slot before any field is read, so the map
        // already knows about it while its fields are being filled in.
        int reservation = identityMap .reserve();
        identityMap .put(reservation, refill);
        refill .adultOrPediatric1 = parcel .readString();
        refill .patientId = parcel .readInt();
        org.joda.time.LocalDate localdate = new LocalDateParcelConverter().fromParcel(parcel);
        refill .validationDate = localdate;
        refill .numberOfUnits3 = parcel .readInt();
        refill .refillId = parcel .readString();
        refill .numberOfUnits2 = parcel .readInt();
        refill .productName1 = parcel .readString();
        refill .numberOfUnits1 = parcel .readInt();
        refill .productName2 = parcel .readString();
        refill .productName3 = parcel .readString();
        refill .id = parcel .readInt();
        refill .numberOfDays3 = parcel .readInt();
        refill .numberOfDays2 = parcel .readInt();
        refill .chemistId = parcel .readString();
        refill .numberOfDays1 = parcel .readInt();
        refill .adultOrPediatric2 = parcel .readString();
        refill .adultOrPediatric3 = parcel .readString();
        refill .amount = parcel .readInt();
        refill .productType1 = parcel .readString();
        refill .productType2 = parcel .readString();
        refill .productType3 = parcel .readString();
        refill .weightBand2 = parcel .readString();
        refill .weightBand1 = parcel .readString();
        refill .weightBand3 = parcel .readString();
        refill .remarks = parcel .readString();
        org.belneren.mobile99dots.models.AddEditRefill result = refill;
        // Registers the finished object under the key read from the parcel, so later occurrences
        // of that key resolve to this instance.
        identityMap .put(identity, result);
        return result;
    }

    @Override
    public org.belneren.mobile99dots.models.AddEditRefill getParcel() {
        return addEditRefill;
    }

}
