/*
 * Carries a single search key and value pair.
 */
package org.belneren.mobile99dots.models;

public class HeaderSearchRequest {

    String searchKey;
    String searchValue;

    public HeaderSearchRequest(String searchKey, String searchValue) {
        this.searchKey = searchKey;
        this.searchValue = searchValue;
    }

    /**
     * Leaves both fields null.
     */
    public HeaderSearchRequest() {
    }
}
