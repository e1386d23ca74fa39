/*
 * Lets a ViewMermDetailsResult travel in an Android Parcel using the Parceler library. write and
 * read handle the same fields in the same order: an identity key, then mermAllocated, success, the
 * nested MermDetails and message. Both thread one IdentityCollection through the nested
 * MermDetails calls. As a result, an instance reached twice is written once and later replaced by
 * its key, and reading it back restores the shared reference.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ViewMermDetailsResult$$Parcelable
    implements Parcelable, ParcelWrapper<org.belneren.mobile99dots.models.ViewMermDetailsResult>
{

  private org.belneren.mobile99dots.models.ViewMermDetailsResult viewMermDetailsResult;

  public ViewMermDetailsResult$$Parcelable(org.belneren.mobile99dots.models.ViewMermDetailsResult result)
  {
    viewMermDetailsResult = result;
  }

  public org.belneren.mobile99dots.models.ViewMermDetailsResult getParcel()
  {
    return viewMermDetailsResult;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(viewMermDetailsResult, parcel, flags, new IdentityCollection());
  }

  public static void write(org.belneren.mobile99dots.models.ViewMermDetailsResult result, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // A key other than -1 means this object was already written in this parcel, so only its key is
    // stored.
    int existingKey = identityMap.getKey(result);
    if (existingKey != -1)
    {
      parcel.writeInt(existingKey);
      return;
    }
    // Booleans are stored as ints, 1 for true and 0 for false; read treats only 1 as true.
    parcel.writeInt(identityMap.put(result));
    parcel.writeInt(result.mermAllocated ? 1 : 0);
    parcel.writeInt(result.success ? 1 : 0);
    MermDetails$$Parcelable.write(result.mermDetails, parcel, flags, identityMap);
    parcel.writeString(result.message);
  }

  public int describeContents()
  {
    return 0;
  }

  public static org.belneren.mobile99dots.models.ViewMermDetailsResult read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (org.belneren.mobile99dots.models.ViewMermDetailsResult)identityMap.get(identity);
    }
    // The reserved slot is filled before nested fields are read. A nested reference that reaches
    // the same key while it is still reserved triggers the loop exception above.
    int reservation = identityMap.reserve();
    org.belneren.mobile99dots.models.ViewMermDetailsResult result = new org.belneren.mobile99dots.models.ViewMermDetailsResult();
    identityMap.put(reservation, result);
    result.mermAllocated = parcel.readInt() == 1;
    result.success = parcel.readInt() == 1;
    result.mermDetails = MermDetails$$Parcelable.read(parcel, identityMap);
    result.message = parcel.readString();
    identityMap.put(identity, result);
    return result;
  }

  static {
    CREATOR = new ViewMermDetailsResultCreator();
  }

  public static final Parcelable.Creator<ViewMermDetailsResult$$Parcelable> CREATOR;


  private static class ViewMermDetailsResultCreator implements Parcelable.Creator<ViewMermDetailsResult$$Parcelable>
  {

        ViewMermDetailsResultCreator() {
            super();
        }

    /**
     * Each top-level read starts with an empty IdentityCollection, so keys are resolved only
     * within one parcel.
     */
    public ViewMermDetailsResult$$Parcelable createFromParcel(Parcel parcel)
    {
      return new ViewMermDetailsResult$$Parcelable(ViewMermDetailsResult$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public ViewMermDetailsResult$$Parcelable[] newArray(int size)
    {
      return new ViewMermDetailsResult$$Parcelable[size];
    }

  }
}
