/*
 * Carries the parameters of an IMEI search. Every constructor sets searchBy and userHierarchyId
 * plus one specific group: patientId; active; active with allocationDate; imei; or imei with
 * languageCode. Fields a constructor does not take stay null, or false for active, until their
 * setters run. equals, hashCode and toString all use the same nine fields. Two requests built by
 * different constructors can therefore compare equal only if every unset field matches too.
 */
package org.belneren.mobile99dots.models;

import java.util.List;

public class SearchImeiRequest {
    private String imei;
    private String searchBy;
    private String allocationDate;

    /**
     * Boxed Longs let an unset id stay null. equals treats two nulls as equal, and hashCode gives
     * null a fixed contribution of 43.
     */
    private Long userHierarchyId;
    private Long patientId;
    private Long hierarchyId;

    private String languageCode;

    /**
     * Stored as the caller's reference, so changing that list later changes this request's equals
     * and hashCode. List equality depends on element order.
     */
    private List<Long> hierarchyIds;

    /**
     * Primitive, so constructors that do not take it leave it false, and false and unset cannot be
     * told apart.
     */
    private boolean active;

    /**
     * A literal null third argument is ambiguous between this Long overload and the String
     * overload further down, so such a call needs a cast to compile.
     */
    public SearchImeiRequest(String searchBy, Long userHierarchyId, Long patientId) {
        this.searchBy = searchBy;
        this.userHierarchyId = userHierarchyId;
        this.patientId = patientId;
    }

    public SearchImeiRequest(String searchBy, Long userHierarchyId, boolean active) {
        this.searchBy = searchBy;
        this.userHierarchyId = userHierarchyId;
        this.active = active;
    }

    /**
     * Only constructor that sets allocationDate.
     */
    public SearchImeiRequest(String searchBy, Long userHierarchyId, boolean active, String allocationDate) {
        this.searchBy = searchBy;
        this.userHierarchyId = userHierarchyId;
        this.active = active;
        this.allocationDate = allocationDate;
    }

