/*
 * Parceler converter that writes a LocalDate to a parcel as a day-month-year string and parses it
 * back with the same formatter. A null date is written as the literal text "null" and read back as
 * null, so both directions must use this class to stay in step.
 */
package org.belneren.mobile99dots.utils;

import android.os.Parcel;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.parceler.TypeRangeParcelConverter;

public class LocalDateParcelConverter implements TypeRangeParcelConverter<LocalDate, LocalDate> {

    /**
     * Shared by both directions, so changing the pattern makes dates written with the old pattern
     * unreadable.
     */
    public static final DateTimeFormatter DATE_FORMATTER = DateTimeFormat.forPattern("dd-MM-yyyy");

    @Override
    public void toParcel(LocalDate object, Parcel parcel) {
        writeDate(object, parcel);
    }

    @Override
    public LocalDate fromParcel(Parcel parcel) {
        String dob = parcel.readString();
        // The "null" marker is checked before parsing, since the formatter cannot parse it.
        if (dob.equals("null"))
            return null;
        return DATE_FORMATTER.parseLocalDate(dob);
    }

    /**
     * Writes exactly one string for each date, null or not, which keeps fromParcel's single
     * readString aligned with the parcel contents.
     */
    public void writeDate(LocalDate date, Parcel parcel) {
        if(date == null){
            parcel.writeString("null");
        }else{
            parcel.writeString(DATE_FORMATTER.print(date));
        }
    }
}
