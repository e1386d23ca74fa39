/*
 * Lets a SearchFilters object travel through an Android Parcel as an identity int followed by four
 * strings. writeToParcel and CREATOR.createFromParcel each open a new IdentityCollection and defer
 * to the static write and read. Other parcel code can reuse write and read with a shared
 * collection, so a repeated instance is sent as its key only. The strings go out as firstName,
 * lastName, ExternalId1, id, which is not the declaration order in SearchFilters. read must follow
 * this write order exactly, or the values land in the wrong fields.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchFilters$$Parcelable
    implements Parcelable, ParcelWrapper<SearchFilters>
{

    /**
     * The wrapped filters. getParcel returns this reference unchanged.
     */
    private SearchFilters searchFilters$$0;

    public SearchFilters$$Parcelable(SearchFilters searchFilters$$1) {
        searchFilters$$0 = searchFilters$$1;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(searchFilters$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(SearchFilters searchFilters$$1, Parcel parcel$$0, int flags, IdentityCollection identityCollection$$0) {
        // A result of -1 means this instance is new to the collection. Any other key means it was
        // written earlier in the same stream, so only the key is sent.
        int identity$$0 = identityCollection$$0 .getKey(searchFilters$$1);
        if (identity$$0 != -1) {
            parcel$$0 .writeInt(identity$$0);
        } else {
            // The key from put is written first, so read can tell a new object from a
            // back-reference before reading any strings.
            parcel$$0 .writeInt(identityCollection$$0 .put(searchFilters$$1));
            // Parcel strings may be null, so unset filter fields survive the round trip as null.
            parcel$$0 .writeString(searchFilters$$1.firstName);
            parcel$$0 .writeString(searchFilters$$1.lastName);
            parcel$$0 .writeString(searchFilters$$1.ExternalId1);
            parcel$$0 .writeString(searchFilters$$1.id);
        }
    }

    public SearchFilters getParcel() {
        return searchFilters$$0;
    }

    public static final Parcelable.Creator<SearchFilters$$Parcelable> CREATOR = new Parcelable.Creator<SearchFilters$$Parcelable>() {


        public SearchFilters$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new SearchFilters$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public SearchFilters$$Parcelable[] newArray(int size) {
            return new SearchFilters$$Parcelable[size] ;
        }

    }
    ;

    public static SearchFilters read(Parcel parcel$$0, IdentityCollection identityCollection$$0) {
        int identity$$0 = parcel$$0 .readInt();
        // A known key returns the already-built instance. A key that is reserved but not yet
        // filled means the object refers back to itself during construction, and reading stops
        // with an exception.
        if (identityCollection$$0 .containsKey(identity$$0)) {
            if (identityCollection$$0 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((SearchFilters) identityCollection$$0 .get(identity$$0));
        }
        // Reserving before construction is what makes the reserved check above catch a nested
        // reference to this object.
        int key$$0 = identityCollection$$0 .reserve();
        SearchFilters searchFilters$$1 = new SearchFilters();
        identityCollection$$0 .put(key$$0, searchFilters$$1);
        searchFilters$$1.firstName = parcel$$0 .readString();
        searchFilters$$1.lastName = parcel$$0 .readString();
        searchFilters$$1.ExternalId1 = parcel$$0 .readString();
        searchFilters$$1.id = parcel$$0 .readString();
        // Registered under the identity read from the parcel, so later references to that identity
        // get this same object.
        identityCollection$$0 .put(identity$$0, searchFilters$$1);
        return searchFilters$$1;
    }
}
