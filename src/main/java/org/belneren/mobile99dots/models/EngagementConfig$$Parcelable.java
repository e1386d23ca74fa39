/*
 * Wraps an EngagementConfig so it can travel through an Android Parcel, writing ivrLanguage, then
 * ivrTimeOfDay, then ivrActive as an int. An IdentityCollection records the instances already
 * handled, so a repeated reference is written as its identity key alone and read back as the same
 * object. write and read must stay in lockstep: a field added to one needs the same position in
 * the other, or every later value is read into the wrong field.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagementConfig$$Parcelable implements Parcelable, ParcelWrapper<EngagementConfig> {

  private EngagementConfig engagementConfig$$0;

  public EngagementConfig$$Parcelable(EngagementConfig engagementConfig$$2) {
    engagementConfig$$0 = engagementConfig$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write starts a fresh IdentityCollection, so identity keys only match within a
    // single parcel.
    write(engagementConfig$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(EngagementConfig engagementConfig$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // getKey returns -1 for an object not yet written; any other value means it appeared earlier
    // in this parcel, so only its key is emitted.
    int identity$$0 = identityMap$$0.getKey(engagementConfig$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(engagementConfig$$1));
      parcel$$1.writeString(engagementConfig$$1.ivrLanguage);
      parcel$$1.writeString(engagementConfig$$1.ivrTimeOfDay);
      parcel$$1.writeInt(engagementConfig$$1.ivrActive ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public EngagementConfig getParcel() {
    return engagementConfig$$0;
  }

  public static final Parcelable.Creator<EngagementConfig$$Parcelable> CREATOR = new Parcelable.Creator<EngagementConfig$$Parcelable>() {
    @Override
    public EngagementConfig$$Parcelable createFromParcel(Parcel parcel$$1) {
      // Reading also uses a fresh IdentityCollection, which mirrors the one used in writeToParcel.
      return new EngagementConfig$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    @Override
    public EngagementConfig$$Parcelable[] newArray(int size) {
      return new EngagementConfig$$Parcelable[size];
    }
  };

  public static EngagementConfig read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (EngagementConfig) identityMap$$1.get(identity$$1);
    }
    EngagementConfig engagementConfig$$3 = new EngagementConfig();
    // The new instance is stored under a reserved key before its fields are read, and then again
    // under the identity taken from the parcel, so later references to that identity return this
    // same object.
    int key$$0 = identityMap$$1.reserve();
    identityMap$$1.put(key$$0, engagementConfig$$3);
    engagementConfig$$3.ivrLanguage = parcel$$2.readString();
    engagementConfig$$3.ivrTimeOfDay = parcel$$2.readString();
    // Booleans travel as 1 or 0, and any value other than 1 reads back as false.
    engagementConfig$$3.ivrActive = parcel$$2.readInt() == 1;
    identityMap$$1.put(identity$$1, engagementConfig$$3);
    return engagementConfig$$3;
  }
}
