/*
 * Wraps a UgandaRefillLogDetails so Android can move it through a Parcel, using Parceler's
 * IdentityCollection to track instances. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection, then hand off to the static write and read. write puts an object's fields in
 * the parcel only the first time it sees that object, and later sightings emit just the object's
 * identity number. read must consume values in exactly the order write produced them.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class UgandaRefillLogDetails$$Parcelable
    implements Parcelable, ParcelWrapper<UgandaRefillLogDetails>
{

  private UgandaRefillLogDetails ugandaRefillLogDetails;

  public UgandaRefillLogDetails$$Parcelable(UgandaRefillLogDetails details) {
    ugandaRefillLogDetails = details;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(ugandaRefillLogDetails, parcel, flags, new IdentityCollection());
  }

  /**
   * The first sighting writes its identity followed by six fields; a repeat sighting writes only
   * the identity, which read resolves back to the same instance.
   */
  public static void write(UgandaRefillLogDetails details, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection .getKey(details);
    if (identity != -1) {
      parcel .writeInt(identity);
    } else {
      identity = identityCollection .put(details);
      parcel .writeInt(identity);
      // Field order here must match the reads in read(); swapping two lines would misassign every
      // later value.
      parcel .writeInt(details.patientId);
      parcel .writeString(details.extraData);
      parcel .writeString(details.addedBy);
      parcel .writeSerializable(details.addedOn);
      parcel .writeString(details.remarks);
      parcel .writeInt(details.initiationHierarchy);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public UgandaRefillLogDetails getParcel() {
    return ugandaRefillLogDetails;
  }

  public static final Creator<UgandaRefillLogDetails$$Parcelable> CREATOR = new Creator<UgandaRefillLogDetails$$Parcelable>() {


    @Override
    public UgandaRefillLogDetails$$Parcelable createFromParcel(Parcel parcel) {
      return new UgandaRefillLogDetails$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public UgandaRefillLogDetails$$Parcelable[] newArray(int size) {
      return new UgandaRefillLogDetails$$Parcelable[size];
    }
  }
  ;

  public static UgandaRefillLogDetails read(Parcel parcel, IdentityCollection identityCollection) {
    // If this identity is already known, the parcel holds only a back-reference to an object that
    // was read earlier.
    int identity = parcel .readInt();
    if (identityCollection .containsKey(identity)) {
      // A reserved but unfilled slot means the object is referenced while it is still being built,
      // so reading cannot go on.
      if (identityCollection .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((UgandaRefillLogDetails) identityCollection .get(identity));
    }
    // Reserve a slot before reading fields so that any nested reference during construction is
    // seen as a loop.
    int realIdentity = identityCollection .reserve();
    UgandaRefillLogDetails details = new UgandaRefillLogDetails();
    identityCollection .put(realIdentity, details);
    details.patientId = parcel .readInt();
    details.extraData = parcel .readString();
    details.addedBy = parcel .readString();
    // readSerializable returns whatever writeSerializable stored, so a null addedOn comes back as
    // null.
    details.addedOn = ((Date) parcel .readSerializable());
    details.remarks = parcel .readString();
    details.initiationHierarchy = parcel .readInt();
    // Registering under the identity from the parcel lets later back-references in the same parcel
    // return this instance.
    identityCollection .put(identity, details);
    return details;
  }
}
