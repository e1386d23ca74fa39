/*
 * Decides which tabs a staff details screen shows from two flags on the loaded details, and serves
 * the matching fragments, titles and page kinds. computeMode runs once, in the constructor, so
 * changed details need a new adapter; StaffDetailsActivity builds one on each load. Index 0 is the
 * staff list when staff are allowed, and otherwise the child hierarchy list. Index 1 exists only
 * when both are allowed and is always the hierarchy list.
 */
package org.belneren.mobile99dots.ui.staffdetails;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import org.belneren.mobile99dots.models.HierarchyWithFieldStaffDetails;

public class StaffDetailsPagerAdapter extends FragmentStatePagerAdapter {

    private HierarchyWithFieldStaffDetails details;
    /**
     * Comes from UserManager.isRegistryEnabled in the caller; when true, titles use the child
     * display type without an added "s".
     */
    private boolean useSingularLabel;

    /**
     * Fixed at construction; getCount, getItem, getPageTitle and getPageKind all branch on it.
     */
    private int pageMode;

    static final int KIND_STAFF = 0;
    static final int KIND_HIERARCHY = 1;

    private static final int MODE_HIERARCHY_ONLY = 0;
    private static final int MODE_FIELD_STAFF_ONLY = 1;
    private static final int MODE_FIELD_STAFF_AND_HIERARCHY = 2;

    public StaffDetailsPagerAdapter(FragmentManager fm, HierarchyWithFieldStaffDetails details, boolean useSingularLabel) {
        super(fm);
        this.details = details;
        pageMode = computeMode();

        this.useSingularLabel = useSingularLabel;
    }

    @Override
    public int getCount() {
        // Example: staff allowed and children not allowed gives MODE_FIELD_STAFF_ONLY and one
        // page; both allowed gives two pages.
        return (pageMode != MODE_FIELD_STAFF_AND_HIERARCHY ? 1 : 2);
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                if (pageMode == MODE_FIELD_STAFF_AND_HIERARCHY || pageMode == MODE_FIELD_STAFF_ONLY) {
                    return StaffFragment.newInstance(details.getFieldStaffList(), details.isCanStaffChoosePatients());
                } else {
                    // If pageMode is Hierarchy Only
                    return HierarchyListFragment.newInstance(details.getChildrenWithFieldStaffSummary());
                }
            case 1:
                return HierarchyListFragment.newInstance(details.getChildrenWithFieldStaffSummary());
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int i) {
        switch (i) {
            case 0:
                if (pageMode == MODE_FIELD_STAFF_AND_HIERARCHY || pageMode == MODE_FIELD_STAFF_ONLY) {
                    return "Staff";
                } else {
                    // For a child display type of "Unit", the title is "Unit" when
                    // useSingularLabel is true and "Units" otherwise.
                    return (useSingularLabel ? details.getChildDisplayType() : (details.getChildDisplayType() + "s"));
                }
            case 1:
                return (useSingularLabel ? details.getChildDisplayType() : (details.getChildDisplayType() + "s"));
            default:
                return "";
        }
    }

    public int getPageKind(int i) {
        switch (i) {
            case 0:
                if (pageMode == MODE_FIELD_STAFF_AND_HIERARCHY || pageMode == MODE_FIELD_STAFF_ONLY) {
                    return KIND_STAFF;
                } else {
                    return KIND_HIERARCHY;
                }
            case 1:
                return KIND_HIERARCHY;
            default:
                // -1 matches neither kind, so callers treat an out-of-range index as a page that
                // is not a staff page.
                return -1;
        }
    }

    @Override
    public Parcelable saveState() {
        // Returning null stores nothing about the pager's fragments in the saved instance state.
        return null;
    }

    int computeMode() {
        // Children alone, or neither flag, fall through to MODE_HIERARCHY_ONLY, so a hierarchy
        // page is shown even when children are not allowed.
        if (details.isCanHaveFieldStaff() && details.isCanHaveChildren()) {
            return MODE_FIELD_STAFF_AND_HIERARCHY;
        } else if (details.isCanHaveFieldStaff()) {
            return MODE_FIELD_STAFF_ONLY;
        } else {
            return MODE_HIERARCHY_ONLY;
        }
    }

}
