/*
 * Writes a MedicalDetails into an Android Parcel and rebuilds it from one, using Parceler's
 * IdentityCollection so an instance met more than once in a parcel is stored only once.
 * writeToParcel and CREATOR.createFromParcel each open a new collection and call the static write
 * and read. Other wrappers can call those statics directly to share one collection. The parcel is
 * positional: write emits an identity key followed by nine values, and read must take them back in
 * exactly that order and with the same types, or every later value is misread.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MedicalDetails$$Parcelable
    implements Parcelable, ParcelWrapper<org.belneren.mobile99dots.models.MedicalDetails>
{

  private org.belneren.mobile99dots.models.MedicalDetails wrapped;

  public MedicalDetails$$Parcelable(
      org.belneren.mobile99dots.models.MedicalDetails wrapped$$2)
  {
    wrapped = wrapped$$2;
  }

  public static final Parcelable.Creator<MedicalDetails$$Parcelable> CREATOR = new Creator<MedicalDetails$$Parcelable>()
  {


    public MedicalDetails$$Parcelable createFromParcel(Parcel parcel$$7)
    {
      return new MedicalDetails$$Parcelable(read(parcel$$7, new IdentityCollection()));
    }


    public MedicalDetails$$Parcelable[] newArray(int size)
    {
      return new MedicalDetails$$Parcelable[size];
    }
  };

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel$$8, int flags)
  {
    write(wrapped, parcel$$8, flags, new IdentityCollection());
  }

  public static void write(org.belneren.mobile99dots.models.MedicalDetails medicalDetails$$2, Parcel parcel$$9, int flags, IdentityCollection identityMap$$4)
  {
    // A -1 from getKey means the instance is new. Otherwise only its key is written and the fields
    // are skipped, since read resolves that key to the object it built earlier.
    int identity$$4 = identityMap$$4.getKey(medicalDetails$$2);
    if (identity$$4 != -1)
    {
      parcel$$9.writeInt(identity$$4);
    } else
    {
      parcel$$9.writeInt(identityMap$$4.put(medicalDetails$$2));
      parcel$$9.writeString(medicalDetails$$2.specimen);
      parcel$$9.writeString(medicalDetails$$2.visualAppearance);
      // Dates go through Java serialization. Read casts them back to java.util.Date at 214 and
      // 215.
      parcel$$9.writeSerializable(medicalDetails$$2.dateTested);
      parcel$$9.writeSerializable(medicalDetails$$2.dateReported);
      parcel$$9.writeString(medicalDetails$$2.labName);
      parcel$$9.writeInt(medicalDetails$$2.testingFacilityHierarchyId);
      // The flag is stored as 1 or 0. Read at 218 restores true only for 1.
      parcel$$9.writeInt(medicalDetails$$2.positive ? ((int) (1)) : ((int) (0)));
      parcel$$9.writeString(medicalDetails$$2.type);
      parcel$$9.writeString(medicalDetails$$2.reportedBy);
    }
  }

  public org.belneren.mobile99dots.models.MedicalDetails getParcel()
  {
    return wrapped;
  }

  public static org.belneren.mobile99dots.models.MedicalDetails read(Parcel parcel$$10, IdentityCollection identityMap$$5)
  {
    int identity$$5 = parcel$$10.readInt();
    // A repeated key returns the already rebuilt instance, so shared references stay shared. A key
    // still marked reserved raises ParcelerRuntimeException instead.
    if (identityMap$$5.containsKey(identity$$5))
    {
      if (identityMap$$5.isReserved(identity$$5))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((org.belneren.mobile99dots.models.MedicalDetails) identityMap$$5.get(identity$$5));
    }
    org.belneren.mobile99dots.models.MedicalDetails medicalDetails$$1;
    // This needs a no-argument constructor on MedicalDetails. The fields are then assigned
    // directly, bypassing the setters, which the protected fields allow from the same package.
    int name$$2 = identityMap$$5.reserve();
    medicalDetails$$1 = new org.belneren.mobile99dots.models.MedicalDetails();
    identityMap$$5.put(name$$2, medicalDetails$$1);
    medicalDetails$$1.specimen = parcel$$10.readString();
    medicalDetails$$1.visualAppearance = parcel$$10.readString();
    medicalDetails$$1.dateTested = ((java.util.Date) parcel$$10.readSerializable());
    medicalDetails$$1.dateReported = ((java.util.Date) parcel$$10.readSerializable());
    medicalDetails$$1.labName = parcel$$10.readString();
    medicalDetails$$1.testingFacilityHierarchyId = parcel$$10.readInt();
    medicalDetails$$1.positive = parcel$$10.readInt() == 1;
    medicalDetails$$1.type = parcel$$10.readString();
    medicalDetails$$1.reportedBy = parcel$$10.readString();
    // The finished instance is indexed under the key read from the parcel, so later repeats of
    // that key at 200 resolve to it.
    identityMap$$5.put(identity$$5, medicalDetails$$1);
    return medicalDetails$$1;
  }
}
