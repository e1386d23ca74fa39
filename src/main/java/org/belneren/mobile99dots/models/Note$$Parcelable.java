/*
 * Parcels a Note and rebuilds it. Note keeps its fields private, so both directions reach them
 * through InjectionUtil.getField and setField, which look each field up by its name string.
 * Renaming a field in Note without updating those strings breaks this class. The nullable Long id
 * uses a marker int, and the Date timestamp goes through Java serialization. writeToParcel and
 * CREATOR each start a new IdentityCollection, and the static write and read must keep the same
 * field order.
 */
package org.belneren.mobile99dots.models;

public class Note$$Parcelable
        implements android.os.Parcelable, org.parceler.ParcelWrapper<org.belneren.mobile99dots.models.Note> {

    /**
     * The wrapped Note, returned unchanged by getParcel.
     */
    private org.belneren.mobile99dots.models.Note note$$0;

    public Note$$Parcelable(org.belneren.mobile99dots.models.Note note$$2) {
        note$$0 = note$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(note$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    /**
     * The identity key comes first. An already written Note emits only its key. A new one is
     * registered with put, and the returned key precedes its fields.
     */
    public static void write(org.belneren.mobile99dots.models.Note note$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(note$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(note$$1));
            // The quoted name must match a declared field of Note exactly.
            parcel$$1.writeString((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, org.belneren.mobile99dots.models.Note.class, note$$1, "subCategory"));
            parcel$$1.writeString((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, org.belneren.mobile99dots.models.Note.class, note$$1, "actionTaken"));
            parcel$$1.writeString((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, org.belneren.mobile99dots.models.Note.class, note$$1, "comments"));
            parcel$$1.writeString((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, org.belneren.mobile99dots.models.Note.class, note$$1, "userDescription"));
            // int fields come back boxed as Integer and are unboxed when passed to writeInt.
            parcel$$1.writeInt((java.lang.Integer) org.parceler.InjectionUtil.getField(int.class, org.belneren.mobile99dots.models.Note.class, note$$1, "patientId"));
            // id may be null. Null is written as -1 alone, and a value is written as 1 followed by
            // the long. Example: id 42 writes 1 then 42, while a null id writes only -1.
            if (org.parceler.InjectionUtil.getField(java.lang.Long.class, org.belneren.mobile99dots.models.Note.class, note$$1, "id") == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong((java.lang.Long) org.parceler.InjectionUtil.getField(java.lang.Long.class, org.belneren.mobile99dots.models.Note.class, note$$1, "id"));
            }
            parcel$$1.writeString((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, org.belneren.mobile99dots.models.Note.class, note$$1, "category"));
            parcel$$1.writeInt((java.lang.Integer) org.parceler.InjectionUtil.getField(int.class, org.belneren.mobile99dots.models.Note.class, note$$1, "userId"));
            // writeSerializable stores the Date, null included, and read recovers it with
            // readSerializable and a cast.
            parcel$$1.writeSerializable((java.util.Date) org.parceler.InjectionUtil.getField(java.util.Date.class, org.belneren.mobile99dots.models.Note.class, note$$1, "timestamp"));
        }
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are carried.
        return 0;
    }

    @Override
    public org.belneren.mobile99dots.models.Note getParcel() {
        return note$$0;
    }

    /**
     * Android uses this public static CREATOR to rebuild Note$$Parcelable from a parcel.
     */
    public static final android.os.Parcelable.Creator<org.belneren.mobile99dots.models.Note$$Parcelable> CREATOR = new android.os.Parcelable.Creator<org.belneren.mobile99dots.models.Note$$Parcelable>() {
        @Override
        public org.belneren.mobile99dots.models.Note$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new org.belneren.mobile99dots.models.Note$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
        }

        @Override
        public org.belneren.mobile99dots.models.Note$$Parcelable[] newArray(int size) {
            return new org.belneren.mobile99dots.models.Note$$Parcelable[size];
        }
    };

    /**
     * Reads the identity first. A known, finished key returns the Note built earlier, and a key
     * that is still reserved throws ParcelerRuntimeException. Otherwise an empty Note is reserved
     * and registered, and each private field is set by name, in the same order write used.
     */
    public static org.belneren.mobile99dots.models.Note read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (org.belneren.mobile99dots.models.Note) identityMap$$1.get(identity$$1);
        }
        int key$$0 = identityMap$$1.reserve();
        // Relies on Note's public no-argument constructor.
        org.belneren.mobile99dots.models.Note note$$3 = new org.belneren.mobile99dots.models.Note();
        identityMap$$1.put(key$$0, note$$3);
        java.lang.String subCategory$$сomments$$0 = parcel$$3.readString();
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.Note.class, note$$3, "subCategory", subCategory$$сomments$$0);
        java.lang.String actionTaken$$сomments$$0 = parcel$$3.readString();
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.Note.class, note$$3, "actionTaken", actionTaken$$сomments$$0);
        java.lang.String comments$$сomments$$0 = parcel$$3.readString();
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.Note.class, note$$3, "comments", comments$$сomments$$0);
        java.lang.String userDescription$$сomments$$0 = parcel$$3.readString();
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.Note.class, note$$3, "userDescription", userDescription$$сomments$$0);
        int patientId$$сomments$$0 = parcel$$3.readInt();
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.Note.class, note$$3, "patientId", patientId$$сomments$$0);
        java.lang.Long id$$сomments$$0;
        // Any negative marker means null. Otherwise a long follows, which matches the -1 or 1 that
        // write emits.
        if (parcel$$3.readInt() < 0) {
            id$$сomments$$0 = null;
        } else {
            id$$сomments$$0 = parcel$$3.readLong();
        }
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.Note.class, note$$3, "id", id$$сomments$$0);
        java.lang.String category$$сomments$$0 = parcel$$3.readString();
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.Note.class, note$$3, "category", category$$сomments$$0);
        int userId$$сomments$$0 = parcel$$3.readInt();
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.Note.class, note$$3, "userId", userId$$сomments$$0);
        java.util.Date timestamp$$сomments$$0 = (java.util.Date) parcel$$3.readSerializable();
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.Note.class, note$$3, "timestamp", timestamp$$сomments$$0);
        // The finished Note is stored under the identity from the parcel, so later references to
        // it resolve to this instance.
        identityMap$$1.put(identity$$1, note$$3);
        return note$$3;
    }

}
