/*
 * Holds optional patient search criteria as four public strings and turns the non-empty ones into
 * a query-parameter map. The @Parcel annotation pairs it with SearchFilters$$Parcelable, which
 * reads and writes the fields directly.
 */
package org.belneren.mobile99dots.models;

import java.util.HashMap;
import java.util.Map;

import org.belneren.mobile99dots.utils.StringUtil;
import org.parceler.Parcel;

@Parcel
public class SearchFilters {
    public String firstName;
    public String lastName;
    public String id;
    public String ExternalId1;

    public SearchFilters() {
    }

    public String getExternalId1() {
        return ExternalId1;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public Map<String, String> getQueryMap() {
        // Any value for which StringUtil.isEmptyString returns true is left out, so an all-empty
        // filter gives an empty map. The id field goes under the key PatientId. For example,
        // firstName "Ana" and id "42" give {FirstName=Ana, PatientId=42}. HashMap keeps no
        // insertion order.
        Map<String, String> map = new HashMap<>();

        if (!StringUtil.isEmptyString(firstName))
            map.put("FirstName", firstName);

        if (!StringUtil.isEmptyString(lastName))
            map.put("LastName", lastName);

        if (!StringUtil.isEmptyString(id))
            map.put("PatientId", id);

        if (!StringUtil.isEmptyString(ExternalId1))
            map.put("ExternalId1", ExternalId1);

        return map;
    }

    public void setExternalId1(String ExternalId1) {
        this.ExternalId1 = ExternalId1;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
