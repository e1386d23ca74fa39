/*
 * One entry in an expandable menu, with a label, icon text, an id, and flags for whether it is a
 * group and whether it has children. All fields are public and set by the constructor.
 */
package org.belneren.mobile99dots.models;

public class ExpandableMenuItemsModel {

    public String menuName;
    public boolean isGroup;
    public boolean hasChildren;
    public String iconText;
    public int id;


    public ExpandableMenuItemsModel(String menuName, boolean isGroup, boolean hasChildren, String iconText, int id) {
        this.menuName = menuName;
        this.isGroup = isGroup;
        this.hasChildren = hasChildren;
        this.iconText = iconText;
        this.id = id;

    }

}
