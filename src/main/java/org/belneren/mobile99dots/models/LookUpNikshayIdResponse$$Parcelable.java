/*
 * Moves a LookUpNikshayIdResponse through an Android Parcel with the Parceler runtime.
 * writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection and then call
 * the static write and read. Those two methods must handle the values in the same order: an
 * identity key, the nested data object via NikshayIdValidationResponse$$Parcelable, success as an
 * int, then message. The identity key lets an instance reached twice within one parcel be written
 * once and restored as one shared object.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LookUpNikshayIdResponse$$Parcelable
    implements Parcelable, ParcelWrapper<org.belneren.mobile99dots.models.LookUpNikshayIdResponse>
{

  private org.belneren.mobile99dots.models.LookUpNikshayIdResponse wrapped;

  public LookUpNikshayIdResponse$$Parcelable(
      org.belneren.mobile99dots.models.LookUpNikshayIdResponse wrapped$$1)
  {
    wrapped = wrapped$$1;
  }

  public static final Parcelable.Creator<LookUpNikshayIdResponse$$Parcelable> CREATOR = new Creator<LookUpNikshayIdResponse$$Parcelable>()
  {


    public LookUpNikshayIdResponse$$Parcelable createFromParcel(Parcel parcel$$5)
    {
      return new LookUpNikshayIdResponse$$Parcelable(read(parcel$$5, new IdentityCollection()));
    }


    public LookUpNikshayIdResponse$$Parcelable[] newArray(int size)
    {
      return new LookUpNikshayIdResponse$$Parcelable[size];
    }
  };

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel$$6, int flags)
  {
    write(wrapped, parcel$$6, flags, new IdentityCollection());
  }

  public static void write(org.belneren.mobile99dots.models.LookUpNikshayIdResponse lookUpNikshayIdResponse$$2, Parcel parcel$$7, int flags, IdentityCollection identityMap$$2)
  {
    // getKey gives -1 for an instance not yet seen in this collection. A seen instance is written
    // as its key alone, with no fields, and read maps that key back to the object it already
    // built.
    int identity$$2 = identityMap$$2.getKey(lookUpNikshayIdResponse$$2);
    if (identity$$2 != -1)
    {
      parcel$$7.writeInt(identity$$2);
    } else
    {
      parcel$$7.writeInt(identityMap$$2.put(lookUpNikshayIdResponse$$2));
      // The nested object goes first and shares identityMap, so references are tracked across both
      // types. Read consumes it at the same point, at 84.
      org.belneren.mobile99dots.models.NikshayIdValidationResponse$$Parcelable.write(lookUpNikshayIdResponse$$2.data, parcel$$7, flags, identityMap$$2);
      // Booleans travel as an int 1 or 0. Read treats only 1 as true.
      parcel$$7.writeInt(lookUpNikshayIdResponse$$2.success ? ((int) (1)) : ((int) (0)));
      parcel$$7.writeString(lookUpNikshayIdResponse$$2.message);
    }
  }

  public org.belneren.mobile99dots.models.LookUpNikshayIdResponse getParcel()
  {
    return wrapped;
  }

  public static org.belneren.mobile99dots.models.LookUpNikshayIdResponse read(Parcel parcel$$8, IdentityCollection identityMap$$3)
  {
    int identity$$3 = parcel$$8.readInt();
    // A key already in the collection returns the instance rebuilt earlier in this parcel. If that
    // key is still reserved, the read throws instead of returning an unfinished object.
    if (identityMap$$3.containsKey(identity$$3))
    {
      if (identityMap$$3.isReserved(identity$$3))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((org.belneren.mobile99dots.models.LookUpNikshayIdResponse) identityMap$$3.get(identity$$3));
    }
    org.belneren.mobile99dots.models.LookUpNikshayIdResponse lookUpNikshayIdResponse$$1;
    // The empty instance is registered under a reserved key before any field is read. It is stored
    // again under the key from the parcel at 87, once all fields are set.
    int name$$0 = identityMap$$3.reserve();
    lookUpNikshayIdResponse$$1 = new org.belneren.mobile99dots.models.LookUpNikshayIdResponse();
    identityMap$$3.put(name$$0, lookUpNikshayIdResponse$$1);
    lookUpNikshayIdResponse$$1.data = org.belneren.mobile99dots.models.NikshayIdValidationResponse$$Parcelable.read(parcel$$8, identityMap$$3);
    lookUpNikshayIdResponse$$1.success = parcel$$8.readInt() == 1;
    lookUpNikshayIdResponse$$1.message = parcel$$8.readString();
    identityMap$$3.put(identity$$3, lookUpNikshayIdResponse$$1);
    return lookUpNikshayIdResponse$$1;
  }
}
