/*
 * Serializes an AddEditTestResult into an Android Parcel and rebuilds it from one, using
 * Parceler's identity tracking. write emits an identity key and then, the first time an instance
 * is seen, every field in a fixed order. read consumes the stream in exactly that order, so the
 * two methods must always change together. A shared IdentityCollection lets a repeated instance be
 * written once and afterwards referenced only by its key, and this also applies to the nested
 * Hierarchy.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AddEditTestResult$$Parcelable implements Parcelable, ParcelWrapper<org.belneren.mobile99dots.models.AddEditTestResult> {

/**
 * Android calls createFromParcel when unpacking, and every call starts from an empty
 * IdentityCollection, so keys resolve only within the one parcel being read.
 */
public static final org.belneren.mobile99dots.models.AddEditTestResult$$Parcelable.Creator<org.belneren.mobile99dots.models.AddEditTestResult$$Parcelable> CREATOR = new Creator<org.belneren.mobile99dots.models.AddEditTestResult$$Parcelable>() {
@Override
public org.belneren.mobile99dots.models.AddEditTestResult$$Parcelable createFromParcel(Parcel source) {
Parcel parcel = source;
return new AddEditTestResult$$Parcelable(read(parcel, new IdentityCollection()));
}

@Override
public org.belneren.mobile99dots.models.AddEditTestResult$$Parcelable[] newArray(int size) {
return new org.belneren.mobile99dots.models.AddEditTestResult$$Parcelable[size];
}
};
private org.belneren.mobile99dots.models.AddEditTestResult addEditTestResult;

public AddEditTestResult$$Parcelable(org.belneren.mobile99dots.models.AddEditTestResult result) {
super();
this.addEditTestResult = result;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
write(this.addEditTestResult, parcel, flags, new IdentityCollection());
}

public static void write(org.belneren.mobile99dots.models.AddEditTestResult result, Parcel parcel, int flags, IdentityCollection identityMap) {
// If this exact instance was already written through the same map, only its existing key goes out
// and no fields follow; read then finds that key already present and returns the stored object.
int identity = identityMap.getKey(result);
if (identity != -1) {
parcel.writeInt(identity);
} else {
// On the first occurrence, put registers the instance and returns a new key, which is written
// ahead of the fields.
parcel.writeInt(identityMap.put(result));
parcel.writeString(((String) result.reason));
// Nullable Boolean and Integer fields use a marker int: -1 for null with nothing after it,
// otherwise 1 followed by the value. For example, positive = true writes 1, 1, while positive =
// null writes -1 alone.
if (((Boolean) result.previousATT) == null) {
parcel.writeInt(-1);
} else {
parcel.writeInt(1);
parcel.writeInt(((Boolean) result.previousATT).booleanValue() ? 1 : 0);
}
parcel.writeString((String) result.predominantSymptom);
parcel.writeString(((String) result.testData));
parcel.writeString((String) result.predominantSymptomDuration);
parcel.writeInt((int) result.patientId);
parcel.writeSerializable((java.io.Serializable) result.dateTested);
if (((Boolean) result.positive) == null) {
parcel.writeInt(-1);
} else {
parcel.writeInt(1);
parcel.writeInt(((Boolean) result.positive).booleanValue() ? 1 : 0);
}
parcel.writeString((String) result.type);
parcel.writeString(((String) result.visualAppearanceSputum));
parcel.writeString(((String) result.reportedBy));
// The nested Hierarchy is written inline with the same identityMap, so a Hierarchy already seen in
// this parcel is written as a key only.
org.belneren.mobile99dots.models.Hierarchy$$Parcelable.write((org.belneren.mobile99dots.models.Hierarchy) result.testingFacilityHierarchyObject, parcel, flags, identityMap);
if (((Boolean) result.valid) == null) {
parcel.writeInt(-1);
} else {
parcel.writeInt(1);
parcel.writeInt(((Boolean) result.valid).booleanValue() ? 1 : 0);
}
parcel.writeString((String) result.subReason);
parcel.writeString((String) result.hCPVisited);
parcel.writeString((String) result.testingFacilityName);
parcel.writeString((String) result.stage);
parcel.writeString(((String) result.specimen));
if (((Integer) result.testingFacility) == null) {
parcel.writeInt(-1);
} else {
parcel.writeInt(1);
parcel.writeInt(((Integer) result.testingFacility).intValue());
}
parcel.writeSerializable((java.io.Serializable) result.dateReported);
parcel.writeInt((int) result.id);
if (((Integer) result.testingFacilityHierarchyId) == null) {
parcel.writeInt(-1);
} else {
parcel.writeInt(1);
parcel.writeInt(((Integer) result.testingFacilityHierarchyId).intValue());
}
parcel.writeSerializable((java.io.Serializable) result.dateSpecimenCollected);
parcel.writeString((String) result.status);
}
}

@Override
public int describeContents() {
return 0;
}

@Override
public org.belneren.mobile99dots.models.AddEditTestResult getParcel() {
return this.addEditTestResult;
}

public static org.belneren.mobile99dots.models.AddEditTestResult read(Parcel parcel, IdentityCollection identityMap) {
AddEditTestResult result;
int identity = parcel.readInt();
// A key already in the map either belongs to an instance read earlier, which is returned as is, or
// is still reserved, meaning the reader has looped back into an object under construction and must
// stop.
if (identityMap.containsKey(identity)) {
if (identityMap.isReserved(identity)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
return (AddEditTestResult) identityMap.get(identity);
}
// The new instance is placed in a reserved slot before any of its fields are read.
int key = identityMap.reserve();
result = new AddEditTestResult();
identityMap.put(key, result);
result.reason = parcel.readString();
// a negative marker means the boxed value was written as null
int previousATTMarker = parcel.readInt();
result.previousATT = previousATTMarker < 0 ? null : parcel.readInt() == 1;
result.predominantSymptom = parcel.readString();
result.testData = parcel.readString();
result.predominantSymptomDuration = parcel.readString();
// patientId and id are primitives, so unlike the boxed fields they carry no null marker.
result.patientId = parcel.readInt();
result.dateTested = (java.util.Date) parcel.readSerializable();
int positiveMarker = parcel.readInt();
result.positive = positiveMarker < 0 ? null : parcel.readInt() == 1;
result.type = parcel.readString();
result.visualAppearanceSputum = parcel.readString();
result.reportedBy = parcel.readString();
// This read must sit between reportedBy and the valid marker, matching where write placed the
// Hierarchy.
result.testingFacilityHierarchyObject = org.belneren.mobile99dots.models.Hierarchy$$Parcelable.read(parcel, identityMap);
int validMarker = parcel.readInt();
result.valid = validMarker < 0 ? null : parcel.readInt() == 1;
result.subReason = parcel.readString();
result.hCPVisited = parcel.readString();
result.testingFacilityName = parcel.readString();
result.stage = parcel.readString();
result.specimen = parcel.readString();
int testingFacilityMarker = parcel.readInt();
result.testingFacility = testingFacilityMarker < 0 ? null : parcel.readInt();
result.dateReported = (java.util.Date) parcel.readSerializable();
result.id = parcel.readInt();
int testingFacilityHierarchyIdMarker = parcel.readInt();
result.testingFacilityHierarchyId = testingFacilityHierarchyIdMarker < 0 ? null : parcel.readInt();
result.dateSpecimenCollected = (java.util.Date) parcel.readSerializable();
result.status = parcel.readString();
// Records the finished instance under the key read at the start, so later references to that key
// in this parcel return the same object.
identityMap.put(identity, result);
return result;
}
}
