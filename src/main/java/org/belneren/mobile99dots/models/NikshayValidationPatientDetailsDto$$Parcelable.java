/*
 * Writes one NikshayValidationPatientDetailsDto into a Parcel and reads it back, as five strings
 * and one int. It can be called on its own through writeToParcel and CREATOR, each of which starts
 * a new IdentityCollection. It can also be called by NikshayIdValidationResponse$$Parcelable,
 * which passes in its own map so that a Dto referenced twice is stored only once. The static write
 * and read must agree on field order.
 */
package org.belneren.mobile99dots.models;

public class NikshayValidationPatientDetailsDto$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<org.belneren.mobile99dots.models.NikshayValidationPatientDetailsDto>
{

  /**
   * The wrapped Dto, set by the constructor and returned unchanged by getParcel.
   */
  private org.belneren.mobile99dots.models.NikshayValidationPatientDetailsDto nikshayValidationPatientDetailsDto$$0;

  public NikshayValidationPatientDetailsDto$$Parcelable(org.belneren.mobile99dots.models.NikshayValidationPatientDetailsDto nikshayValidationPatientDetailsDto$$2) {
    nikshayValidationPatientDetailsDto$$0 = nikshayValidationPatientDetailsDto$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(nikshayValidationPatientDetailsDto$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  /**
   * Writes the object's identity key first. A Dto already in the map (getKey is not -1) gets only
   * that key. A new Dto is added with put, and the returned key comes before its fields.
   */
  public static void write(org.belneren.mobile99dots.models.NikshayValidationPatientDetailsDto nikshayValidationPatientDetailsDto$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(nikshayValidationPatientDetailsDto$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(nikshayValidationPatientDetailsDto$$1));
      // Strings go through writeString, so null values survive the round trip. The field order
      // must mirror read line for line.
      parcel$$1.writeString(nikshayValidationPatientDetailsDto$$1.patientName);
      parcel$$1.writeString(nikshayValidationPatientDetailsDto$$1.address);
      parcel$$1.writeString(nikshayValidationPatientDetailsDto$$1.gender);
      parcel$$1.writeString(nikshayValidationPatientDetailsDto$$1.nikshayId);
      // age is a primitive int and is written as-is.
      parcel$$1.writeInt(nikshayValidationPatientDetailsDto$$1.age);
      parcel$$1.writeString(nikshayValidationPatientDetailsDto$$1.contactNo);
    }
  }

  @Override
  public int describeContents() {
    // 0 signals that no file descriptors are inside.
    return 0;
  }

  @Override
  public org.belneren.mobile99dots.models.NikshayValidationPatientDetailsDto getParcel() {
    return nikshayValidationPatientDetailsDto$$0;
  }

  /**
   * The public static CREATOR lets Android rebuild the wrapper from a parcel. Each rebuild uses a
   * new identity map.
   */
  public static final android.os.Parcelable.Creator<org.belneren.mobile99dots.models.NikshayValidationPatientDetailsDto$$Parcelable> CREATOR = new android.os.Parcelable.Creator<org.belneren.mobile99dots.models.NikshayValidationPatientDetailsDto$$Parcelable>() {
    @Override
    public org.belneren.mobile99dots.models.NikshayValidationPatientDetailsDto$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      return new org.belneren.mobile99dots.models.NikshayValidationPatientDetailsDto$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
    }

    @Override
    public org.belneren.mobile99dots.models.NikshayValidationPatientDetailsDto$$Parcelable[] newArray(int size) {
      return new org.belneren.mobile99dots.models.NikshayValidationPatientDetailsDto$$Parcelable[size];
    }
  };

  /**
   * Reads the identity int first. A known, finished key returns the earlier instance, while a key
   * that is still reserved throws ParcelerRuntimeException. Otherwise a fresh Dto is reserved and
   * registered, filled in the same order write used, and finally stored under the parcel's
   * identity.
   */
  public static org.belneren.mobile99dots.models.NikshayValidationPatientDetailsDto read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (org.belneren.mobile99dots.models.NikshayValidationPatientDetailsDto) identityMap$$1.get(identity$$1);
    }
    int key$$0 = identityMap$$1.reserve();
    org.belneren.mobile99dots.models.NikshayValidationPatientDetailsDto nikshayValidationPatientDetailsDto$$3 = new org.belneren.mobile99dots.models.NikshayValidationPatientDetailsDto();
    identityMap$$1.put(key$$0, nikshayValidationPatientDetailsDto$$3);
    nikshayValidationPatientDetailsDto$$3.patientName = parcel$$3.readString();
    nikshayValidationPatientDetailsDto$$3.address = parcel$$3.readString();
    nikshayValidationPatientDetailsDto$$3.gender = parcel$$3.readString();
    nikshayValidationPatientDetailsDto$$3.nikshayId = parcel$$3.readString();
    nikshayValidationPatientDetailsDto$$3.age = parcel$$3.readInt();
    nikshayValidationPatientDetailsDto$$3.contactNo = parcel$$3.readString();
    identityMap$$1.put(identity$$1, nikshayValidationPatientDetailsDto$$3);
    return nikshayValidationPatientDetailsDto$$3;
  }

}
