/*
 * Converts a PatientFilters object to and from an Android Parcel for Parceler. writeToParcel and
 * the CREATOR each start a fresh IdentityCollection and hand off to the static write and read.
 * These walk the fields in one fixed order: write emits an identity key and then every field, and
 * read consumes the key, builds a new PatientFilters and sets each field back. Private fields are
 * reached by name through InjectionUtil, while stage, orderBy, isTaskList, sortByDescending and
 * currentPage are public and used directly. Field order, names and encoding must change in write
 * and read together.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Holds one PatientFilters instance so it can travel as a Parcelable; getParcel hands the same
 * instance back.
 */
public class PatientFilters$$Parcelable
    implements Parcelable, ParcelWrapper<org.belneren.mobile99dots.models.PatientFilters>
{

  /**
   * Set once by the constructor, serialized by writeToParcel and returned unchanged by getParcel.
   */
  private org.belneren.mobile99dots.models.PatientFilters patientFilters$$0;

  /**
   * Stores the object without copying it, so later changes to it are seen by writeToParcel and
   * getParcel.
   */
  public PatientFilters$$Parcelable(org.belneren.mobile99dots.models.PatientFilters patientFilters$$2) {
    patientFilters$$0 = patientFilters$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new IdentityCollection per top-level write means keys are numbered only within this one
    // parcel, matching the fresh collection the CREATOR uses on read.
    write(patientFilters$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Writes the object as an int key followed by its fields. A nullable Boolean becomes -1 for
   * null, or 1 followed by 1 or 0. A nullable Integer becomes -1, or 1 followed by the value.
   * Strings use writeString, which carries null itself. The types list becomes -1, or its size
   * followed by each element, and stage is written by its constant name. Example: followUpDone =
   * false writes 1, 0, and numberOfConsecutiveMissedDoses = null writes just -1.
   */
  public static void write(org.belneren.mobile99dots.models.PatientFilters patientFilters$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
    // getKey returns -1 when this object has not yet been written in this pass.
    int int$$0 = identityCollection$$0.getKey(patientFilters$$1);
    // An object already written is sent as its key alone, and read returns the instance it built
    // for that key instead of reading fields.
    if (int$$0 != -1) {
      parcel$$1.writeInt(int$$0);
    } else {
      // put registers the object and returns its new key, which is written before the fields so
      // read can register the rebuilt instance under the same key.
      parcel$$1.writeInt(identityCollection$$0.put(patientFilters$$1));
      // The null check and the value each fetch the field by reflection, and the string must match
      // the declared field name in PatientFilters exactly, since the lookup is by name.
      if ((java.lang.Boolean) InjectionUtil.getField((java.lang.Class<java.lang.Boolean>) Boolean.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "invalidNikshayID") == null) {
        // -1 marks null; read sees the negative flag and reads no value int after it.
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        // The second int is 1 for true and 0 for false; read treats only 1 as true.
        parcel$$1.writeInt(((java.lang.Boolean) InjectionUtil.getField((java.lang.Class<java.lang.Boolean>) Boolean.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "invalidNikshayID")) ? 1 : 0);
      }
      if ((java.lang.Boolean) InjectionUtil.getField((java.lang.Class<java.lang.Boolean>) Boolean.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "mermDeviceBatteryLow") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(((java.lang.Boolean) InjectionUtil.getField((java.lang.Class<java.lang.Boolean>) Boolean.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "mermDeviceBatteryLow")) ? 1 : 0);
      }
      if ((java.lang.Boolean) InjectionUtil.getField((java.lang.Class<java.lang.Boolean>) Boolean.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "endDatePassed") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(((java.lang.Boolean) InjectionUtil.getField((java.lang.Class<java.lang.Boolean>) Boolean.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "endDatePassed")) ? 1 : 0);
      }
      if ((java.lang.Boolean) InjectionUtil.getField((java.lang.Class<java.lang.Boolean>) Boolean.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "followUpDone") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(((java.lang.Boolean) InjectionUtil.getField((java.lang.Class<java.lang.Boolean>) Boolean.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "followUpDone")) ? 1 : 0);
      }
      // writeString stores a null String directly, so String fields need no separate flag int.
      parcel$$1.writeString(((java.lang.String) InjectionUtil.getField((java.lang.Class<java.lang.String>) String.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "adherenceRange")));
      if ((java.lang.Boolean) InjectionUtil.getField((java.lang.Class<java.lang.Boolean>) Boolean.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "useInitiation") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(((java.lang.Boolean) InjectionUtil.getField((java.lang.Class<java.lang.Boolean>) Boolean.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "useInitiation")) ? 1 : 0);
      }
      // orderBy is public, so it is read directly rather than by reflection; its place between
      // useInitiation and dateEnd must mirror read.
      parcel$$1.writeString(patientFilters$$1.orderBy);
      parcel$$1.writeString(((java.lang.String) InjectionUtil.getField((java.lang.Class<java.lang.String>) String.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "dateEnd")));
      parcel$$1.writeString(((java.lang.String) InjectionUtil.getField((java.lang.Class<java.lang.String>) String.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "monitoringMethod")));
      // isTaskList is public and unboxed directly, using the same -1 or 1-then-value scheme as the
      // reflected Boolean fields.
      if (patientFilters$$1.isTaskList == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(patientFilters$$1.isTaskList ? 1 : 0);
      }
      parcel$$1.writeString(((java.lang.String) InjectionUtil.getField((java.lang.Class<java.lang.String>) String.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "caseTypes")));
      parcel$$1.writeString(((java.lang.String) InjectionUtil.getField((java.lang.Class<java.lang.String>) String.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "lastIvrStatusList")));
      parcel$$1.writeString(((java.lang.String) InjectionUtil.getField((java.lang.Class<java.lang.String>) String.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "dateType")));
      // For Integer fields the presence flag is separate from the value, so a negative value such
      // as -3 survives the round trip as 1, -3; only the flag decides null.
      if ((java.lang.Integer) InjectionUtil.getField((java.lang.Class<java.lang.Integer>) Integer.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "numberOfConsecutiveMissedDoses") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(((java.lang.Integer) InjectionUtil.getField((java.lang.Class<java.lang.Integer>) Integer.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "numberOfConsecutiveMissedDoses")));
      }
      if ((java.lang.Boolean) InjectionUtil.getField((java.lang.Class<java.lang.Boolean>) Boolean.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "foregoBenefits") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(((java.lang.Boolean) InjectionUtil.getField((java.lang.Class<java.lang.Boolean>) Boolean.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "foregoBenefits")) ? 1 : 0);
      }
      parcel$$1.writeString(((java.lang.String) InjectionUtil.getField((java.lang.Class<java.lang.String>) String.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "dateStart")));
      if (patientFilters$$1.sortByDescending == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(patientFilters$$1.sortByDescending ? 1 : 0);
      }
      if ((java.lang.Boolean) InjectionUtil.getField((java.lang.Class<java.lang.Boolean>) Boolean.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "adherenceTechPresent") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(((java.lang.Boolean) InjectionUtil.getField((java.lang.Class<java.lang.Boolean>) Boolean.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "adherenceTechPresent")) ? 1 : 0);
      }
      if ((java.lang.Boolean) InjectionUtil.getField((java.lang.Class<java.lang.Boolean>) Boolean.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "enablePagination") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(((java.lang.Boolean) InjectionUtil.getField((java.lang.Class<java.lang.Boolean>) Boolean.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "enablePagination")) ? 1 : 0);
      }
      // A null list is written as -1, while an empty list is written as size 0 with no elements,
      // so read can restore the two cases differently.
      if (((java.util.List<java.lang.String>) InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<java.lang.String>>(), (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "types")) == null) {
        parcel$$1.writeInt(-1);
      } else {
        // The size comes before the elements so read knows how many strings to consume; the list
        // ["A", "B"] writes 2, "A", "B".
        parcel$$1.writeInt(((java.util.List<java.lang.String>) InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<java.lang.String>>(), (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "types")).size());
        for (java.lang.String string$$1 : ((java.util.List<java.lang.String>) InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<java.lang.String>>(), (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "types"))) {
          parcel$$1.writeString(string$$1);
        }
      }
      if ((java.lang.Boolean) InjectionUtil.getField((java.lang.Class<java.lang.Boolean>) Boolean.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "bankDetailsEmpty") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(((java.lang.Boolean) InjectionUtil.getField((java.lang.Class<java.lang.Boolean>) Boolean.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "bankDetailsEmpty")) ? 1 : 0);
      }
      parcel$$1.writeString(((java.lang.String) InjectionUtil.getField((java.lang.Class<java.lang.String>) String.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "facilityType")));
      if ((java.lang.Integer) InjectionUtil.getField((java.lang.Class<java.lang.Integer>) Integer.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "numberOfConsecutiveMissedDosesMax") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(((java.lang.Integer) InjectionUtil.getField((java.lang.Class<java.lang.Integer>) Integer.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "numberOfConsecutiveMissedDosesMax")));
      }
      parcel$$1.writeString(((java.lang.String) InjectionUtil.getField((java.lang.Class<java.lang.String>) String.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "benefitsStatus")));
      if ((java.lang.Integer) InjectionUtil.getField((java.lang.Class<java.lang.Integer>) Integer.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "directResidenceId") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(((java.lang.Integer) InjectionUtil.getField((java.lang.Class<java.lang.Integer>) Integer.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "directResidenceId")));
      }
      if ((java.lang.Integer) InjectionUtil.getField((java.lang.Class<java.lang.Integer>) Integer.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "minDaysSinceTreatmentStart") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(((java.lang.Integer) InjectionUtil.getField((java.lang.Class<java.lang.Integer>) Integer.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "minDaysSinceTreatmentStart")));
      }
      if ((java.lang.Integer) InjectionUtil.getField((java.lang.Class<java.lang.Integer>) Integer.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "maxDaysSinceTreatmentStart") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(((java.lang.Integer) InjectionUtil.getField((java.lang.Class<java.lang.Integer>) Integer.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "maxDaysSinceTreatmentStart")));
      }
      // The enum travels by its constant name; read maps it back with Enum.valueOf, which throws
      // IllegalArgumentException for a name with no matching Patient.Stage constant.
      parcel$$1.writeString(patientFilters$$1.stage == null ? null : patientFilters$$1.stage.name());
      parcel$$1.writeString(((java.lang.String) InjectionUtil.getField((java.lang.Class<java.lang.String>) String.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "scheduleType")));
      if ((java.lang.Integer) InjectionUtil.getField((java.lang.Class<java.lang.Integer>) Integer.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "positiveDosingDays") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(((java.lang.Integer) InjectionUtil.getField((java.lang.Class<java.lang.Integer>) Integer.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "positiveDosingDays")));
      }
      if ((java.lang.Integer) InjectionUtil.getField((java.lang.Class<java.lang.Integer>) Integer.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "numberOfConsecutiveMissedDosesMin") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(((java.lang.Integer) InjectionUtil.getField((java.lang.Class<java.lang.Integer>) Integer.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "numberOfConsecutiveMissedDosesMin")));
      }
      if ((java.lang.Integer) InjectionUtil.getField((java.lang.Class<java.lang.Integer>) Integer.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "underHierarchyId") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(((java.lang.Integer) InjectionUtil.getField((java.lang.Class<java.lang.Integer>) Integer.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "underHierarchyId")));
      }
      parcel$$1.writeString(((java.lang.String) InjectionUtil.getField((java.lang.Class<java.lang.String>) String.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "onTreatment")));
      parcel$$1.writeString(((java.lang.String) InjectionUtil.getField((java.lang.Class<java.lang.String>) String.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "attentionRequired")));
      // currentPage is public and unboxed straight into writeInt once the null check has passed.
      if (patientFilters$$1.currentPage == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(patientFilters$$1.currentPage);
      }
      if ((java.lang.Integer) InjectionUtil.getField((java.lang.Class<java.lang.Integer>) Integer.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "initiationId") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(((java.lang.Integer) InjectionUtil.getField((java.lang.Class<java.lang.Integer>) Integer.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "initiationId")));
      }
      if ((java.lang.Boolean) InjectionUtil.getField((java.lang.Class<java.lang.Boolean>) Boolean.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "didntCallYesterday") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(((java.lang.Boolean) InjectionUtil.getField((java.lang.Class<java.lang.Boolean>) Boolean.class, (java.lang.Class<?>) PatientFilters.class, patientFilters$$1, "didntCallYesterday")) ? 1 : 0);
      }
    }
  }

  /**
   * Returns 0 because the parcel holds no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Android looks up this static CREATOR field to rebuild the wrapper; createFromParcel reads with
   * a fresh IdentityCollection, mirroring writeToParcel.
   */
  public static final Parcelable.Creator<PatientFilters$$Parcelable> CREATOR = new Parcelable.Creator<PatientFilters$$Parcelable>() {
    @Override
    public PatientFilters$$Parcelable createFromParcel(Parcel parcel$$2) {
      // Reads the filters and wraps them again, so callers unwrap them with getParcel.
      return new PatientFilters$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    // Only allocates an array of the given size with null entries.
    @Override
    public PatientFilters$$Parcelable[] newArray(int size) {
      return new PatientFilters$$Parcelable[size];
    }
  };

  /**
   * Rebuilds a PatientFilters by consuming ints and strings in exactly the order write produced
   * them. Reading any field out of order shifts every later field onto the wrong values.
   */
  public static org.belneren.mobile99dots.models.PatientFilters read(Parcel parcel$$3, IdentityCollection identityCollection$$1) {
    // The first int is the identity key that write emitted for this object.
    int int$$1 = parcel$$3.readInt();
    // A known key means this object was already met earlier in the same parcel.
    if (identityCollection$$1.containsKey(int$$1)) {
      // A reserved key belongs to an object that is still being read further up the call stack, so
      // the read stops with ParcelerRuntimeException rather than return it half built.
      if (identityCollection$$1.isReserved(int$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // Returns the instance already built for this key, so a reference shared in the source comes
      // back as one shared object.
      return (org.belneren.mobile99dots.models.PatientFilters) identityCollection$$1.get(int$$1);
    }
    // Reserves an entry before any field is read, which marks this object as under construction
    // for the isReserved check above.
    int reservation$$0 = identityCollection$$1.reserve();
    // Needs the no-arg constructor of PatientFilters. Its initializers (an empty types list,
    // currentPage 1, and isTaskList, sortByDescending and enablePagination true) are all
    // overwritten below, nulls included.
    org.belneren.mobile99dots.models.PatientFilters patientFilters$$3 = new org.belneren.mobile99dots.models.PatientFilters();
    identityCollection$$1.put(reservation$$0, patientFilters$$3);
    // The ternary reads the flag int first and reads the value int only when the flag is not
    // negative. The ints 1, 1 give TRUE, the ints 1, 0 give FALSE, and -1 gives null while
    // consuming a single int.
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "invalidNikshayID", ((parcel$$3.readInt() < 0) ? null : ((parcel$$3.readInt() == 1) ? Boolean.TRUE : Boolean.FALSE)));
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "mermDeviceBatteryLow", ((parcel$$3.readInt() < 0) ? null : ((parcel$$3.readInt() == 1) ? Boolean.TRUE : Boolean.FALSE)));
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "endDatePassed", ((parcel$$3.readInt() < 0) ? null : ((parcel$$3.readInt() == 1) ? Boolean.TRUE : Boolean.FALSE)));
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "followUpDone", ((parcel$$3.readInt() < 0) ? null : ((parcel$$3.readInt() == 1) ? Boolean.TRUE : Boolean.FALSE)));
    // readString returns the string or null as written, so no flag is needed.
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "adherenceRange", parcel$$3.readString());
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "useInitiation", ((parcel$$3.readInt() < 0) ? null : ((parcel$$3.readInt() == 1) ? Boolean.TRUE : Boolean.FALSE)));
    // orderBy is public and assigned directly at the same position write used for it.
    patientFilters$$3.orderBy = parcel$$3.readString();
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "dateEnd", parcel$$3.readString());
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "monitoringMethod", parcel$$3.readString());
    // isTaskList and sortByDescending are public and assigned directly, decoded by the same
    // flag-then-value rule as the reflected Boolean fields.
    patientFilters$$3.isTaskList = ((parcel$$3.readInt() < 0) ? null : ((parcel$$3.readInt() == 1) ? Boolean.TRUE : Boolean.FALSE));
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "caseTypes", parcel$$3.readString());
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "lastIvrStatusList", parcel$$3.readString());
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "dateType", parcel$$3.readString());
    // For Integer fields, a flag of -1 gives null; otherwise the next int is the value, which is
    // boxed for setField.
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "numberOfConsecutiveMissedDoses", ((parcel$$3.readInt() < 0) ? null : parcel$$3.readInt()));
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "foregoBenefits", ((parcel$$3.readInt() < 0) ? null : ((parcel$$3.readInt() == 1) ? Boolean.TRUE : Boolean.FALSE)));
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "dateStart", parcel$$3.readString());
    patientFilters$$3.sortByDescending = ((parcel$$3.readInt() < 0) ? null : ((parcel$$3.readInt() == 1) ? Boolean.TRUE : Boolean.FALSE));
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "adherenceTechPresent", ((parcel$$3.readInt() < 0) ? null : ((parcel$$3.readInt() == 1) ? Boolean.TRUE : Boolean.FALSE)));
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "enablePagination", ((parcel$$3.readInt() < 0) ? null : ((parcel$$3.readInt() == 1) ? Boolean.TRUE : Boolean.FALSE)));
    java.util.ArrayList<java.lang.String> arraylist$$1;
    // The list length, or -1 for a null list.
    int int$$2 = parcel$$3.readInt();
    if (int$$2 < 0) {
      arraylist$$1 = null;
    } else {
      // Presizes the list to the written count; the restored list is an ArrayList whatever List
      // type was written.
      arraylist$$1 = new java.util.ArrayList<java.lang.String>(int$$2);
      for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
        java.lang.String string$$3;
        string$$3 = parcel$$3.readString();
        arraylist$$1.add(string$$3);
      }
    }
    // setField stores the new list by name into the private types field.
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "types", arraylist$$1);
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "bankDetailsEmpty", ((parcel$$3.readInt() < 0) ? null : ((parcel$$3.readInt() == 1) ? Boolean.TRUE : Boolean.FALSE)));
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "facilityType", parcel$$3.readString());
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "numberOfConsecutiveMissedDosesMax", ((parcel$$3.readInt() < 0) ? null : parcel$$3.readInt()));
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "benefitsStatus", parcel$$3.readString());
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "directResidenceId", ((parcel$$3.readInt() < 0) ? null : parcel$$3.readInt()));
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "minDaysSinceTreatmentStart", ((parcel$$3.readInt() < 0) ? null : parcel$$3.readInt()));
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "maxDaysSinceTreatmentStart", ((parcel$$3.readInt() < 0) ? null : parcel$$3.readInt()));
    java.lang.String string$$5;
    string$$5 = parcel$$3.readString();
    // A null name restores null, and a non-null name must match a Patient.Stage constant or
    // Enum.valueOf throws.
    patientFilters$$3.stage = ((string$$5 == null) ? null : (org.belneren.mobile99dots.models.Patient.Stage) Enum.valueOf(org.belneren.mobile99dots.models.Patient.Stage.class, string$$5));
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "scheduleType", parcel$$3.readString());
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "positiveDosingDays", ((parcel$$3.readInt() < 0) ? null : parcel$$3.readInt()));
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "numberOfConsecutiveMissedDosesMin", ((parcel$$3.readInt() < 0) ? null : parcel$$3.readInt()));
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "underHierarchyId", ((parcel$$3.readInt() < 0) ? null : parcel$$3.readInt()));
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "onTreatment", parcel$$3.readString());
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "attentionRequired", parcel$$3.readString());
    // currentPage is public and set directly; a null flag leaves it null, overriding the
    // initializer value of 1.
    patientFilters$$3.currentPage = ((parcel$$3.readInt() < 0) ? null : parcel$$3.readInt());
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "initiationId", ((parcel$$3.readInt() < 0) ? null : parcel$$3.readInt()));
    InjectionUtil.setField((java.lang.Class<?>) PatientFilters.class, patientFilters$$3, "didntCallYesterday", ((parcel$$3.readInt() < 0) ? null : ((parcel$$3.readInt() == 1) ? Boolean.TRUE : Boolean.FALSE)));
    // Records the finished object under the key read at the start, so later references to that key
    // in the same parcel return this instance.
    identityCollection$$1.put(int$$1, patientFilters$$3);
    return patientFilters$$3;
  }

  /**
   * Returns the wrapped instance as stored, without copying it.
   */
  @Override
  public org.belneren.mobile99dots.models.PatientFilters getParcel() {
    return patientFilters$$0;
  }

}
