/*
 * Gson adapter that stores a deployment code as its toString text and rebuilds it with
 * DeploymentCode.parse. A JSON null maps to a null code in both directions, so parse is never
 * given a null.
 */
package org.belneren.mobile99dots.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.belneren.mobile99dots.models.DeploymentCode;

public class DeploymentCodeAdapter extends TypeAdapter<DeploymentCode> {
    @Override
    public void write(JsonWriter out, DeploymentCode value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.toString());
        }
    }

    @Override
    public DeploymentCode read(JsonReader in) throws IOException {
        // The null token must be consumed, or the reader stays positioned on it.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Whatever parse does with an unknown string, including throwing, passes straight to the
        // caller.
        return DeploymentCode.parse(in.nextString());
    }
}
