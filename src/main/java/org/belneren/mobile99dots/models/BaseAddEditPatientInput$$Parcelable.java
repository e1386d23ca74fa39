/*
 * Wraps a BaseAddEditPatientInput so Android can pass it through a Parcel, using the Parceler
 * library's identity tracking. writeToParcel hands the wrapped object to the static write. That
 * method emits an identity number and then every field in a fixed order. CREATOR calls the static
 * read, which consumes the same sequence and rebuilds the object. write and read each share one
 * IdentityCollection across a top-level call, so an instance met twice is written once and is
 * later referred to only by its number. Any change to the field order in write must be made in
 * read as well, or every later field is taken from the wrong position.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.belneren.mobile99dots.utils.LocalDateParcelConverter;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BaseAddEditPatientInput$$Parcelable implements Parcelable, ParcelWrapper<BaseAddEditPatientInput> {
    /**
     * The wrapped instance. writeToParcel serialises it and getParcel hands it back.
     */
    private BaseAddEditPatientInput baseAddEditPatientInput;

    /**
     * Android finds this static CREATOR by name when it rebuilds the wrapper from a Parcel.
     */
    public static final Creator<BaseAddEditPatientInput$$Parcelable> CREATOR = new Creator<BaseAddEditPatientInput$$Parcelable>() {
        @Override
        public BaseAddEditPatientInput$$Parcelable createFromParcel(Parcel source) {
            // Each top-level read starts with a fresh IdentityCollection, so identity numbers have
            // meaning only within one parcel.
            return new BaseAddEditPatientInput$$Parcelable(read(source, new IdentityCollection()));
        }

        @Override
        public BaseAddEditPatientInput$$Parcelable[] newArray(int size) {
            // Creates an array of null slots of the given size, which Android fills itself.
            return new BaseAddEditPatientInput$$Parcelable[size];
        }
    };

    public BaseAddEditPatientInput$$Parcelable(BaseAddEditPatientInput baseAddEditPatientInput) {
        this.baseAddEditPatientInput = baseAddEditPatientInput;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write also starts with a fresh IdentityCollection, matching what CREATOR
        // does on the read side.
        write(baseAddEditPatientInput, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the input as an identity number and, the first time only, all its fields. Every
     * object in one parcel must go through the same IdentityCollection, or repeated instances are
     * written in full more than once.
     */
    public static void write(BaseAddEditPatientInput input, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey yields -1 for an instance not yet written, which the check below relies on.
        int identity = identityCollection.getKey(input);
        if (identity != -1) {
            // This instance was already written, so only its number goes out, and read resolves
            // that number to the object it built earlier.
            parcel.writeInt(identity);
        } else {
            // Registers the instance before its fields are written, so any reference back to it
            // inside those fields is written as a number.
            parcel.writeInt(identityCollection.put(input));
            parcel.writeString(input.fathersName);
            new LocalDateParcelConverter().writeDate(input.endDate, parcel);
            new LocalDateParcelConverter().writeDate(input.enrollmentDate, parcel);
            parcel.writeString(input.typeOfCaseFinding);
            new LocalDateParcelConverter().writeDate(input.tbTreatmentStartDate, parcel);
            parcel.writeString(input.monitoringMethod);
            new LocalDateParcelConverter().writeDate(input.registrationDate, parcel);
            parcel.writeInt(input.id);
            parcel.writeString(input.landmark);
            parcel.writeString(input.hivStatus);
            // Nullable boxed values use a marker int: -1 for null, or 1 followed by the value. A
            // height of 170 becomes the pair 1, 170, while null becomes a single -1.
            if (input.height == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(input.height.intValue());
            }
            parcel.writeString(input.pincode);
            parcel.writeString(input.newOrPreviouslyTreated);
            parcel.writeString(input.secondaryPhone1Owner);
            parcel.writeString(input.town);
            parcel.writeString(input.ExternalId1);
            if (input.weight == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(input.weight.intValue());
            }
            parcel.writeString(input.firstName);
            parcel.writeString(input.primaryPhone);
            parcel.writeString(input.secondaryPhone3);
            parcel.writeString(input.secondaryPhone2);
            parcel.writeString(input.secondaryPhone1);
            parcel.writeString(input.hierarchyMapping_Diagnosed);
            parcel.writeString(input.tbNumber);
            parcel.writeString(input.primaryPhoneOwner);
            if (input.adherenceDispensationRelation == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                // A Boolean is stored as 1 or 0 after the presence marker, so true is written as
                // 1, 1 and false as 1, 0.
                parcel.writeInt(input.adherenceDispensationRelation.booleanValue() ? 1 : 0);
            }
            parcel.writeString(input.lastName);
            parcel.writeString(input.gender);
            parcel.writeString(input.registeredBy);
            parcel.writeString(input.followUpMethod);
            parcel.writeString(input.artNumber);
            parcel.writeInt(input.currentHierarchy);
            parcel.writeInt(input.selectedHierarchyId);
            parcel.writeString(input.ward);
            parcel.writeString(input.treatmentType);
            parcel.writeString(input.typeOfPatient);
            parcel.writeString(input.secondaryPhone2Owner);
            parcel.writeInt(input.weightBand);
            parcel.writeString(input.tbCategory);
            if (input.refillMonitoring == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(input.refillMonitoring.booleanValue() ? 1 : 0);
            }
            parcel.writeString(input.diagnosisBasis);
            parcel.writeString(input.drugResistance);
            parcel.writeString(input.address);
            new LocalDateParcelConverter().writeDate(input.diagnosisDate, parcel);
            parcel.writeString(input.preArtNumber);
            parcel.writeString(input.drugSusceptibility);
            parcel.writeString(input.selectedDistrictCode);
            if (input.residenceHierarchyId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(input.residenceHierarchyId.intValue());
            }
            parcel.writeString(input.stage);
            parcel.writeString(input.taluka);
            parcel.writeString(input.regimenType);
            parcel.writeString(input.secondaryPhone3Owner);
            parcel.writeString(input.imei);
            parcel.writeString(input.nikshayId);
            parcel.writeInt(input.age);
        }
    }

    /**
     * Rebuilds an instance from the sequence that write produced, reading the fields in exactly
     * the same order.
     */
    public static BaseAddEditPatientInput read(Parcel parcel, IdentityCollection identityCollection) {
        Boolean valueOf;
        int identity = parcel.readInt();
        // A known number refers to an instance already rebuilt in this parcel, and that instance
        // is returned instead of a new copy.
        if (identityCollection.containsKey(identity)) {
            // A reserved number belongs to an instance still being built. Reaching it again means
            // a cycle that this path cannot resolve, so it stops with an exception.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BaseAddEditPatientInput) identityCollection.get(identity);
        }
        // The new object is stored under a reservation before its fields are read, so nested reads
        // can find it.
        int reservation = identityCollection.reserve();
        BaseAddEditPatientInput input = new BaseAddEditPatientInput();
        identityCollection.put(reservation, input);
        input.fathersName = parcel.readString();
        input.endDate = new LocalDateParcelConverter().fromParcel(parcel);
        input.enrollmentDate = new LocalDateParcelConverter().fromParcel(parcel);
        input.typeOfCaseFinding = parcel.readString();
        input.tbTreatmentStartDate = new LocalDateParcelConverter().fromParcel(parcel);
        input.monitoringMethod = parcel.readString();
        input.registrationDate = new LocalDateParcelConverter().fromParcel(parcel);
        input.id = parcel.readInt();
        input.landmark = parcel.readString();
        input.hivStatus = parcel.readString();
        Integer obj = null;
        // Any negative marker means null. Otherwise a second readInt supplies the value, and the
        // two reads must stay in this marker-then-value order to match write.
        input.height = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        input.pincode = parcel.readString();
        input.newOrPreviouslyTreated = parcel.readString();
        input.secondaryPhone1Owner = parcel.readString();
        input.town = parcel.readString();
        input.ExternalId1 = parcel.readString();
        input.weight = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        input.firstName = parcel.readString();
        input.primaryPhone = parcel.readString();
        input.secondaryPhone3 = parcel.readString();
        input.secondaryPhone2 = parcel.readString();
        input.secondaryPhone1 = parcel.readString();
        input.hierarchyMapping_Diagnosed = parcel.readString();
        input.tbNumber = parcel.readString();
        input.primaryPhoneOwner = parcel.readString();
        if (parcel.readInt() < 0) {
            valueOf = null;
        } else {
            // Only a stored 1 reads as true, and any other value reads as false.
            valueOf = Boolean.valueOf(parcel.readInt() == 1);
        }
        input.adherenceDispensationRelation = valueOf;
        input.lastName = parcel.readString();
        input.gender = parcel.readString();
        input.registeredBy = parcel.readString();
        input.followUpMethod = parcel.readString();
        input.artNumber = parcel.readString();
        input.currentHierarchy = parcel.readInt();
        input.selectedHierarchyId = parcel.readInt();
        input.ward = parcel.readString();
        input.treatmentType = parcel.readString();
        input.typeOfPatient = parcel.readString();
        input.secondaryPhone2Owner = parcel.readString();
        input.weightBand = parcel.readInt();
        input.tbCategory = parcel.readString();
        input.refillMonitoring = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        input.diagnosisBasis = parcel.readString();
        input.drugResistance = parcel.readString();
        input.address = parcel.readString();
        input.diagnosisDate = new LocalDateParcelConverter().fromParcel(parcel);
        input.preArtNumber = parcel.readString();
        input.drugSusceptibility = parcel.readString();
        input.selectedDistrictCode = parcel.readString();
        // The same marker rule as height and weight applies with the test inverted: a non-negative
        // marker reads the value, anything else gives null.
        input.residenceHierarchyId = parcel.readInt() >= 0 ? Integer.valueOf(parcel.readInt()) : obj;
        input.stage = parcel.readString();
        input.taluka = parcel.readString();
        input.regimenType = parcel.readString();
        input.secondaryPhone3Owner = parcel.readString();
        input.imei = parcel.readString();
        input.nikshayId = parcel.readString();
        input.age = parcel.readInt();
        // Stores the finished instance again under the number read at the start, so later
        // references to that number return it.
        identityCollection.put(identity, input);
        return input;
    }

    @Override
    public BaseAddEditPatientInput getParcel() {
        return baseAddEditPatientInput;
    }
}
