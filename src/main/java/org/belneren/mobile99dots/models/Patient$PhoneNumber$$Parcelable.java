/*
 * Converts Patient.PhoneNumber to and from a Parcel as an identity int followed by the owner and
 * phoneNumber strings. It is used on its own through CREATOR, or for each secondary phone of a
 * Patient with that Patient's IdentityCollection. Both strings may be null and are read back as
 * null.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Patient$PhoneNumber$$Parcelable
    implements Parcelable, ParcelWrapper<Patient.PhoneNumber> {

  private Patient.PhoneNumber phoneNumber$$0;

  public static final Parcelable.Creator<Patient$PhoneNumber$$Parcelable> CREATOR
      = new Parcelable.Creator<Patient$PhoneNumber$$Parcelable>() {
    @Override
    public Patient$PhoneNumber$$Parcelable createFromParcel(Parcel parcel) {
      return new Patient$PhoneNumber$$Parcelable(Patient$PhoneNumber$$Parcelable.read(parcel,
          new IdentityCollection()));
    }

    @Override
    public Patient$PhoneNumber$$Parcelable[] newArray(int size) {
      return new Patient$PhoneNumber$$Parcelable[size];
    }
  };

  public Patient$PhoneNumber$$Parcelable(Patient.PhoneNumber phoneNumber$$1) {
    phoneNumber$$0 = phoneNumber$$1;
  }

  public static Patient.PhoneNumber read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A repeated identity returns the earlier instance; a reserved one throws, since that read is
    // not finished.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Patient.PhoneNumber) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    Patient.PhoneNumber phoneNumber = new Patient.PhoneNumber();
    identityMap.put(reservation, phoneNumber);
    // owner is read before phoneNumber, the order write uses; both private fields are set by
    // reflection.
    InjectionUtil.setField(Patient.PhoneNumber.class, phoneNumber, "owner", parcel.readString());
    InjectionUtil.setField(Patient.PhoneNumber.class, phoneNumber, "phoneNumber", parcel.readString());
    identityMap.put(identity, phoneNumber);
    return phoneNumber;
  }

  public static void write(Patient.PhoneNumber phoneNumber, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // -1 means this phone has not been written to this parcel yet; otherwise only its identity
    // goes in.
    int identity = identityMap.getKey(phoneNumber);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityMap.put(phoneNumber));
    // The raw field is read through InjectionUtil rather than getPhoneNumber, so the stored value
    // is parceled untrimmed.
    parcel.writeString(InjectionUtil.getField(String.class, Patient.PhoneNumber.class, phoneNumber, "owner"));
    parcel.writeString(InjectionUtil.getField(String.class, Patient.PhoneNumber.class, phoneNumber, "phoneNumber"));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    write(phoneNumber$$0, parcel$$1, flags, new IdentityCollection());
  }

  @Override
  public Patient.PhoneNumber getParcel() {
    return phoneNumber$$0;
  }

}
