/*
 * Turns a NikshayIdValidationResponse into an Android Parcel and builds it back again.
 * writeToParcel and the CREATOR's createFromParcel each start a fresh IdentityCollection and pass
 * it to the static write and read. Those two must handle the fields in exactly the same order.
 * Both patient-details fields are handed to NikshayValidationPatientDetailsDto$$Parcelable with
 * the same identity map. An object that is reachable twice is therefore written once and comes
 * back as one shared instance.
 */
package org.belneren.mobile99dots.models;

public class NikshayIdValidationResponse$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<org.belneren.mobile99dots.models.NikshayIdValidationResponse>
{

  /**
   * The wrapped response, set by the constructor and returned as-is by getParcel.
   */
  private org.belneren.mobile99dots.models.NikshayIdValidationResponse nikshayIdValidationResponse$$0;

  public NikshayIdValidationResponse$$Parcelable(org.belneren.mobile99dots.models.NikshayIdValidationResponse nikshayIdValidationResponse$$2) {
    nikshayIdValidationResponse$$0 = nikshayIdValidationResponse$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(nikshayIdValidationResponse$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  /**
   * Each object starts with an int identity. If getKey finds the object already written (anything
   * but -1), only that key is emitted and the fields are skipped. Otherwise put assigns a new key,
   * which is written ahead of the fields. Example: if both detail fields point to the same Dto,
   * the second call writes just the Dto's key.
   */
  public static void write(org.belneren.mobile99dots.models.NikshayIdValidationResponse nikshayIdValidationResponse$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(nikshayIdValidationResponse$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(nikshayIdValidationResponse$$1));
      // Booleans travel as 1 or 0, and read turns them back with == 1. This order must match read
      // exactly, or every later value is taken from the wrong position.
      parcel$$1.writeInt(nikshayIdValidationResponse$$1.successApiCall ? 1 : 0);
      org.belneren.mobile99dots.models.NikshayValidationPatientDetailsDto$$Parcelable.write(nikshayIdValidationResponse$$1.nNDotsPatientDetails, parcel$$1, flags, identityMap$$0);
      org.belneren.mobile99dots.models.NikshayValidationPatientDetailsDto$$Parcelable.write(nikshayIdValidationResponse$$1.nikshayPatientDetails, parcel$$1, flags, identityMap$$0);
      parcel$$1.writeString(nikshayIdValidationResponse$$1.nikshayId);
      parcel$$1.writeInt(nikshayIdValidationResponse$$1.nikshayIdFoundInNikshayDb ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    // 0 means the parcel carries no special objects such as file descriptors.
    return 0;
  }

  @Override
  public org.belneren.mobile99dots.models.NikshayIdValidationResponse getParcel() {
    return nikshayIdValidationResponse$$0;
  }

  /**
   * Android finds this public static CREATOR by reflection to rebuild the wrapper. newArray only
   * allocates an empty typed array.
   */
  public static final android.os.Parcelable.Creator<org.belneren.mobile99dots.models.NikshayIdValidationResponse$$Parcelable> CREATOR = new android.os.Parcelable.Creator<org.belneren.mobile99dots.models.NikshayIdValidationResponse$$Parcelable>() {
    @Override
    public org.belneren.mobile99dots.models.NikshayIdValidationResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      return new org.belneren.mobile99dots.models.NikshayIdValidationResponse$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
    }

    @Override
    public org.belneren.mobile99dots.models.NikshayIdValidationResponse$$Parcelable[] newArray(int size) {
      return new org.belneren.mobile99dots.models.NikshayIdValidationResponse$$Parcelable[size];
    }
  };

  /**
   * The leading int is the identity. A key already in the map returns the instance built earlier,
   * so shared references stay shared. For a new object, a key is reserved and the empty instance
   * is registered before any field is read, so nested reads can see it. Meeting a key that is
   * still reserved means the data points back into an unfinished object, and a
   * ParcelerRuntimeException stops the read. Once all fields are set, the instance is stored under
   * the identity taken from the parcel.
   */
  public static org.belneren.mobile99dots.models.NikshayIdValidationResponse read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (org.belneren.mobile99dots.models.NikshayIdValidationResponse) identityMap$$1.get(identity$$1);
    }
    int key$$0 = identityMap$$1.reserve();
    org.belneren.mobile99dots.models.NikshayIdValidationResponse nikshayIdValidationResponse$$3 = new org.belneren.mobile99dots.models.NikshayIdValidationResponse();
    identityMap$$1.put(key$$0, nikshayIdValidationResponse$$3);
    nikshayIdValidationResponse$$3.successApiCall = (parcel$$3.readInt() == 1);
    nikshayIdValidationResponse$$3.nNDotsPatientDetails = org.belneren.mobile99dots.models.NikshayValidationPatientDetailsDto$$Parcelable.read(parcel$$3, identityMap$$1);
    nikshayIdValidationResponse$$3.nikshayPatientDetails = org.belneren.mobile99dots.models.NikshayValidationPatientDetailsDto$$Parcelable.read(parcel$$3, identityMap$$1);
    nikshayIdValidationResponse$$3.nikshayId = parcel$$3.readString();
    nikshayIdValidationResponse$$3.nikshayIdFoundInNikshayDb = parcel$$3.readInt() == 1;
    identityMap$$1.put(identity$$1, nikshayIdValidationResponse$$3);
    return nikshayIdValidationResponse$$3;
  }

}
