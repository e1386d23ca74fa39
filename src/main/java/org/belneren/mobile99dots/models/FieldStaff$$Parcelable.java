/*
 * Writes a FieldStaff into an Android Parcel and rebuilds it from one, using Parceler's
 * IdentityCollection to track object identities. writeToParcel starts write with a new collection,
 * and CREATOR starts read with a new one. Both walk the fields in one fixed order and pass the
 * same collection into PatientForStaff$$Parcelable for the patients list. Because read takes
 * values purely by position, read and write must list the same fields in the same order with the
 * same types, or every later value lands in the wrong field.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FieldStaff$$Parcelable implements Parcelable, ParcelWrapper<FieldStaff> {
    /**
     * Android calls createFromParcel when unparcelling; it returns a wrapper, and getParcel then
     * yields the rebuilt FieldStaff.
     */
    public static final Parcelable.Creator<FieldStaff$$Parcelable> CREATOR = new Parcelable.Creator<FieldStaff$$Parcelable>() {
        @Override
        public FieldStaff$$Parcelable createFromParcel(Parcel parcel) {
            return new FieldStaff$$Parcelable(FieldStaff$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FieldStaff$$Parcelable[] newArray(int size) {
            return new FieldStaff$$Parcelable[size];
        }
    };
    private FieldStaff fieldStaff$$0;

    public FieldStaff$$Parcelable(FieldStaff fieldStaff) {
        fieldStaff$$0 = fieldStaff;
    }

    /**
     * Returns the FieldStaff for the next record in the parcel, or an instance already rebuilt
     * under the same identity key.
     */
    public static FieldStaff read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A key seen before means the writer stored only a back-reference, so the earlier instance
        // is returned instead of reading any fields.
        if (identityCollection.containsKey(identity)) {
            // A key that is only reserved points at an object still being built, which this reader
            // cannot hand out, so it stops with ParcelerRuntimeException.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FieldStaff) identityCollection.get(identity);
        }
        // The new instance is registered under a reservation before its fields, including the
        // nested patients, are read, and under its parcel key once all fields are set.
        int reservation = identityCollection.reserve();
        FieldStaff fieldStaff = new FieldStaff();
        identityCollection.put(reservation, fieldStaff);
        // Booleans travel as ints: 1 reads as true, and any other value, such as 0, reads as
        // false.
        fieldStaff.canChoosePatients = parcel.readInt() == 1;
        fieldStaff.secondaryNumber = parcel.readString();
        fieldStaff.canHaveDailyAlertFrequency = parcel.readInt() == 1;
        fieldStaff.receiveARTAdditionUpdate = parcel.readInt() == 1;
        // A count of -1 restores a null list and 0 an empty list; for 2, the next two patient
        // records are read in order.
        int patientCount = parcel.readInt();
        ArrayList<PatientForStaff> patients;
        // Any negative count, not just -1, gives null.
        if (patientCount < 0) {
            patients = null;
        } else {
            patients = new ArrayList<>(patientCount);
            for (int i = 0; i < patientCount; i++) {
                patients.add(PatientForStaff$$Parcelable.read(parcel, identityCollection));
            }
        }
        fieldStaff.patients = patients;
        fieldStaff.alertFrequency = parcel.readString();
        fieldStaff.selectiveEpisodeMapping = parcel.readInt() == 1;
        fieldStaff.message = parcel.readInt() == 1;
        fieldStaff.canReceiveRNTCPAdditionUpdate = parcel.readInt() == 1;
        fieldStaff.primaryNumber = parcel.readString();
        fieldStaff.hierarchyMapping = parcel.readInt();
        fieldStaff.canReceiveARTAdditionUpdate = parcel.readInt() == 1;
        fieldStaff.emailAddress = parcel.readString();
        fieldStaff.receiveRNTCPAdditionUpdate = parcel.readInt() == 1;
        fieldStaff.success = parcel.readInt() == 1;
        fieldStaff.name = parcel.readString();
        fieldStaff.staffName = parcel.readString();
        fieldStaff.id = parcel.readInt();
        fieldStaff.designation = parcel.readString();
        fieldStaff.staffId = parcel.readInt();
        fieldStaff.linkSomePatients = parcel.readInt() == 1;
        identityCollection.put(identity, fieldStaff);
        return fieldStaff;
    }

    /**
     * Writes the identity key first; an instance already in the collection is written as that key
     * alone, with no fields.
     */
    public static void write(FieldStaff fieldStaff, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(fieldStaff);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns a fresh key, which is written ahead of the fields so that read can
            // register the object under it.
            parcel.writeInt(identityCollection.put(fieldStaff));
            parcel.writeInt(fieldStaff.canChoosePatients ? 1 : 0);
            parcel.writeString(fieldStaff.secondaryNumber);
            parcel.writeInt(fieldStaff.canHaveDailyAlertFrequency ? 1 : 0);
            parcel.writeInt(fieldStaff.receiveARTAdditionUpdate ? 1 : 0);
            List<PatientForStaff> patients = fieldStaff.patients;
            // A null list is written as -1 so the reader can tell it apart from an empty list,
            // which is written as size 0.
            if (patients == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(patients.size());
                // Each patient record is written with this same collection, so identity keys are
                // shared across the whole object graph.
                for (PatientForStaff patientForStaff : fieldStaff.patients) {
                    PatientForStaff$$Parcelable.write(patientForStaff, parcel, flags, identityCollection);
                }
            }
            parcel.writeString(fieldStaff.alertFrequency);
            parcel.writeInt(fieldStaff.selectiveEpisodeMapping ? 1 : 0);
            parcel.writeInt(fieldStaff.message ? 1 : 0);
            parcel.writeInt(fieldStaff.canReceiveRNTCPAdditionUpdate ? 1 : 0);
            parcel.writeString(fieldStaff.primaryNumber);
            parcel.writeInt(fieldStaff.hierarchyMapping);
            parcel.writeInt(fieldStaff.canReceiveARTAdditionUpdate ? 1 : 0);
            parcel.writeString(fieldStaff.emailAddress);
            parcel.writeInt(fieldStaff.receiveRNTCPAdditionUpdate ? 1 : 0);
            parcel.writeInt(fieldStaff.success ? 1 : 0);
            parcel.writeString(fieldStaff.name);
            parcel.writeString(fieldStaff.staffName);
            parcel.writeInt(fieldStaff.id);
            parcel.writeString(fieldStaff.designation);
            parcel.writeInt(fieldStaff.staffId);
            parcel.writeInt(fieldStaff.linkSomePatients ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public FieldStaff getParcel() {
        return fieldStaff$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each call starts a fresh IdentityCollection, so identity sharing covers one FieldStaff
        // graph and does not carry over between separate parcel writes.
        write(fieldStaff$$0, parcel, flags, new IdentityCollection());
    }
}
