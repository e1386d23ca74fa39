/*
 * Copies a MermDetails into an Android Parcel and back with the Parceler runtime. writeToParcel
 * and CREATOR.createFromParcel each begin with a fresh IdentityCollection and hand off to the
 * static write and read, which any caller can reuse to share one collection. The stream is an
 * identity key followed by nineteen values. An instance written a second time in the same parcel
 * becomes its key alone, and read turns that key back into the object already rebuilt, so two
 * references to one MermDetails stay one object after the trip.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MermDetails$$Parcelable
    implements Parcelable, ParcelWrapper<org.belneren.mobile99dots.models.MermDetails>
{

  private org.belneren.mobile99dots.models.MermDetails wrapped;

  public MermDetails$$Parcelable(
      org.belneren.mobile99dots.models.MermDetails wrapped$$4)
  {
    wrapped = wrapped$$4;
  }

  public static final Parcelable.Creator<MermDetails$$Parcelable> CREATOR = new Creator<MermDetails$$Parcelable>()
  {


    public MermDetails$$Parcelable createFromParcel(Parcel parcel$$13)
    {
      return new MermDetails$$Parcelable(read(parcel$$13, new IdentityCollection()));
    }


    public MermDetails$$Parcelable[] newArray(int size)
    {
      return new MermDetails$$Parcelable[size];
    }
  };

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel$$14, int flags)
  {
    write(wrapped, parcel$$14, flags, new IdentityCollection());
  }

  public static void write(org.belneren.mobile99dots.models.MermDetails mermDetails$$2, Parcel parcel$$15, int flags, IdentityCollection identityMap$$7)
  {
    // -1 means the instance has not been written yet in this parcel. Any other key is written
    // alone, with no fields.
    int identity$$7 = identityMap$$7.getKey(mermDetails$$2);
    if (identity$$7 != -1)
    {
      parcel$$15.writeInt(identity$$7);
    } else
    {
      // put assigns the instance a new key, which is written first so read can register it.
      parcel$$15.writeInt(identityMap$$7.put(mermDetails$$2));
      // The nineteen values below follow a fixed order unrelated to the field declarations. Read
      // at 416–434 mirrors it line for line, so moving or inserting a write needs the matching
      // read changed too.
      parcel$$15.writeString(mermDetails$$2.refillAlarmTime);
      parcel$$15.writeInt(mermDetails$$2.patientId);
      // Dates, here and at 380 and 387, go through writeSerializable and are cast back to
      // java.util.Date on read.
      parcel$$15.writeSerializable(mermDetails$$2.deactivatedOn);
      parcel$$15.writeString(mermDetails$$2.alarmTime);
      parcel$$15.writeString(mermDetails$$2.hierarchy);
      parcel$$15.writeString(mermDetails$$2.AllocatedOn);
      parcel$$15.writeSerializable(mermDetails$$2.refillAlarmDateTime);
      parcel$$15.writeString(mermDetails$$2.refillAlarmDate);
      // isActive, alarmEnabled at 384 and refillAlarmEnabled at 390 are each written as 1 or 0.
      // Read takes only 1 as true.
      parcel$$15.writeInt(mermDetails$$2.isActive ? ((int) (1)) : ((int) (0)));
      parcel$$15.writeString(mermDetails$$2.RTHours);
      parcel$$15.writeInt(mermDetails$$2.alarmEnabled ? ((int) (1)) : ((int) (0)));
      parcel$$15.writeString(mermDetails$$2.lastSeen);
      parcel$$15.writeString(mermDetails$$2.lastOpened);
      parcel$$15.writeSerializable(mermDetails$$2.activatedOn);
      parcel$$15.writeString(mermDetails$$2.lastBattery);
      parcel$$15.writeString(mermDetails$$2.imei);
      parcel$$15.writeInt(mermDetails$$2.refillAlarmEnabled ? ((int) (1)) : ((int) (0)));
      parcel$$15.writeInt(mermDetails$$2.id);
      parcel$$15.writeString(mermDetails$$2.status);
    }
  }

  public org.belneren.mobile99dots.models.MermDetails getParcel()
  {
    return wrapped;
  }

  public static org.belneren.mobile99dots.models.MermDetails read(Parcel parcel$$16, IdentityCollection identityMap$$8)
  {
    int identity$$8 = parcel$$16.readInt();
    // A key seen earlier returns that already rebuilt object. If the key is still reserved, the
    // read throws ParcelerRuntimeException instead of handing out a half-built instance.
    if (identityMap$$8.containsKey(identity$$8))
    {
      if (identityMap$$8.isReserved(identity$$8))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((org.belneren.mobile99dots.models.MermDetails) identityMap$$8.get(identity$$8));
    }
    org.belneren.mobile99dots.models.MermDetails mermDetails$$1;
    // The new empty instance is parked in a reserved slot before its fields are read. It is then
    // filed under the parcel's own key at 435, after all nineteen values are set.
    int name$$3 = identityMap$$8.reserve();
    // This relies on the public no-argument constructor of MermDetails. The fields are then set
    // directly, not through the setters.
    mermDetails$$1 = new org.belneren.mobile99dots.models.MermDetails();
    identityMap$$8.put(name$$3, mermDetails$$1);
    mermDetails$$1.refillAlarmTime = parcel$$16.readString();
    mermDetails$$1.patientId = parcel$$16.readInt();
    mermDetails$$1.deactivatedOn = ((java.util.Date) parcel$$16.readSerializable());
    mermDetails$$1.alarmTime = parcel$$16.readString();
    mermDetails$$1.hierarchy = parcel$$16.readString();
    mermDetails$$1.AllocatedOn = parcel$$16.readString();
    mermDetails$$1.refillAlarmDateTime = ((java.util.Date) parcel$$16.readSerializable());
    mermDetails$$1.refillAlarmDate = parcel$$16.readString();
    mermDetails$$1.isActive = parcel$$16.readInt() == 1;
    mermDetails$$1.RTHours = parcel$$16.readString();
    mermDetails$$1.alarmEnabled = parcel$$16.readInt() == 1;
    mermDetails$$1.lastSeen = parcel$$16.readString();
    mermDetails$$1.lastOpened = parcel$$16.readString();
    mermDetails$$1.activatedOn = ((java.util.Date) parcel$$16.readSerializable());
    mermDetails$$1.lastBattery = parcel$$16.readString();
    mermDetails$$1.imei = parcel$$16.readString();
    mermDetails$$1.refillAlarmEnabled = parcel$$16.readInt() == 1;
    mermDetails$$1.id = parcel$$16.readInt();
    mermDetails$$1.status = parcel$$16.readString();
    identityMap$$8.put(identity$$8, mermDetails$$1);
    return mermDetails$$1;
  }
}
