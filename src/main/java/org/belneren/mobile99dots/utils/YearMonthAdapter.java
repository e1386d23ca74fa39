/*
 * A Gson adapter that reads and writes Joda YearMonth values as JSON strings, with JSON null and
 * Java null mapping to each other.
 */
package org.belneren.mobile99dots.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.YearMonth;

public class YearMonthAdapter extends TypeAdapter<YearMonth> {

    @Override
    public YearMonth read(JsonReader reader) throws IOException {
        JsonToken nextToken = reader.peek();
        // Peeking first matters because nextString throws on a NULL token.
        if (nextToken == JsonToken.NULL) {
            return null;
        }
        String yearMonthAsString = reader.nextString();
        // Malformed text makes YearMonth.parse throw an IllegalArgumentException, which is not
        // caught here.
        return YearMonth.parse(yearMonthAsString);
    }

    @Override
    public void write(JsonWriter writer, YearMonth value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        // toString emits the ISO year-month form that parse accepts, so write and read round-trip.
        String yearMonthAsString = value.toString();
        writer.value(yearMonthAsString);
    }
}
