package org.belneren.mobile99dots.models;

/**
 * One labelled value, as shown in a two-column table row. Also read by Gson from the MERM details
 * list, hence the no-argument constructor.
 */
public class KeyValuePair {
    private String key;
    private String value;

    public KeyValuePair() {
    }

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
