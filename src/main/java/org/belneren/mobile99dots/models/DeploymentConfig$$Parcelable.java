/*
 * Lets a DeploymentConfig travel through an Android Parcel, using the same identity scheme as
 * BaseTest$$Parcelable. writeToParcel and CREATOR each start a new IdentityCollection and call the
 * static write or read. Those methods handle the eight fields in one fixed order, so any change to
 * the fields must be made in both. The nullable clientId takes a marker int ahead of its value.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DeploymentConfig$$Parcelable implements Parcelable, ParcelWrapper<DeploymentConfig> {

  private DeploymentConfig deploymentConfig;

  public DeploymentConfig$$Parcelable(DeploymentConfig deploymentConfig) {
    this.deploymentConfig = deploymentConfig;
  }

  @Override
  public DeploymentConfig getParcel() {
    return deploymentConfig;
  }

  public static final Creator<DeploymentConfig$$Parcelable> CREATOR
          = new Creator<DeploymentConfig$$Parcelable>() {
    @Override
    public DeploymentConfig$$Parcelable createFromParcel(Parcel parcel) {
      return new DeploymentConfig$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public DeploymentConfig$$Parcelable[] newArray(int sized) {
      return new DeploymentConfig$$Parcelable[sized];
    }
  };

  /**
   * A known identity that is still reserved means a loop while building, and reading stops with an
   * exception. A known, finished identity returns the stored instance instead of reading fields
   * again.
   */
  public static DeploymentConfig read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (DeploymentConfig) identityMap.get(identity);
    }
    int index = identityMap.reserve();
    DeploymentConfig deploymentConfig = new DeploymentConfig();
    identityMap.put(index, deploymentConfig);
    deploymentConfig.baseUrl = parcel.readString();
    // The marker written by write decides this: -1 means the value was null and no long follows,
    // while a non-negative marker means a long follows. Example: clientId 42 is written as 1 then
    // 42 and read back as 42; null is written as -1 alone and read back as null.
    deploymentConfig.clientId = parcel.readInt() < 0
        ? null : parcel.readLong();
    // Only 1 reads back as true, matching the 1/0 that write emits.
    deploymentConfig.registryEnabled = parcel.readInt() == 1;
    deploymentConfig.countryName = parcel.readString();
    deploymentConfig.videoServerUrl = parcel.readString();
    deploymentConfig.projectName = parcel.readString();
    deploymentConfig.askForHelpUrl = parcel.readString();
    deploymentConfig.DeploymentCode = parcel.readString();
    // Files the finished object under the stream's identity so that later references to the same
    // number resolve to it.
    identityMap.put(identity, deploymentConfig);
    return deploymentConfig;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    write(deploymentConfig, parcel, i, new IdentityCollection());
  }

  public static void write(DeploymentConfig deploymentConfig, Parcel parcel, int i, IdentityCollection identityMap) {
    int identity = identityMap.getKey(deploymentConfig);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(deploymentConfig));
      parcel.writeString(deploymentConfig.baseUrl);
      // The marker int must come before the long, because read inspects the marker to decide
      // whether a long follows.
      if (deploymentConfig.clientId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(deploymentConfig.clientId);
      }
      parcel.writeInt(deploymentConfig.registryEnabled ? 1 : 0);
      parcel.writeString(deploymentConfig.countryName);
      parcel.writeString(deploymentConfig.videoServerUrl);
      parcel.writeString(deploymentConfig.projectName);
      parcel.writeString(deploymentConfig.askForHelpUrl);
      parcel.writeString(deploymentConfig.DeploymentCode);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
