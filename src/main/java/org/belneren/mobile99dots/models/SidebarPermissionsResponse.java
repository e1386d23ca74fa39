package org.belneren.mobile99dots.models;

/**
 * One sidebar item the user may see, identified by its name.
 */
@SuppressWarnings("unused")
public class SidebarPermissionsResponse {
    public String name;
}
