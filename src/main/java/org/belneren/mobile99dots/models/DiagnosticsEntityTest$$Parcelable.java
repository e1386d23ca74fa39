/*
 * Wraps a DiagnosticsEntityTest so Android can pass it through a Parcel. writeToParcel and the
 * CREATOR each start a fresh IdentityCollection and hand off to the static write and read methods.
 * Those two methods must process the twelve fields in exactly the same order, because the Parcel
 * stores no field names. Each object is first written as an identity key, so an instance met a
 * second time in the same pass becomes a back-reference instead of a second copy. Nullable Long
 * and Integer fields carry a leading int flag that read uses to restore null.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Holds the wrapped entity and exposes it through getParcel, so callers put this wrapper into an
 * Intent or Bundle and unwrap it on the other side.
 */
public class DiagnosticsEntityTest$$Parcelable implements Parcelable, ParcelWrapper<org.belneren.mobile99dots.models.DiagnosticsEntityTest> {

    /**
     * The instance given to the constructor, or the one rebuilt by CREATOR; it may be null only if
     * a caller passed null.
     */
    private org.belneren.mobile99dots.models.DiagnosticsEntityTest diagnosticsEntityTest$$0;

    public DiagnosticsEntityTest$$Parcelable(org.belneren.mobile99dots.models.DiagnosticsEntityTest diagnosticsEntityTest$$2) {
        diagnosticsEntityTest$$0 = diagnosticsEntityTest$$2;
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the flattened data holds no file descriptors, which fits because
        // only ints, longs and strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new IdentityCollection per top-level write means back-references only reach objects
        // written in this same call.
        write(diagnosticsEntityTest$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes the entity's fields in a fixed order that read mirrors exactly. Adding, removing or
     * reordering a field here without the same change in read shifts every later value and
     * corrupts the result.
     */
    public static void write(org.belneren.mobile99dots.models.DiagnosticsEntityTest diagnosticsEntityTest$$1, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$Collection) {
        // A key other than -1 means this instance was already written in the current pass.
        int identity$$0 = identityMap$$Collection.getKey(diagnosticsEntityTest$$1);
        if (identity$$0 != -1) {
            // Only the key is written for a repeat instance; read resolves it to the object it
            // rebuilt earlier.
            parcel$$2.writeInt(identity$$0);
        } else {
            // Registers the instance and writes its new key ahead of the fields, and read expects
            // it there.
            parcel$$2.writeInt(identityMap$$Collection.put(diagnosticsEntityTest$$1));
            // Fields are read by name through InjectionUtil, so renaming the private field Status
            // in DiagnosticsEntityTest also requires changing this string and the matching one in
            // read.
            parcel$$2.writeString(InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$1, "Status"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$1, "RequestFacility"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$1, "SampleQrCode"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$1, "RequestDate"));
            // Boxed values get a presence flag because Parcel has no null long. For example,
            // RequestId null writes only -1, while RequestId 42 writes 1 and then 42L.
            if (InjectionUtil.getField(Long.class, org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$1, "RequestId") == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(1);
                parcel$$2.writeLong(InjectionUtil.getField(Long.class, org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$1, "RequestId").longValue());
            }
            parcel$$2.writeString(InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$1, "TestingFacility"));
            // PatientId follows the same flag scheme but writes an int, so read must call readInt
            // rather than readLong here.
            if (InjectionUtil.getField(Integer.class, org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$1, "PatientId") == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(1);
                parcel$$2.writeInt(InjectionUtil.getField(Integer.class, org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$1, "PatientId").intValue());
            }
            parcel$$2.writeString(InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$1, "FinalInterpretation"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$1, "PatientName"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$1, "TestType"));
            if (InjectionUtil.getField(Long.class, org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$1, "ResultId") == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(1);
                parcel$$2.writeLong(InjectionUtil.getField(Long.class, org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$1, "ResultId").longValue());
            }
            parcel$$2.writeString(InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$1, "SampleType"));
        }
    }

    @Override
    public org.belneren.mobile99dots.models.DiagnosticsEntityTest getParcel() {
        return diagnosticsEntityTest$$0;
    }

    /**
     * Android calls this to rebuild the wrapper on the receiving side. It uses a fresh
     * IdentityCollection, which matches the fresh one writeToParcel used.
     */
    public static final Parcelable.Creator<DiagnosticsEntityTest$$Parcelable> CREATOR = new Parcelable.Creator<DiagnosticsEntityTest$$Parcelable>() {
        @Override
        public DiagnosticsEntityTest$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new DiagnosticsEntityTest$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public DiagnosticsEntityTest$$Parcelable[] newArray(int size) {
            // Returns an array of nulls; Android fills the slots itself.
            return new DiagnosticsEntityTest$$Parcelable[size];
        }
    };

    /**
     * Reads the identity key that write put first. It returns an instance already rebuilt in this
     * pass, or builds a new one by reading the fields in write's order.
     */
    public static org.belneren.mobile99dots.models.DiagnosticsEntityTest read(Parcel parcel$$5, IdentityCollection identityMap$$Collection) {
        int identity$$1 = parcel$$5.readInt();
        // A known key is a back-reference to an instance handled earlier in this pass.
        if (identityMap$$Collection.containsKey(identity$$1)) {
            // A key that is still reserved belongs to an instance whose fields are still being
            // read. Returning it would hand out a half-built object, so read throws instead.
            if (identityMap$$Collection.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (org.belneren.mobile99dots.models.DiagnosticsEntityTest) identityMap$$Collection.get(identity$$1);
        } else {
            // Reserves a slot before any field is read, so a nested reference to this same object
            // during the build can be detected.
            int identity$$2 = identityMap$$Collection.reserve();
            org.belneren.mobile99dots.models.DiagnosticsEntityTest diagnosticsEntityTest$$3 = new org.belneren.mobile99dots.models.DiagnosticsEntityTest();
            // The empty instance is recorded under the reserved key and then filled by field
            // injection, which is why a no-argument constructor is enough.
            identityMap$$Collection.put(identity$$2, diagnosticsEntityTest$$3);
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$3, "Status", parcel$$5.readString());
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$3, "RequestFacility", parcel$$5.readString());
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$3, "SampleQrCode", parcel$$5.readString());
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$3, "RequestDate", parcel$$5.readString());
            // The flag is read first. A negative flag, which is the -1 that write uses for null,
            // yields null and skips readLong; any other value is followed by the long itself.
            Long long$$0 = parcel$$5.readInt() < 0 ? null : parcel$$5.readLong();
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$3, "RequestId", long$$0);
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$3, "TestingFacility", parcel$$5.readString());
            // Same scheme as the Long fields, but the payload is read with readInt to match the
            // intValue that write stored.
            Integer integer$$0 = parcel$$5.readInt() < 0 ? null : parcel$$5.readInt();
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$3, "PatientId", integer$$0);
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$3, "FinalInterpretation", parcel$$5.readString());
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$3, "PatientName", parcel$$5.readString());
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$3, "TestType", parcel$$5.readString());
            Long long$$1 = parcel$$5.readInt() < 0 ? null : parcel$$5.readLong();
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$3, "ResultId", long$$1);
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsEntityTest.class, diagnosticsEntityTest$$3, "SampleType", parcel$$5.readString());
            // Stores the finished instance under the key read from the Parcel, so later
            // back-references with that key resolve to it.
            identityMap$$Collection.put(identity$$1, diagnosticsEntityTest$$3);
            return diagnosticsEntityTest$$3;
        }
    }
}
