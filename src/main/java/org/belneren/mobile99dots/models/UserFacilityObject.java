package org.belneren.mobile99dots.models;

/**
 * Body of the facility location update: the hierarchy and its coordinates.
 */
public class UserFacilityObject {
    private int hierarchyId;
    private double latitude;
    private double longitude;

    public void setHierarchyId(int hierarchyId) {
        this.hierarchyId = hierarchyId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
