/*
 * Wraps a DiagnosticsTestSample so it can cross Android process or component boundaries inside a
 * Parcel. Each top-level write or CREATOR call starts its own IdentityCollection and delegates to
 * the static write and read methods. Those methods handle thirteen string fields and then the
 * nullable SampleId, and the order must match on both sides because nothing else marks where one
 * value ends and the next begins. An identity key comes before the fields, so an instance seen
 * twice in one pass is sent once and referred to by key afterwards.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * getParcel gives back the wrapped sample, which is how the receiving side unwraps it after
 * CREATOR has rebuilt it.
 */
public class DiagnosticsTestSample$$Parcelable implements Parcelable, ParcelWrapper<org.belneren.mobile99dots.models.DiagnosticsTestSample> {

    /**
     * Either the constructor argument or the sample rebuilt by read.
     */
    private org.belneren.mobile99dots.models.DiagnosticsTestSample diagnosticsTestSample$$0;

    public DiagnosticsTestSample$$Parcelable(org.belneren.mobile99dots.models.DiagnosticsTestSample diagnosticsTestSample$$2) {
        diagnosticsTestSample$$0 = diagnosticsTestSample$$2;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A fresh IdentityCollection per call keeps keys and back-references local to this single
        // write.
        write(diagnosticsTestSample$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The string fields go out in a fixed order with SampleId last. Read mirrors this exact order,
     * so any change here needs the same change there.
     */
    public static void write(org.belneren.mobile99dots.models.DiagnosticsTestSample diagnosticsTestSample$$1, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$Collection) {
        // The check against -1 separates first-time instances from ones already written in this
        // pass.
        int identity$$0 = identityMap$$Collection.getKey(diagnosticsTestSample$$1);
        if (identity$$0 != -1) {
            // A repeat instance costs a single int on the wire.
            parcel$$2.writeInt(identity$$0);
        } else {
            // The key is written before any field so read can register the instance before it
            // fills it in.
            parcel$$2.writeInt(identityMap$$Collection.put(diagnosticsTestSample$$1));
            // The field name string must equal the private field name in DiagnosticsTestSample; a
            // mismatch breaks only at runtime, when InjectionUtil looks the field up.
            parcel$$2.writeString(InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$1, "SampleStatus"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$1, "SampleSpecimenType"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$1, "SampleSpecimenTypeIfOther"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$1, "SampleCollectionDate"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$1, "SampleCollectionSite"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$1, "SampleQrCode"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$1, "SampleCollectionSiteState"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$1, "SampleCollectionTime"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$1, "SampleCollectionSiteDistrict"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$1, "SampleSerialId"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$1, "SampleReferralSite"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$1, "SampleDescription"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$1, "SampleReferralDate"));
            // SampleId is preceded by a flag of -1 when null, or by 1 followed by the long. For
            // example, SampleId 7 adds the int 1 and then 7L after the thirteen strings.
            if (InjectionUtil.getField(Long.class, org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$1, "SampleId") == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(1);
                parcel$$2.writeLong(InjectionUtil.getField(Long.class, org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$1, "SampleId").longValue());
            }
        }
    }

    @Override
    public org.belneren.mobile99dots.models.DiagnosticsTestSample getParcel() {
        return diagnosticsTestSample$$0;
    }

    /**
     * Rebuilds the wrapper from a Parcel using a fresh IdentityCollection, which matches the fresh
     * one on the write side.
     */
    public static final Parcelable.Creator<DiagnosticsTestSample$$Parcelable> CREATOR = new Parcelable.Creator<DiagnosticsTestSample$$Parcelable>() {
        @Override
        public DiagnosticsTestSample$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new DiagnosticsTestSample$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public DiagnosticsTestSample$$Parcelable[] newArray(int size) {
            // The returned array is empty, holding nulls.
            return new DiagnosticsTestSample$$Parcelable[size];
        }
    };

    /**
     * The first int read is the identity key. A known key returns the earlier instance; an unknown
     * key leads to a full build that reads the fields in write's order.
     */
    public static org.belneren.mobile99dots.models.DiagnosticsTestSample read(Parcel parcel$$5, IdentityCollection identityMap$$Collection) {
        int identity$$1 = parcel$$5.readInt();
        if (identityMap$$Collection.containsKey(identity$$1)) {
            // A reserved key means the matching instance is still being filled in, so returning it
            // would expose a partial object; read throws instead.
            if (identityMap$$Collection.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (org.belneren.mobile99dots.models.DiagnosticsTestSample) identityMap$$Collection.get(identity$$1);
        } else {
            // Reserving before any field is read lets a self-reference met during the build be
            // detected.
            int identity$$2 = identityMap$$Collection.reserve();
            org.belneren.mobile99dots.models.DiagnosticsTestSample diagnosticsTestSample$$3 = new org.belneren.mobile99dots.models.DiagnosticsTestSample();
            // The blank instance is registered and then filled field by field through reflection.
            identityMap$$Collection.put(identity$$2, diagnosticsTestSample$$3);
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$3, "SampleStatus", parcel$$5.readString());
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$3, "SampleSpecimenType", parcel$$5.readString());
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$3, "SampleSpecimenTypeIfOther", parcel$$5.readString());
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$3, "SampleCollectionDate", parcel$$5.readString());
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$3, "SampleCollectionSite", parcel$$5.readString());
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$3, "SampleQrCode", parcel$$5.readString());
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$3, "SampleCollectionSiteState", parcel$$5.readString());
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$3, "SampleCollectionTime", parcel$$5.readString());
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$3, "SampleCollectionSiteDistrict", parcel$$5.readString());
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$3, "SampleSerialId", parcel$$5.readString());
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$3, "SampleReferralSite", parcel$$5.readString());
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$3, "SampleDescription", parcel$$5.readString());
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$3, "SampleReferralDate", parcel$$5.readString());
            // Read the flag before the value: a negative flag gives null with no further read, and
            // anything else means a long follows.
            Long long$$0 = parcel$$5.readInt() < 0 ? null : parcel$$5.readLong();
            InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTestSample.class, diagnosticsTestSample$$3, "SampleId", long$$0);
            // Registering under the key read from the Parcel lets later back-references with that
            // key return this object.
            identityMap$$Collection.put(identity$$1, diagnosticsTestSample$$3);
            return diagnosticsTestSample$$3;
        }
    }
}
