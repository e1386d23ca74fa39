/*
 * Bundles the settings of a hierarchy selector: a mandatory level, a preselected id, a few flags
 * and two type strings. Lombok adds the accessors, toString and constructors. Parceler rebuilds
 * the object through the package-private no-argument constructor.
 */
package org.belneren.mobile99dots.models;

import org.parceler.Parcel;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Parcel
@ToString
@AllArgsConstructor
@NoArgsConstructor(access = AccessLevel.PACKAGE)
@Getter
@Setter
public class HierarchySelectorOptions {
    public Hierarchy.Type mandatoryLevel;
    public int selectedHierarchyId;
    public boolean disableSpinner;
    public String testTypeForLab;
    public String level5HierarchyType;
    public boolean hierarchyViewOnly;
}