    /**
     * A subclass can override this to refuse equality with plain SearchImeiRequest objects.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SearchImeiRequest;
    }

    // region generated from lombok

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SearchImeiRequest)) return false;
        final SearchImeiRequest other = (SearchImeiRequest) o;
        // canEqual is asked of the other object. If the other is a subclass that narrows canEqual,
        // the answer is false whichever side calls equals.
        if (!other.canEqual((Object) this)) return false;
        // The primitive flag is compared first, then each reference field with a null-safe equals.
        // The first mismatch returns false.
        if (this.isActive() != other.isActive()) return false;
        final Object this$userHierarchyId = this.getUserHierarchyId();
        final Object other$userHierarchyId = other.getUserHierarchyId();
        if (this$userHierarchyId == null ? other$userHierarchyId != null : !this$userHierarchyId.equals(other$userHierarchyId))
            return false;
        final Object this$patientId = this.getPatientId();
        final Object other$patientId = other.getPatientId();
        if (this$patientId == null ? other$patientId != null : !this$patientId.equals(other$patientId)) return false;
        final Object this$hierarchyId = this.getHierarchyId();
        final Object other$hierarchyId = other.getHierarchyId();
        if (this$hierarchyId == null ? other$hierarchyId != null : !this$hierarchyId.equals(other$hierarchyId))
            return false;
        final Object this$imei = this.getImei();
        final Object other$imei = other.getImei();
        if (this$imei == null ? other$imei != null : !this$imei.equals(other$imei)) return false;
        final Object this$languageCode = this.getLanguageCode();
        final Object other$languageCode = other.getLanguageCode();
        if (this$languageCode == null ? other$languageCode != null : !this$languageCode.equals(other$languageCode))
            return false;
        final Object this$allocationDate = this.getAllocationDate();
        final Object other$allocationDate = other.getAllocationDate();
        if (this$allocationDate == null ? other$allocationDate != null : !this$allocationDate.equals(other$allocationDate))
            return false;
        final Object this$hierarchyIds = this.getHierarchyIds();
        final Object other$hierarchyIds = other.getHierarchyIds();
        if (this$hierarchyIds == null ? other$hierarchyIds != null : !this$hierarchyIds.equals(other$hierarchyIds))
            return false;
        final Object this$searchBy = this.getSearchBy();
        final Object other$searchBy = other.getSearchBy();
        if (this$searchBy == null ? other$searchBy != null : !this$searchBy.equals(other$searchBy)) return false;
        return true;
    }

    public String getAllocationDate() {
        return this.allocationDate;
    }

    public Long getHierarchyId() {
        return this.hierarchyId;
    }

    public List<Long> getHierarchyIds() {
        return this.hierarchyIds;
    }

    public String getImei() {
        return this.imei;
    }

    public String getLanguageCode() {
        return this.languageCode;
    }

    public Long getPatientId() {
        return this.patientId;
    }

    public String getSearchBy() {
        return this.searchBy;
    }

    public Long getUserHierarchyId() {
        return this.userHierarchyId;
    }

    @Override
    public int hashCode() {
        // The running result is multiplied by 59 before each field's hash is added. The flag adds
        // 79 for true and 97 for false, and a null field adds 43. For example, with active true
        // and all else null, the result goes 1, 138, 8185 and so on. Overflow wraps silently.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.isActive() ? 79 : 97);
        final Object $userHierarchyId = this.getUserHierarchyId();
        result = result * PRIME + ($userHierarchyId == null ? 43 : $userHierarchyId.hashCode());
        final Object $patientId = this.getPatientId();
        result = result * PRIME + ($patientId == null ? 43 : $patientId.hashCode());
        final Object $hierarchyId = this.getHierarchyId();
        result = result * PRIME + ($hierarchyId == null ? 43 : $hierarchyId.hashCode());
        final Object $imei = this.getImei();
        result = result * PRIME + ($imei == null ? 43 : $imei.hashCode());
        final Object $languageCode = this.getLanguageCode();
        result = result * PRIME + ($languageCode == null ? 43 : $languageCode.hashCode());
        final Object $allocationDate = this.getAllocationDate();
        result = result * PRIME + ($allocationDate == null ? 43 : $allocationDate.hashCode());
        final Object $hierarchyIds = this.getHierarchyIds();
        result = result * PRIME + ($hierarchyIds == null ? 43 : $hierarchyIds.hashCode());
        final Object $searchBy = this.getSearchBy();
        result = result * PRIME + ($searchBy == null ? 43 : $searchBy.hashCode());
        return result;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    public void setAllocationDate(final String allocationDate) {
        this.allocationDate = allocationDate;
    }

    public void setHierarchyId(final Long hierarchyId) {
        this.hierarchyId = hierarchyId;
    }

    public void setHierarchyIds(final List<Long> hierarchyIds) {
        this.hierarchyIds = hierarchyIds;
    }

    public void setImei(final String imei) {
        this.imei = imei;
    }

    public void setLanguageCode(final String languageCode) {
        this.languageCode = languageCode;
    }

    public void setPatientId(final Long patientId) {
        this.patientId = patientId;
    }

    public void setSearchBy(final String searchBy) {
        this.searchBy = searchBy;
    }

    public void setUserHierarchyId(final Long userHierarchyId) {
        this.userHierarchyId = userHierarchyId;
    }

    @Override
    public String toString() {
        // Every field is printed, and nulls appear as the text null.
        return "SearchImeiRequest(imei=" + this.getImei() + ", languageCode=" + this.getLanguageCode() + ", userHierarchyId=" + this.getUserHierarchyId() + ", patientId=" + this.getPatientId() + ", hierarchyId=" + this.getHierarchyId() + ", allocationDate=" + this.getAllocationDate() + ", active=" + this.isActive() + ", hierarchyIds=" + this.getHierarchyIds() + ", searchBy=" + this.getSearchBy() + ")";
    }

    // endregion

    public SearchImeiRequest(String searchBy, Long userHierarchyId, String imei) {
        this.searchBy = searchBy;
        this.userHierarchyId = userHierarchyId;
        this.imei = imei;
    }

    /**
     * Only constructor that sets languageCode. No constructor sets hierarchyId or hierarchyIds, so
     * those need their setters.
     */
    public SearchImeiRequest(String searchBy, Long userHierarchyId, String imei, String languageCode) {
        this.searchBy = searchBy;
        this.userHierarchyId = userHierarchyId;
        this.imei = imei;
        this.languageCode = languageCode;
    }
}
