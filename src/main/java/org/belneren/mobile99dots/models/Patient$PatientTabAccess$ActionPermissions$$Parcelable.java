/*
 * Converts Patient.PatientTabAccess.ActionPermissions to and from a Parcel as an identity int
 * followed by four nullable Booleans, in the order add, view, edit, delete. Each Boolean is a flag
 * int, -1 for null or 1 when present, followed by 1 or 0 only when present. For example add true,
 * view null, edit false and delete null are written as 1,1 then -1 then 1,0 then -1.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Patient$PatientTabAccess$ActionPermissions$$Parcelable
    implements Parcelable, ParcelWrapper<Patient.PatientTabAccess.ActionPermissions> {

  private Patient.PatientTabAccess.ActionPermissions actionPermissions$$0;

  public static final Parcelable.Creator<Patient$PatientTabAccess$ActionPermissions$$Parcelable> CREATOR
      = new Parcelable.Creator<Patient$PatientTabAccess$ActionPermissions$$Parcelable>() {
    @Override
    public Patient$PatientTabAccess$ActionPermissions$$Parcelable createFromParcel(Parcel parcel) {
      return new Patient$PatientTabAccess$ActionPermissions$$Parcelable(
          Patient$PatientTabAccess$ActionPermissions$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Patient$PatientTabAccess$ActionPermissions$$Parcelable[] newArray(int size) {
      return new Patient$PatientTabAccess$ActionPermissions$$Parcelable[size];
    }
  };

  public Patient$PatientTabAccess$ActionPermissions$$Parcelable(Patient.PatientTabAccess.ActionPermissions actionPermissions$$1) {
    actionPermissions$$0 = actionPermissions$$1;
  }

  public static Patient.PatientTabAccess.ActionPermissions read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A repeated identity returns the instance already read. A reserved one throws, because its
    // read has not completed.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Patient.PatientTabAccess.ActionPermissions) identityMap.get(identity);
    }
    // The instance is registered under a reservation before its fields are read and under its
    // written identity once they are all set.
    int reservation = identityMap.reserve();
    Patient.PatientTabAccess.ActionPermissions actionPermissions = new Patient.PatientTabAccess.ActionPermissions();
    identityMap.put(reservation, actionPermissions);
    // The second readInt runs only when the flag is not negative, mirroring write. The four fields
    // are public, so they are set directly without reflection.
    actionPermissions.add = (parcel.readInt() < 0 ? null : parcel.readInt() == 1);
    actionPermissions.view = (parcel.readInt() < 0 ? null : parcel.readInt() == 1);
    actionPermissions.edit = (parcel.readInt() < 0 ? null : parcel.readInt() == 1);
    actionPermissions.delete = (parcel.readInt() < 0 ? null : parcel.readInt() == 1);
    identityMap.put(identity, actionPermissions);
    return actionPermissions;
  }

  public static void write(Patient.PatientTabAccess.ActionPermissions actionPermissions, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    int identity = identityMap.getKey(actionPermissions);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityMap.put(actionPermissions));
    // This order of add, view, edit, delete must match the four reads in read.
    if (actionPermissions.add == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      // The comparison unboxes add, which the null check above has already ruled out being null.
      parcel.writeInt(actionPermissions.add == true ? 1 : 0);
    }
    if (actionPermissions.view == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(actionPermissions.view == true ? 1 : 0);
    }
    if (actionPermissions.edit == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(actionPermissions.edit == true ? 1 : 0);
    }
    if (actionPermissions.delete == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(actionPermissions.delete == true ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    // A new IdentityCollection per call, so identities only apply within this parcel.
    write(actionPermissions$$0, parcel$$1, flags, new IdentityCollection());
  }

  @Override
  public Patient.PatientTabAccess.ActionPermissions getParcel() {
    return actionPermissions$$0;
  }

}
