/*
 * Lets an AddEditPatientInput travel through an Android Parcel by wrapping it and writing or
 * reading its fields directly. Writing emits an identity key first and then every field in one
 * fixed order, and reading consumes ints and strings in that same order, so the two lists must
 * stay aligned field for field. An IdentityCollection, created fresh for each top-level write or
 * read, maps keys to instances, so an instance already handled in the same pass is sent and
 * restored by key alone. Nullable Integer and Boolean fields carry a presence flag, and LocalDate
 * fields go through LocalDateParcelConverter.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.belneren.mobile99dots.utils.LocalDateParcelConverter;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AddEditPatientInput$$Parcelable
    implements Parcelable, ParcelWrapper<AddEditPatientInput>
{

    /**
     * The wrapped instance; writeToParcel serializes it and getParcel returns this same reference.
     */
    private AddEditPatientInput addEditPatientInput;
    /**
     * Android looks up this static CREATOR to rebuild the wrapper from a Parcel. Each
     * createFromParcel call reads with a new IdentityCollection, so identity keys only resolve
     * within that one parcel.
     */
    public final static Parcelable.Creator<AddEditPatientInput$$Parcelable> CREATOR = new Creator<AddEditPatientInput$$Parcelable>() {

        public AddEditPatientInput$$Parcelable createFromParcel(Parcel parcel) {
            return new AddEditPatientInput$$Parcelable(read(parcel, new IdentityCollection()));
        }

        // Returns an array of the given size whose slots are all null.
        public AddEditPatientInput$$Parcelable[] newArray(int size) {
            return new AddEditPatientInput$$Parcelable[size] ;
        }

    }
    ;

    /**
     * Keeps the reference without copying, so later changes to the input are what gets written.
     */
    public AddEditPatientInput$$Parcelable(AddEditPatientInput input) {
        addEditPatientInput = input;
    }

    /**
     * Zero marks that the parcel holds no special objects such as file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Uses a new map for each top-level write, matching the new map the CREATOR uses when
        // reading back.
        write(addEditPatientInput, parcel, flags, new IdentityCollection());
    }

    public static void write(AddEditPatientInput addEditPatientInput, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet in the map. Any other value means the instance
        // was already written in this pass, so only its key goes out and the reader resolves it
        // from its own map.
        int identity = identityMap.getKey(addEditPatientInput);
        if (identity!= (-1)) {
            parcel.writeInt(identity);
        } else {
            // put registers the instance and returns its new key, which is written before the
            // fields so the reader can register the rebuilt object under the same key.
            parcel.writeInt(identityMap.put(addEditPatientInput));
            // From here on, the order is the wire format. read must take the same fields in the
            // same order and with the same types, or every later value shifts and lands in the
            // wrong field.
            parcel.writeString(addEditPatientInput.ugandaSmsTiming);
            parcel.writeString(addEditPatientInput.occupation);
            parcel.writeString(addEditPatientInput.tbType);
            parcel.writeInt(addEditPatientInput.initiationHierarchyId);
            parcel.writeString(addEditPatientInput.numberOfPills);
            // A nullable Boolean is one int -1 when null, or 1 followed by 1 or 0: null writes
            // [-1], false writes [1, 0], and true writes [1, 1].
            if (addEditPatientInput.receiveOutgoingSms == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(((addEditPatientInput.receiveOutgoingSms) ? 1 : 0));
            }
            parcel.writeString(addEditPatientInput.fathersName);
            // Each LocalDate is written by a new LocalDateParcelConverter, and fromParcel on the
            // read side must consume exactly what writeDate produces here.
            new LocalDateParcelConverter().writeDate(addEditPatientInput.endDate, parcel);
            new LocalDateParcelConverter().writeDate(addEditPatientInput.enrollmentDate, parcel);
            parcel.writeString(addEditPatientInput.typeOfCaseFinding);
            new LocalDateParcelConverter().writeDate(addEditPatientInput.tbTreatmentStartDate, parcel);
            parcel.writeString(addEditPatientInput.monitoringMethod);
            new LocalDateParcelConverter().writeDate(addEditPatientInput.registrationDate, parcel);
            // Primitive int fields are written bare with no flag, since they cannot be null.
            parcel.writeInt(addEditPatientInput.id);
            parcel.writeString(addEditPatientInput.landmark);
            parcel.writeString(addEditPatientInput.hivStatus);
            // A nullable Integer uses the same flag scheme: a height of 170 writes [1, 170], and
            // null writes only [-1].
            if (addEditPatientInput.height == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(addEditPatientInput.height);
            }
            parcel.writeString(addEditPatientInput.pincode);
            parcel.writeString(addEditPatientInput.newOrPreviouslyTreated);
            parcel.writeString(addEditPatientInput.secondaryPhone1Owner);
            parcel.writeString(addEditPatientInput.town);
            parcel.writeString(addEditPatientInput.ExternalId1);
            if (addEditPatientInput.weight == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(addEditPatientInput.weight);
            }
            parcel.writeString(addEditPatientInput.firstName);
            parcel.writeString(addEditPatientInput.primaryPhone);
            parcel.writeString(addEditPatientInput.secondaryPhone3);
            parcel.writeString(addEditPatientInput.secondaryPhone2);
            parcel.writeString(addEditPatientInput.secondaryPhone1);
            parcel.writeString(addEditPatientInput.hierarchyMapping_Diagnosed);
            parcel.writeString(addEditPatientInput.tbNumber);
            parcel.writeString(addEditPatientInput.primaryPhoneOwner);
            if (addEditPatientInput.adherenceDispensationRelation == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(((addEditPatientInput.adherenceDispensationRelation) ? 1 : 0));
            }
            parcel.writeString(addEditPatientInput.lastName);
            parcel.writeString(addEditPatientInput.gender);
            parcel.writeString(addEditPatientInput.registeredBy);
            parcel.writeString(addEditPatientInput.followUpMethod);
            parcel.writeString(addEditPatientInput.artNumber);
            parcel.writeInt(addEditPatientInput.currentHierarchy);
            parcel.writeInt(addEditPatientInput.selectedHierarchyId);
            parcel.writeString(addEditPatientInput.ward);
            parcel.writeString(addEditPatientInput.treatmentType);
            parcel.writeString(addEditPatientInput.typeOfPatient);
            parcel.writeString(addEditPatientInput.secondaryPhone2Owner);
            parcel.writeInt(addEditPatientInput.weightBand);
            parcel.writeString(addEditPatientInput.tbCategory);
            if (addEditPatientInput.refillMonitoring == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(((addEditPatientInput.refillMonitoring) ? 1 : 0));
            }
            parcel.writeString(addEditPatientInput.diagnosisBasis);
            parcel.writeString(addEditPatientInput.drugResistance);
            parcel.writeString(addEditPatientInput.address);
            new LocalDateParcelConverter().writeDate(addEditPatientInput.diagnosisDate, parcel);
            parcel.writeString(addEditPatientInput.preArtNumber);
            parcel.writeString(addEditPatientInput.drugSusceptibility);
            parcel.writeString(addEditPatientInput.selectedDistrictCode);
            if (addEditPatientInput.residenceHierarchyId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(addEditPatientInput.residenceHierarchyId);
            }
            parcel.writeString(addEditPatientInput.stage);
            parcel.writeString(addEditPatientInput.taluka);
            parcel.writeString(addEditPatientInput.regimenType);
            parcel.writeString(addEditPatientInput.secondaryPhone3Owner);
            parcel.writeString(addEditPatientInput.imei);
            parcel.writeString(addEditPatientInput.nikshayId);
            // age is the final value and read also ends on it, so a field added to either method
            // must be added to both at matching positions.
            parcel.writeInt(addEditPatientInput.age);
        }
    }

    /**
     * Rebuilds an instance from the parcel, or returns one already rebuilt earlier in the same
     * pass when the leading key is already in identityMap.
     */
    public static AddEditPatientInput read(Parcel parcel, IdentityCollection identityMap) {
        AddEditPatientInput addEditPatientInput;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key marks an instance whose construction has begun but not finished, so
            // reaching it again means a cycle, and the method throws instead of returning a
            // half-built object.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            addEditPatientInput = (AddEditPatientInput) identityMap.get(identity);
            return addEditPatientInput;
        }
        // A key is reserved and the new empty object is stored under it before any field is read,
        // so the map already holds the object while reading proceeds.
        int reservation = identityMap.reserve();
        addEditPatientInput = new AddEditPatientInput();
        identityMap.put(reservation, addEditPatientInput);
        addEditPatientInput.ugandaSmsTiming = parcel.readString();
        addEditPatientInput.occupation = parcel.readString();
        addEditPatientInput.tbType = parcel.readString();
        addEditPatientInput.initiationHierarchyId = parcel.readInt();
        addEditPatientInput.numberOfPills = parcel.readString();
        int receiveOutgoingSmsFlag = parcel.readInt();
        // booleanValue and, further down, integer are shared null locals used as the result when a
        // presence flag is negative.
        Boolean booleanValue = null;
        // Any negative flag gives null; otherwise the next int is read, and only exactly 1 becomes
        // true while any other value becomes false.
        Boolean receiveOutgoingSms = (receiveOutgoingSmsFlag < 0) ?booleanValue :Boolean.valueOf(parcel.readInt() == 1);
        addEditPatientInput.receiveOutgoingSms = receiveOutgoingSms;
        addEditPatientInput.fathersName = parcel.readString();
        addEditPatientInput.endDate = new LocalDateParcelConverter().fromParcel(parcel);
        addEditPatientInput.enrollmentDate = new LocalDateParcelConverter().fromParcel(parcel);
        addEditPatientInput.typeOfCaseFinding = parcel.readString();
        addEditPatientInput.tbTreatmentStartDate = new LocalDateParcelConverter().fromParcel(parcel);
        addEditPatientInput.monitoringMethod = parcel.readString();
        addEditPatientInput.registrationDate = new LocalDateParcelConverter().fromParcel(parcel);
        addEditPatientInput.id = parcel.readInt();
        addEditPatientInput.landmark = parcel.readString();
        addEditPatientInput.hivStatus = parcel.readString();
        int heightFlag = parcel.readInt();
        Integer integer = null;
        // Nullable Integers follow the same pattern: flag -1 gives null with no second read, and
        // flag 1 reads the value, so [1, 170] restores 170.
        Integer height = (heightFlag < 0) ?integer :Integer.valueOf(parcel.readInt());
        addEditPatientInput.height = height;
        addEditPatientInput.pincode = parcel.readString();
        addEditPatientInput.newOrPreviouslyTreated = parcel.readString();
        addEditPatientInput.secondaryPhone1Owner = parcel.readString();
        addEditPatientInput.town = parcel.readString();
        addEditPatientInput.ExternalId1 = parcel.readString();
        int weightFlag = parcel.readInt();
        Integer weight = (weightFlag < 0) ?integer :Integer.valueOf(parcel.readInt());
        addEditPatientInput.weight = weight;
        addEditPatientInput.firstName = parcel.readString();
        addEditPatientInput.primaryPhone = parcel.readString();
        addEditPatientInput.secondaryPhone3 = parcel.readString();
        addEditPatientInput.secondaryPhone2 = parcel.readString();
        addEditPatientInput.secondaryPhone1 = parcel.readString();
        addEditPatientInput.hierarchyMapping_Diagnosed = parcel.readString();
        addEditPatientInput.tbNumber = parcel.readString();
        addEditPatientInput.primaryPhoneOwner = parcel.readString();
        int adherenceDispensationRelationFlag = parcel.readInt();
        Boolean adherenceDispensationRelation = (adherenceDispensationRelationFlag < 0) ?booleanValue :Boolean.valueOf(parcel.readInt() == 1);
        addEditPatientInput.adherenceDispensationRelation = adherenceDispensationRelation;
        addEditPatientInput.lastName = parcel.readString();
        addEditPatientInput.gender = parcel.readString();
        addEditPatientInput.registeredBy = parcel.readString();
        addEditPatientInput.followUpMethod = parcel.readString();
        addEditPatientInput.artNumber = parcel.readString();
        addEditPatientInput.currentHierarchy = parcel.readInt();
        addEditPatientInput.selectedHierarchyId = parcel.readInt();
        addEditPatientInput.ward = parcel.readString();
        addEditPatientInput.treatmentType = parcel.readString();
        addEditPatientInput.typeOfPatient = parcel.readString();
        addEditPatientInput.secondaryPhone2Owner = parcel.readString();
        addEditPatientInput.weightBand = parcel.readInt();
        addEditPatientInput.tbCategory = parcel.readString();
        int refillMonitoringFlag = parcel.readInt();
        Boolean refillMonitoring = (refillMonitoringFlag < 0) ?booleanValue :Boolean.valueOf(parcel.readInt() == 1);
        addEditPatientInput.refillMonitoring = refillMonitoring;
        addEditPatientInput.diagnosisBasis = parcel.readString();
        addEditPatientInput.drugResistance = parcel.readString();
        addEditPatientInput.address = parcel.readString();
        addEditPatientInput.diagnosisDate = new LocalDateParcelConverter().fromParcel(parcel);
        addEditPatientInput.preArtNumber = parcel.readString();
        addEditPatientInput.drugSusceptibility = parcel.readString();
        addEditPatientInput.selectedDistrictCode = parcel.readString();
        int residenceHierarchyIdFlag = parcel.readInt();
        Integer residenceHierarchyId = (residenceHierarchyIdFlag < 0) ?integer :Integer.valueOf(parcel.readInt());
        addEditPatientInput.residenceHierarchyId = residenceHierarchyId;
        addEditPatientInput.stage = parcel.readString();
        addEditPatientInput.taluka = parcel.readString();
        addEditPatientInput.regimenType = parcel.readString();
        addEditPatientInput.secondaryPhone3Owner = parcel.readString();
        addEditPatientInput.imei = parcel.readString();
        addEditPatientInput.nikshayId = parcel.readString();
        addEditPatientInput.age = parcel.readInt();
        // Stores the finished object under the key read from the parcel, so later back-references
        // in this pass that carry that key resolve to it.
        identityMap.put(identity, addEditPatientInput);
        return addEditPatientInput;
    }

    /**
     * Returns the wrapped instance, which read rebuilt when the wrapper came from
     * createFromParcel.
     */
    public AddEditPatientInput getParcel() {
        return addEditPatientInput;
    }

}
