/*
 * Lets a BaseTest travel through an Android Parcel by writing and reading its eleven fields in one
 * fixed order. writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection
 * and hand off to the static write and read. Those two share an identity scheme: an object already
 * written is emitted as its identity number alone, and read returns the instance already stored
 * for that number. read must consume values in exactly the order write emits them, so adding,
 * removing or reordering a field means changing both methods together.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BaseTest$$Parcelable implements Parcelable, ParcelWrapper<BaseTest> {

  private BaseTest baseTest;

  public BaseTest$$Parcelable(BaseTest baseTest) {
    this.baseTest = baseTest;
  }

  @Override
  public BaseTest getParcel() {
    return baseTest;
  }

  public static final Creator<BaseTest$$Parcelable> CREATOR
          = new Creator<BaseTest$$Parcelable>() {
    @Override
    public BaseTest$$Parcelable createFromParcel(Parcel parcel) {
      return new BaseTest$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public BaseTest$$Parcelable[] newArray(int sized) {
      return new BaseTest$$Parcelable[sized];
    }
  };

  /**
   * The first int is the identity that write recorded. A known identity that is still only
   * reserved means this object is being built from inside its own read, so reading stops with an
   * exception. A known, finished identity returns the stored instance, so shared references stay
   * shared.
   */
  public static BaseTest read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (BaseTest) identityMap.get(identity);
    }
    int index = identityMap.reserve();
    BaseTest baseTest = new BaseTest();
    identityMap.put(index, baseTest);
    // Booleans travel as ints: write sends 1 for true and 0 for false, and read treats only 1 as
    // true.
    baseTest.valid = parcel.readInt() == 1;
    baseTest.testingFacilityName = parcel.readString();
    baseTest.specimen = parcel.readString();
    baseTest.visualAppearance = parcel.readString();
    // Dates travel as Serializable, and a null date written by write reads back as null.
    baseTest.dateTested = (Date) parcel.readSerializable();
    baseTest.dateReported = (Date) parcel.readSerializable();
    baseTest.id = parcel.readInt();
    baseTest.testingFacilityHierarchyId = parcel.readInt();
    baseTest.positive = parcel.readInt() == 1;
    baseTest.type = parcel.readString();
    baseTest.reportedBy = parcel.readString();
    identityMap.put(identity, baseTest);
    return baseTest;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    write(baseTest, parcel, i, new IdentityCollection());
  }

  public static void write(BaseTest baseTest, Parcel parcel, int i, IdentityCollection identityMap) {
    // getKey gives -1 for an object not yet in this collection. In that case put assigns a new
    // identity, which is written before the fields; otherwise only the existing identity is
    // written.
    int identity = identityMap.getKey(baseTest);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(baseTest));
      parcel.writeInt(baseTest.valid ? 1 : 0);
      parcel.writeString(baseTest.testingFacilityName);
      parcel.writeString(baseTest.specimen);
      parcel.writeString(baseTest.visualAppearance);
      parcel.writeSerializable(baseTest.dateTested);
      parcel.writeSerializable(baseTest.dateReported);
      parcel.writeInt(baseTest.id);
      parcel.writeInt(baseTest.testingFacilityHierarchyId);
      parcel.writeInt(baseTest.positive ? 1 : 0);
      parcel.writeString(baseTest.type);
      parcel.writeString(baseTest.reportedBy);
    }
  }

  /**
   * No file descriptors are written, so no content flags are reported.
   */
  @Override
  public int describeContents() {
    return 0;
  }

}
