/*
 * Converts Patient.PatientTabAccess to and from a Parcel, either on its own through CREATOR or
 * nested inside a Patient's moduleAccess map, where Patient$$Parcelable passes in its own
 * IdentityCollection. The layout is identity, isCurrentHierarchyOnly, tab, permissions,
 * restrictedAccessType, hierarchyMappingType and then the string list. read must consume it in
 * exactly that order.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Patient$PatientTabAccess$$Parcelable
    implements Parcelable, ParcelWrapper<Patient.PatientTabAccess> {

  private Patient.PatientTabAccess patientTabAccess$$0;

  public static final Parcelable.Creator<Patient$PatientTabAccess$$Parcelable> CREATOR
      = new Parcelable.Creator<Patient$PatientTabAccess$$Parcelable>() {
    @Override
    public Patient$PatientTabAccess$$Parcelable createFromParcel(Parcel parcel) {
      return new Patient$PatientTabAccess$$Parcelable(Patient$PatientTabAccess$$Parcelable.read(parcel,
          new IdentityCollection()));
    }

    @Override
    public Patient$PatientTabAccess$$Parcelable[] newArray(int size) {
      return new Patient$PatientTabAccess$$Parcelable[size];
    }
  };

  public Patient$PatientTabAccess$$Parcelable(Patient.PatientTabAccess patientTabAccess$$1) {
    patientTabAccess$$0 = patientTabAccess$$1;
  }

  public static Patient.PatientTabAccess read(Parcel parcel, IdentityCollection identityMap) {
    // An identity already seen in this parcel returns the earlier instance, so one
    // PatientTabAccess stored under two map keys comes back shared. A reserved identity means that
    // object's read is still under way, and the method throws.
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Patient.PatientTabAccess) identityMap.get(identity);
    }
    // The reservation is taken before the nested permissions read, so ActionPermissions gets an
    // identity of its own.
    int reservation = identityMap.reserve();
    Patient.PatientTabAccess patientTabAccess = new Patient.PatientTabAccess();
    identityMap.put(reservation, patientTabAccess);

    // Flag then value: a negative flag means null, and the second int is then not read.
    InjectionUtil.setField(Patient.PatientTabAccess.class, patientTabAccess, "isCurrentHierarchyOnly", (parcel.readInt()
        < 0 ? null : parcel.readInt() == 1));
    InjectionUtil.setField(Patient.PatientTabAccess.class, patientTabAccess, "tab", parcel.readString());
    // Permissions are read inline with the same identityMap, right after tab, matching the
    // position write uses.
    patientTabAccess.permissions = Patient$PatientTabAccess$ActionPermissions$$Parcelable.read(parcel, identityMap);
    InjectionUtil.setField(Patient.PatientTabAccess.class, patientTabAccess, "restrictedAccessType", parcel.readString());
    InjectionUtil.setField(Patient.PatientTabAccess.class, patientTabAccess, "hierarchyMappingType", parcel.readString());

    // -1 restores a null list and 0 an empty one; otherwise that many strings follow, each
    // possibly null.
    int typesSize = parcel.readInt();
    ArrayList<String> otherAllowedParentHierarchyTypes = null;
    if (typesSize >= 0) {
      otherAllowedParentHierarchyTypes = new ArrayList<>(typesSize);
      for (int i = 0; i < typesSize; i++) {
        otherAllowedParentHierarchyTypes.add(parcel.readString());
      }
    }
    InjectionUtil.setField(Patient.PatientTabAccess.class, patientTabAccess,
        "otherAllowedParentHierarchyTypes", otherAllowedParentHierarchyTypes);
    identityMap.put(identity, patientTabAccess);
    return patientTabAccess;
  }

  public static void write(Patient.PatientTabAccess patientTabAccess, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // -1 means the object is not yet written in this parcel; otherwise only its identity is
    // written.
    int identity = identityMap.getKey(patientTabAccess);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityMap.put(patientTabAccess));

    // Writes -1 for null, or 1 followed by 1 or 0, which are the two ints read expects.
    if (InjectionUtil.getField(Boolean.class, Patient.PatientTabAccess.class, patientTabAccess, "isCurrentHierarchyOnly") == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(InjectionUtil.getField(Boolean.class, Patient.PatientTabAccess.class, patientTabAccess, "isCurrentHierarchyOnly") ? 1 : 0);
    }
    parcel.writeString(InjectionUtil.getField(String.class, Patient.PatientTabAccess.class, patientTabAccess, "tab"));
    Patient$PatientTabAccess$ActionPermissions$$Parcelable.write(patientTabAccess.permissions, parcel, flags, identityMap);
    parcel.writeString(InjectionUtil.getField(String.class, Patient.PatientTabAccess.class, patientTabAccess, "restrictedAccessType"));
    parcel.writeString(InjectionUtil.getField(String.class, Patient.PatientTabAccess.class, patientTabAccess, "hierarchyMappingType"));
    // GenericType keeps the List<String> type argument for the reflective getter.
    List<String> otherAllowedParentHierarchyTypes = InjectionUtil.getField(
        new InjectionUtil.GenericType<List<String>>(), Patient.PatientTabAccess.class, patientTabAccess,
        "otherAllowedParentHierarchyTypes");
    if (otherAllowedParentHierarchyTypes == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(otherAllowedParentHierarchyTypes.size());
      for (String type : otherAllowedParentHierarchyTypes) {
        parcel.writeString(type);
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    // A new IdentityCollection per call, so identities do not carry over between separate parcels.
    write(patientTabAccess$$0, parcel$$1, flags, new IdentityCollection());
  }

  @Override
  public Patient.PatientTabAccess getParcel() {
    return patientTabAccess$$0;
  }

}
