/*
 * Converts a Patient to and from an Android Parcel through Parceler, so it can be passed between
 * Android components as a Parcelable. write puts down an identity int and then every field in one
 * fixed sequence, and read consumes that same sequence and rebuilds the object. Nested Note,
 * Hierarchy, PatientTabAccess and PhoneNumber values go through their own read and write methods.
 * One IdentityCollection is passed through every nested call of a single read or write. An object
 * referenced twice is therefore written in full once and afterwards only as its identity, and it
 * comes back as one shared instance.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one Patient: Android rebuilds the wrapper through CREATOR and flattens it through
 * writeToParcel.
 */
public class Patient$$Parcelable
    implements Parcelable, ParcelWrapper<Patient> {

  /**
   * The wrapped instance, set once by the constructor; writeToParcel flattens it and getParcel
   * hands it back.
   */
  private Patient patient$$0;

  public static final Parcelable.Creator<Patient$$Parcelable> CREATOR
      = new Parcelable.Creator<Patient$$Parcelable>() {
    @Override
    public Patient$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read starts with an empty IdentityCollection, so identities in this parcel
      // are only resolved against objects read from the same parcel.
      return new Patient$$Parcelable(Patient$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Patient$$Parcelable[] newArray(int size) {
      return new Patient$$Parcelable[size];
    }
  };

  public Patient$$Parcelable(Patient patient$$1) {
    patient$$0 = patient$$1;
  }

  // Field order here must match the order used in write
  public static Patient read(Parcel parcel, IdentityCollection identityMap) {
    // The first int is the identity that write assigned. An identity already in the map means this
    // Patient was read earlier in the same parcel, so the existing instance is returned and no
    // fields are read.
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved identity belongs to an object whose read has not finished, so the parcel points
      // back into an object still being built and no finished instance can be returned.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Patient) identityMap.get(identity);
    }
    // The new instance is registered under a reservation before any field is read, so nested reads
    // that take identities of their own, such as notes or hierarchies, do not collide with it. It
    // is registered again under its written identity at the end.
    int reservation = identityMap.reserve();
    Patient patient = new Patient();
    identityMap.put(reservation, patient);

    // A negative size stands for a null list and 0 for an empty one, mirroring the -1 or size that
    // write puts down. Each element then reads its own identity and fields through
    // Note$$Parcelable.
    int notesSize = parcel.readInt();
    ArrayList<Note> notes;
    if (notesSize < 0) {
      notes = null;
    } else {
      notes = new ArrayList<>(notesSize);
      for (int i = 0; i < notesSize; i++) {
        notes.add(Note$$Parcelable.read(parcel, identityMap));
      }
    }
    // Private fields are set by reflection through InjectionUtil, with the field name given as a
    // string, so renaming a field in Patient without changing these strings breaks parceling.
    // Public fields are assigned directly.
    InjectionUtil.setField(Patient.class, patient, "notes", notes);
    InjectionUtil.setField(Patient.class, patient, "fathersName", parcel.readString());
    // Dates travel as Serializable objects, and a null Date is written and read back as null.
    patient.endDate = (Date) parcel.readSerializable();
    // A nullable Integer uses two ints: a flag that is negative for null, then the value only when
    // the flag is not negative. For example rTHours 48 is written as 1, 48 and null as -1 alone,
    // so the second readInt must stay inside the branch or every later field shifts.
    InjectionUtil.setField(Patient.class, patient, "rTHours", (parcel.readInt() < 0 ? null
        : Integer.valueOf(parcel.readInt())));
    // Primitive booleans are one int, 1 for true and 0 for false; any value other than 1 reads
    // back as false.
    InjectionUtil.setField(Patient.class, patient, "canHaveMerm", parcel.readInt() == 1);
    InjectionUtil.setField(Patient.class, patient, "deactivatedOn", (Date) parcel.readSerializable());
    patient.enrollmentDate = (Date) parcel.readSerializable();
    patient.tbTreatmentStartDate = (Date) parcel.readSerializable();
    patient.monitoringMethod = parcel.readString();
    // Same flag-then-value layout as rTHours, for a nullable Boolean: -1 means null, otherwise the
    // next int is 1 for true.
    InjectionUtil.setField(Patient.class, patient, "isActive", (parcel.readInt() < 0 ? null
        : parcel.readInt() == 1));
    // The hierarchy shares identityMap with the Patient, so if residenceHierarchy below is the
    // same object it comes back as the same instance.
    InjectionUtil.setField(Patient.class, patient, "initiationHierarchy", Hierarchy$$Parcelable.read(parcel, identityMap));
    patient.enikshayId = parcel.readString();
    InjectionUtil.setField(Patient.class, patient, "registrationDate", (Date) parcel.readSerializable());
    InjectionUtil.setField(Patient.class, patient, "lastBattery", parcel.readString());
    patient.id = parcel.readInt();
    InjectionUtil.setField(Patient.class, patient, "landmark", parcel.readString());
    InjectionUtil.setField(Patient.class, patient, "dimagiId", parcel.readString());
    InjectionUtil.setField(Patient.class, patient, "hivStatus", parcel.readString());
    InjectionUtil.setField(Patient.class, patient, "pincode", parcel.readString());
    InjectionUtil.setField(Patient.class, patient, "ExternalId2", parcel.readString());
    InjectionUtil.setField(Patient.class, patient, "newOrPreviouslyTreated", parcel.readString());
    patient.ExternalId3 = parcel.readString();
    InjectionUtil.setField(Patient.class, patient, "town", parcel.readString());
    InjectionUtil.setField(Patient.class, patient, "ivrEnabled", parcel.readInt() == 1);
    patient.ExternalId1 = parcel.readString();
    patient.shouldHaveNikshayId = parcel.readInt() == 1;
    String priorityName = parcel.readString();
    // Enums travel by name() and a null string means no value. A name with no matching constant
    // makes Enum.valueOf throw IllegalArgumentException.
    patient.priority = priorityName == null ? null : Enum.valueOf(Patient.Priority.class, priorityName);
    InjectionUtil.setField(Patient.class, patient, "scheduleString", parcel.readString());
    patient.firstName = parcel.readString();
    InjectionUtil.setField(Patient.class, patient, "primaryPhone", parcel.readString());
    InjectionUtil.setField(Patient.class, patient, "scheduleType", parcel.readString());
    InjectionUtil.setField(Patient.class, patient, "mermLastSeen", (Date) parcel.readSerializable());
    InjectionUtil.setField(Patient.class, patient, "tbType", parcel.readString());
    InjectionUtil.setField(Patient.class, patient, "onTreatment", parcel.readInt() == 1);
    InjectionUtil.setField(Patient.class, patient, "treatmentOutcome", parcel.readString());
    InjectionUtil.setField(Patient.class, patient, "adherenceString", parcel.readString());
    InjectionUtil.setField(Patient.class, patient, "adherenceDispensationRelation", (parcel.readInt() < 0 ? null
        : parcel.readInt() == 1));
    InjectionUtil.setField(Patient.class, patient, "primaryPhoneOwner", parcel.readString());
    InjectionUtil.setField(Patient.class, patient, "lastName", parcel.readString());
    String adherenceStatusName = parcel.readString();
    InjectionUtil.setField(Patient.class, patient, "adherenceStatus", (adherenceStatusName
        == null ? null : Enum.valueOf(Patient.AdherenceCode.class, adherenceStatusName)));
    InjectionUtil.setField(Patient.class, patient, "gender", parcel.readString());
    InjectionUtil.setField(Patient.class, patient, "registeredBy", parcel.readString());
    InjectionUtil.setField(Patient.class, patient, "followUpMethod", parcel.readString());
    InjectionUtil.setField(Patient.class, patient, "ward", parcel.readString());
    InjectionUtil.setField(Patient.class, patient, "onMerm", parcel.readInt() == 1);
    patient.lastDosage = (Date) parcel.readSerializable();
    InjectionUtil.setField(Patient.class, patient, "treatmentType", parcel.readString());
    InjectionUtil.setField(Patient.class, patient, "typeOfPatient", parcel.readString());
    int moduleAccessSize = parcel.readInt();
    HashMap<String, Patient.PatientTabAccess> moduleAccess;
    if (moduleAccessSize < 0) {
      moduleAccess = null;
    } else {
      // The map's capacity is derived from the entry count through MapsUtil. Each entry is a key
      // string followed by a full PatientTabAccess, and the reader always builds a HashMap
      // whatever Map type was written.
      moduleAccess = new HashMap<>(MapsUtil.initialHashMapCapacity(moduleAccessSize));
      for (int i = 0; i < moduleAccessSize; i++) {
        moduleAccess.put(parcel.readString(), Patient$PatientTabAccess$$Parcelable.read(parcel, identityMap));
      }
    }
    patient.moduleAccess = moduleAccess;
    InjectionUtil.setField(Patient.class, patient, "residenceHierarchy", Hierarchy$$Parcelable.read(parcel, identityMap));
    InjectionUtil.setField(Patient.class, patient, "weightBand", parcel.readInt());
    patient.tbCategory = parcel.readString();
    InjectionUtil.setField(Patient.class, patient, "refillMonitoring", (parcel.readInt() < 0 ? null
        : parcel.readInt() == 1));
    InjectionUtil.setField(Patient.class, patient, "diagnosisBasis", parcel.readString());
    InjectionUtil.setField(Patient.class, patient, "mermStartDate", (Date) parcel.readSerializable());
    InjectionUtil.setField(Patient.class, patient, "address", parcel.readString());
    InjectionUtil.setField(Patient.class, patient, "currentTags", parcel.readString());
    InjectionUtil.setField(Patient.class, patient, "diagnosisDate", (Date) parcel.readSerializable());
    InjectionUtil.setField(Patient.class, patient, "drugSusceptibility", parcel.readString());
    InjectionUtil.setField(Patient.class, patient, "Occupation", parcel.readString());
    patient.engagementTabEnabled = parcel.readInt() == 1;
    String stageName = parcel.readString();
    patient.stage = stageName == null ? null : Enum.valueOf(Patient.Stage.class, stageName);
    // Same -1-or-size layout as notes, with each element read through
    // Patient$PhoneNumber$$Parcelable.
    int secondaryPhonesSize = parcel.readInt();
    ArrayList<Patient.PhoneNumber> secondaryPhones;
    if (secondaryPhonesSize < 0) {
      secondaryPhones = null;
    } else {
      secondaryPhones = new ArrayList<>(secondaryPhonesSize);
      for (int i = 0; i < secondaryPhonesSize; i++) {
        secondaryPhones.add(Patient$PhoneNumber$$Parcelable.read(parcel, identityMap));
      }
    }
    InjectionUtil.setField(Patient.class, patient, "secondaryPhones", secondaryPhones);
    String deploymentCodeName = parcel.readString();
    InjectionUtil.setField(Patient.class, patient, "deploymentCode", (deploymentCodeName
        == null ? null : Enum.valueOf(DeploymentCode.class, deploymentCodeName)));
    InjectionUtil.setField(Patient.class, patient, "taluka", parcel.readString());
    InjectionUtil.setField(Patient.class, patient, "imei", parcel.readString());
    InjectionUtil.setField(Patient.class, patient, "nikshayId", parcel.readString());
    InjectionUtil.setField(Patient.class, patient, "age", parcel.readInt());
    // Registers the finished instance under the identity read at the start, so later references in
    // the same parcel resolve to it.
    identityMap.put(identity, patient);
    return patient;
  }

  /**
   * Writes a Patient in exactly the sequence read consumes. Nested objects are written inline at
   * their position, recursively, sharing identityMap.
   */
  public static void write(Patient patient, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an object not yet written in this parcel. Otherwise only its identity is
    // written, and read returns the instance it already built.
    int identity = identityMap.getKey(patient);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    // put assigns the next identity and records the Patient before its fields are written, so a
    // nested object that refers back to this Patient writes just that identity.
    parcel.writeInt(identityMap.put(patient));

    // A GenericType carries the List<Note> type argument, which a plain Class literal cannot.
    List<Note> notes = InjectionUtil.getField(new InjectionUtil.GenericType<List<Note>>(), Patient.class,
        patient, "notes");
    if (notes == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(notes.size());
      for (Note note : notes) {
        Note$$Parcelable.write(note, parcel, flags, identityMap);
      }
    }
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "fathersName"));
    parcel.writeSerializable(patient.endDate);
    // A null rTHours writes only -1; otherwise it writes 1 and then the value, matching the two
    // reads.
    if (InjectionUtil.getField(Integer.class, Patient.class, patient, "rTHours") == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(InjectionUtil.getField(Integer.class, Patient.class, patient, "rTHours"));
    }
    parcel.writeInt(InjectionUtil.getField(boolean.class, Patient.class, patient, "canHaveMerm")
        ? 1 : 0);
    parcel.writeSerializable(InjectionUtil.getField(Date.class, Patient.class, patient, "deactivatedOn"));
    parcel.writeSerializable(patient.enrollmentDate);
    parcel.writeSerializable(patient.tbTreatmentStartDate);
    parcel.writeString(patient.monitoringMethod);
    if (InjectionUtil.getField(Boolean.class, Patient.class, patient, "isActive") == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(InjectionUtil.getField(Boolean.class, Patient.class, patient, "isActive")
          ? 1 : 0);
    }
    // Written at this exact position with the shared identityMap, so read finds it right after
    // isActive.
    Hierarchy$$Parcelable.write(InjectionUtil.getField(Hierarchy.class, Patient.class, patient, "initiationHierarchy"),
        parcel, flags, identityMap);
    parcel.writeString(patient.enikshayId);
    parcel.writeSerializable(InjectionUtil.getField(Date.class, Patient.class, patient, "registrationDate"));
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "lastBattery"));
    parcel.writeInt(patient.id);
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "landmark"));
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "dimagiId"));
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "hivStatus"));
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "pincode"));
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "ExternalId2"));
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "newOrPreviouslyTreated"));
    parcel.writeString(patient.ExternalId3);
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "town"));
    parcel.writeInt(InjectionUtil.getField(boolean.class, Patient.class, patient, "ivrEnabled") ?
        1 : 0);
    parcel.writeString(patient.ExternalId1);
    parcel.writeInt(patient.shouldHaveNikshayId ? 1 : 0);
    // Only the constant name is written, and a null priority becomes a null string.
    parcel.writeString(patient.priority == null ? null : patient.priority.name());
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "scheduleString"));
    parcel.writeString(patient.firstName);
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "primaryPhone"));
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "scheduleType"));
    parcel.writeSerializable(InjectionUtil.getField(Date.class, Patient.class, patient, "mermLastSeen"));
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "tbType"));
    parcel.writeInt(InjectionUtil.getField(boolean.class, Patient.class, patient, "onTreatment")
        ? 1 : 0);
    parcel.writeString(
        InjectionUtil.getField(String.class, Patient.class, patient, "treatmentOutcome"));
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "adherenceString"));
    if (InjectionUtil.getField(Boolean.class, Patient.class, patient, "adherenceDispensationRelation") == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(
              InjectionUtil.getField(Boolean.class, Patient.class, patient, "adherenceDispensationRelation")
                  ? 1 : 0);
    }
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "primaryPhoneOwner"));
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "lastName"));
    Patient.AdherenceCode adherenceStatus = InjectionUtil.getField(Patient.AdherenceCode.class,
        Patient.class, patient, "adherenceStatus");
    parcel.writeString(adherenceStatus == null ? null : adherenceStatus.name());
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "gender"));
    parcel.writeString(
        InjectionUtil.getField(String.class, Patient.class, patient, "registeredBy"));
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "followUpMethod"));
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "ward"));
    parcel.writeInt(InjectionUtil.getField(boolean.class, Patient.class, patient, "onMerm") ?
        1 : 0);
    parcel.writeSerializable(patient.lastDosage);
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "treatmentType"));
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "typeOfPatient"));
    // A null map writes -1. Otherwise it writes the size and then, for each entry, its key
    // followed by its value, in the map's iteration order.
    if (patient.moduleAccess == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(patient.moduleAccess.size());
      for (Map.Entry<String, Patient.PatientTabAccess> entry : patient.moduleAccess.entrySet()) {
        parcel.writeString(entry.getKey());
        Patient$PatientTabAccess$$Parcelable.write(entry.getValue(), parcel, flags, identityMap);
      }
    }
    Hierarchy$$Parcelable.write(InjectionUtil.getField(Hierarchy.class, Patient.class, patient, "residenceHierarchy"),
        parcel, flags, identityMap);
    parcel.writeInt(InjectionUtil.getField(int.class, Patient.class, patient, "weightBand"));
    parcel.writeString(patient.tbCategory);
    if (InjectionUtil.getField(Boolean.class, Patient.class, patient, "refillMonitoring") == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(InjectionUtil.getField(Boolean.class, Patient.class, patient, "refillMonitoring")
              ? 1 : 0);
    }
    parcel.writeString(
        InjectionUtil.getField(String.class, Patient.class, patient, "diagnosisBasis"));
    parcel.writeSerializable(InjectionUtil.getField(Date.class, Patient.class, patient, "mermStartDate"));
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "address"));
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "currentTags"));
    parcel.writeSerializable(InjectionUtil.getField(Date.class, Patient.class, patient, "diagnosisDate"));
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "drugSusceptibility"));
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "Occupation"));
    parcel.writeInt(patient.engagementTabEnabled ? 1 : 0);
    parcel.writeString(patient.stage == null ? null : patient.stage.name());
    List<Patient.PhoneNumber> secondaryPhones = InjectionUtil.getField(
        new InjectionUtil.GenericType<List<Patient.PhoneNumber>>(), Patient.class, patient, "secondaryPhones");
    if (secondaryPhones == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(secondaryPhones.size());
      for (Patient.PhoneNumber phoneNumber : secondaryPhones) {
        Patient$PhoneNumber$$Parcelable.write(phoneNumber, parcel, flags, identityMap);
      }
    }
    DeploymentCode deploymentCode = InjectionUtil.getField(DeploymentCode.class, Patient.class, patient,
        "deploymentCode");
    parcel.writeString(deploymentCode == null ? null : deploymentCode.name());
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "taluka"));
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "imei"));
    parcel.writeString(InjectionUtil.getField(String.class, Patient.class, patient, "nikshayId"));
    // age is the last value, so anything appended here must also be read after age in read.
    parcel.writeInt(InjectionUtil.getField(int.class, Patient.class, patient, "age"));
  }

  @Override
  public int describeContents() {
    // 0 declares that the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    // A fresh IdentityCollection per writeToParcel call means identities are only shared within
    // this one Patient graph.
    write(patient$$0, parcel$$1, flags, new IdentityCollection());
  }

  @Override
  public Patient getParcel() {
    return patient$$0;
  }

}
