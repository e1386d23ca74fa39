/*
 * Holds an auth token string, bound by @SerializedName to the JSON key "authToken".
 */
package org.belneren.mobile99dots.models;

import com.google.gson.annotations.SerializedName;

public class RegistryTokenData {

    @SerializedName("authToken")
    public String authToken;
}
