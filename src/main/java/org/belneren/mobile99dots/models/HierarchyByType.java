package org.belneren.mobile99dots.models;

/**
 * A hierarchy returned by a by-type lookup. The flags are boxed, so they are null when the JSON
 * omits them.
 */
@SuppressWarnings("unused")
public class HierarchyByType {
    public int id;
    public String name;
    public String code;
    public Boolean hasChildren;
    public Boolean hasMERM;
    public Boolean hasVOT;
}
