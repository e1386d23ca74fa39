/*
 * Gson adapter that writes an adherence code as the string form of its getCode value and reads it
 * back from the first character of a JSON string. JSON null maps to a null code in both
 * directions.
 */
package org.belneren.mobile99dots.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.belneren.mobile99dots.models.Patient;

public class AdherenceCodeAdapter extends TypeAdapter<Patient.AdherenceCode> {
    @Override
    public void write(JsonWriter out, Patient.AdherenceCode value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(String.valueOf(value.getCode()));
        }
    }

    @Override
    public Patient.AdherenceCode read(JsonReader in) throws IOException {
        // A null token must be consumed with nextNull, or the reader stays on it and the next read
        // fails.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        String value = in.nextString();
        // An empty string gives null, and characters after the first are ignored.
        return value.length() > 0 ? Patient.AdherenceCode.fromChar(value.charAt(0)) : null;
    }
}
