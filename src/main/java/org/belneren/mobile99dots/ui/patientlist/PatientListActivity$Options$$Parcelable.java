/*
 * Writes a PatientListActivity.Options into a Parcel and rebuilds it again with Parceler. write
 * emits an int handle, then, the first time an instance is seen, every field in a fixed order;
 * read consumes the same sequence and calls the all-args constructor. An IdentityCollection, new
 * for each top-level write or CREATOR read, maps handles to instances, so an instance seen a
 * second time is sent as its handle alone. write and read must stay in step field by field,
 * because nothing in the stream marks where one field ends.
 */
package org.belneren.mobile99dots.ui.patientlist;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked", "rawtypes"})
public class PatientListActivity$Options$$Parcelable
    implements Parcelable, ParcelWrapper<org.belneren.mobile99dots.ui.patientlist.PatientListActivity.Options> {

  // The wrapped Options; getParcel hands it back after a round trip.
  private org.belneren.mobile99dots.ui.patientlist.PatientListActivity.Options options;

  public PatientListActivity$Options$$Parcelable(org.belneren.mobile99dots.ui.patientlist.PatientListActivity.Options options) {
    this.options = options;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so there are no special contents to report.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // Each top-level write starts a new identity map, so handles only refer back within this one
    // parcel.
    write(options, parcel, i, new IdentityCollection());
  }

  public static void write(org.belneren.mobile99dots.ui.patientlist.PatientListActivity.Options options, Parcel parcel, int i, IdentityCollection identityCollection) {
    // -1 means this instance has not been written yet in this parcel.
    int handle = identityCollection.getKey(options);
    if (handle != -1) {
      // Already written: only the back-reference handle goes out, with no fields.
      parcel.writeInt(handle);
    } else {
      // The instance is registered before its fields are written, so a reference back to it from
      // inside would become a handle.
      int newHandle = identityCollection.put(options);
      parcel.writeInt(newHandle);
      parcel.writeString(options.name);
      parcel.writeInt(options.showSummary ? 1 : 0);
      // Enums travel as their constant name, and null stays null. Renaming a constant makes
      // Enum.valueOf throw when a parcel holding the old name is read.
      parcel.writeString(options.defaultSortField == null ? null : options.defaultSortField.name());
      parcel.writeInt(options.defaultSortOrder ? 1 : 0);
      parcel.writeInt(options.hideAddPatients ? 1 : 0);
      // -1 marks a null set, while 0 marks an empty one. For example, two extra fields write 2
      // followed by two names.
      if (options.extraFields == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(options.extraFields.size());
        // The order comes from the set's iterator; read puts the names back into a HashSet, so the
        // order is not kept.
        for (org.belneren.mobile99dots.ui.patientlist.PatientListAdapter.Field field : options.extraFields) {
          parcel.writeString(field == null
              ? null
              : field.name());
        }
      }
      if (options.disabledFields == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(options.disabledFields.size());
        for (org.belneren.mobile99dots.ui.patientlist.PatientListAdapter.Field field : options.disabledFields) {
          parcel.writeString(field == null
              ? null
              : field.name());
        }
      }
      // Booleans are written as 1 or 0; read treats only 1 as true.
      parcel.writeInt(options.showCallButton ? 1 : 0);
      parcel.writeInt(options.allowToggleSwitch ? 1 : 0);
      parcel.writeInt(options.showBlankSummary ? 1 : 0);
      parcel.writeInt(options.removePriorityColor ? 1 : 0);
      parcel.writeInt(options.lastDosageTwoDays ? 1 : 0);
      parcel.writeInt(options.lastDosageThreePlusDays ? 1 : 0);
      // This is the last value written and must be the last one read.
      parcel.writeInt(options.lastDosageOneDay ? 1 : 0);
    }
  }

  @Override
  public org.belneren.mobile99dots.ui.patientlist.PatientListActivity.Options getParcel() {
    return options;
  }

  public static final Parcelable.Creator<PatientListActivity$Options$$Parcelable> CREATOR = new Parcelable.Creator<PatientListActivity$Options$$Parcelable>() {
    @Override
    public PatientListActivity$Options$$Parcelable createFromParcel(Parcel parcel) {
      // Unwrapping starts with a new identity map, matching the one write began with.
      return new PatientListActivity$Options$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public PatientListActivity$Options$$Parcelable[] newArray(int size) {
      return new PatientListActivity$Options$$Parcelable[size];
    }
  };

  public static org.belneren.mobile99dots.ui.patientlist.PatientListActivity.Options read(Parcel parcel, IdentityCollection identityCollection) {
    int handle = parcel.readInt();
    // A handle seen before is a back-reference, so the instance built earlier is returned.
    if (identityCollection.containsKey(handle)) {
      // A reserved handle is one whose object is still being built, so returning it would give
      // back an incomplete instance.
      if (identityCollection.isReserved(handle)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (org.belneren.mobile99dots.ui.patientlist.PatientListActivity.Options) identityCollection.get(handle);
    }
    org.belneren.mobile99dots.ui.patientlist.PatientListActivity.Options result = null;
    // The slot is held while the fields are read, so a nested reference to this instance is
    // detected as a loop.
    int reservedHandle = identityCollection.reserve();
    String name = parcel.readString();
    boolean showSummary = parcel.readInt() == 1;
    String defaultSortFieldName;
    defaultSortFieldName = parcel.readString();
    // The name becomes an enum through Enum.valueOf; a null name gives a null field.
    org.belneren.mobile99dots.ui.patientlist.PatientListAdapter.Field defaultSortField = defaultSortFieldName == null
        ? null
        : (defaultSortFieldName == null ? null : Enum.valueOf(org.belneren.mobile99dots.ui.patientlist.PatientListAdapter.Field.class, defaultSortFieldName));
    boolean defaultSortOrder = parcel.readInt() == 1;
    boolean hideAddPatients = parcel.readInt() == 1;
    java.util.Set<org.belneren.mobile99dots.ui.patientlist.PatientListAdapter.Field> extraFields;
    int extraFieldsCount = parcel.readInt();
    // A negative count is the -1 written for a null set.
    if (extraFieldsCount < 0) {
      extraFields = null;
    } else {
      // The count is used as the initial capacity; a count of 0 gives an empty set, not null.
      extraFields = new HashSet<>(extraFieldsCount);
      for (int i = 0; i < extraFieldsCount; i++) {
        String fieldName;
        fieldName = parcel.readString();
        org.belneren.mobile99dots.ui.patientlist.PatientListAdapter.Field extraField = fieldName == null
            ? null
            : (fieldName == null ? null : Enum.valueOf(org.belneren.mobile99dots.ui.patientlist.PatientListAdapter.Field.class, fieldName));
        // Null elements written as null strings are added as null.
        extraFields.add(extraField);
      }
    }
    java.util.Set<org.belneren.mobile99dots.ui.patientlist.PatientListAdapter.Field> disabledFields;
    int disabledFieldsCount = parcel.readInt();
    if (disabledFieldsCount < 0) {
      disabledFields = null;
    } else {
      disabledFields = new HashSet<>(disabledFieldsCount);
      for (int i = 0; i < disabledFieldsCount; i++) {
        String fieldName;
        fieldName = parcel.readString();
        org.belneren.mobile99dots.ui.patientlist.PatientListAdapter.Field disabledField = fieldName == null
            ? null
            : (fieldName == null ? null : Enum.valueOf(org.belneren.mobile99dots.ui.patientlist.PatientListAdapter.Field.class, fieldName));
        disabledFields.add(disabledField);
      }
    }
    boolean showCallButton = parcel.readInt() == 1;
    boolean allowToggleSwitch = parcel.readInt() == 1;
    boolean showBlankSummary = parcel.readInt() == 1;
    boolean removePriorityColor = parcel.readInt() == 1;
    boolean lastDosageTwoDays = parcel.readInt() == 1;
    boolean lastDosageThreePlusDays = parcel.readInt() == 1;
    boolean lastDosageOneDay = parcel.readInt() == 1;
    // The arguments follow the Options field declaration order, which is the order Lombok's
    // all-args constructor takes.
    org.belneren.mobile99dots.ui.patientlist.PatientListActivity.Options options = new org.belneren.mobile99dots.ui.patientlist.PatientListActivity.Options(
        name
        ,
        showSummary
        ,
        defaultSortField
        ,
        defaultSortOrder
        ,
        hideAddPatients
        ,
        extraFields
        ,
        disabledFields
        ,
        showCallButton
        ,
        allowToggleSwitch
        ,
        showBlankSummary
        ,
        removePriorityColor
        ,
        lastDosageTwoDays
        ,
        lastDosageThreePlusDays
        ,
        lastDosageOneDay
    );
    // The reservation is replaced with the finished instance, which ends the loop guard for it.
    identityCollection.put(reservedHandle, options);
    result = options;
    // The instance is also stored under the handle read from the parcel, so later back-references
    // to that handle resolve to it.
    identityCollection.put(handle, result);
    return result;
  }
}
