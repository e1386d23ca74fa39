/*
 * Parcels a PatientForStaff and rebuilds it. It writes the public fields directly and hands the
 * residence Hierarchy to Hierarchy$$Parcelable with the same identity map. writeToParcel and
 * CREATOR each begin with a new IdentityCollection. The static write and read must keep the same
 * field order, or later values are read from the wrong place.
 */
package org.belneren.mobile99dots.models;

public class PatientForStaff$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<org.belneren.mobile99dots.models.PatientForStaff>
{

  /**
   * The wrapped patient, returned by getParcel.
   */
  private org.belneren.mobile99dots.models.PatientForStaff patientForStaff$$0;

  public PatientForStaff$$Parcelable(org.belneren.mobile99dots.models.PatientForStaff patientForStaff$$2) {
    patientForStaff$$0 = patientForStaff$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(patientForStaff$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  /**
   * Writes the identity first. A patient already in the map gets only its key. A new one is
   * registered with put, and its key precedes the fields.
   */
  public static void write(org.belneren.mobile99dots.models.PatientForStaff patientForStaff$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(patientForStaff$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(patientForStaff$$1));
      parcel$$1.writeString(patientForStaff$$1.address);
      parcel$$1.writeString(patientForStaff$$1.typeOfPatient);
      parcel$$1.writeString(patientForStaff$$1.name);
      // mapped is stored as 1 or 0.
      parcel$$1.writeInt(patientForStaff$$1.mapped ? 1 : 0);
      parcel$$1.writeInt(patientForStaff$$1.id);
      parcel$$1.writeString(patientForStaff$$1.primaryNumber);
      // The nested Hierarchy shares identityMap$$0, so a Hierarchy seen earlier in the same write
      // is emitted as a key only.
      org.belneren.mobile99dots.models.Hierarchy$$Parcelable.write(patientForStaff$$1.hierarchyMapping_Residence, parcel$$1, flags, identityMap$$0);
    }
  }

  @Override
  public int describeContents() {
    // 0 means no file descriptors.
    return 0;
  }

  @Override
  public org.belneren.mobile99dots.models.PatientForStaff getParcel() {
    return patientForStaff$$0;
  }

  /**
   * Android reads this public static CREATOR to rebuild the wrapper.
   */
  public static final android.os.Parcelable.Creator<org.belneren.mobile99dots.models.PatientForStaff$$Parcelable> CREATOR = new android.os.Parcelable.Creator<org.belneren.mobile99dots.models.PatientForStaff$$Parcelable>() {
    @Override
    public org.belneren.mobile99dots.models.PatientForStaff$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      return new org.belneren.mobile99dots.models.PatientForStaff$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
    }

    @Override
    public org.belneren.mobile99dots.models.PatientForStaff$$Parcelable[] newArray(int size) {
      return new org.belneren.mobile99dots.models.PatientForStaff$$Parcelable[size];
    }
  };

  /**
   * Reads the identity. A finished key returns the existing instance, and a key that is still
   * reserved throws. Otherwise a new patient is reserved, filled in write's order, and stored
   * under the parcel's identity.
   */
  public static org.belneren.mobile99dots.models.PatientForStaff read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (org.belneren.mobile99dots.models.PatientForStaff) identityMap$$1.get(identity$$1);
    }
    int key$$0 = identityMap$$1.reserve();
    org.belneren.mobile99dots.models.PatientForStaff patientForStaff$$3 = new org.belneren.mobile99dots.models.PatientForStaff();
    identityMap$$1.put(key$$0, patientForStaff$$3);
    patientForStaff$$3.address = parcel$$3.readString();
    patientForStaff$$3.typeOfPatient = parcel$$3.readString();
    patientForStaff$$3.name = parcel$$3.readString();
    patientForStaff$$3.mapped = parcel$$3.readInt() == 1;
    patientForStaff$$3.id = parcel$$3.readInt();
    patientForStaff$$3.primaryNumber = parcel$$3.readString();
    // Passes the same map, so a Hierarchy shared with other parcelled objects comes back as one
    // instance.
    patientForStaff$$3.hierarchyMapping_Residence = org.belneren.mobile99dots.models.Hierarchy$$Parcelable.read(parcel$$3, identityMap$$1);
    identityMap$$1.put(identity$$1, patientForStaff$$3);
    return patientForStaff$$3;
  }

}
