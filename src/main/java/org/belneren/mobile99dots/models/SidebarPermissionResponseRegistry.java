/*
 * Holds the sidebar permission entries read from JSON under the key sidebarItemsList. The list is
 * null when that key is absent.
 */
package org.belneren.mobile99dots.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SidebarPermissionResponseRegistry {
    @SerializedName("sidebarItemsList")
    public List<SidebarPermissionsResponse> sidebarItemsList;

    public List<SidebarPermissionsResponse> getSidebarItemsList() {
        return sidebarItemsList;
    }

    public SidebarPermissionResponseRegistry() {
    }
}
