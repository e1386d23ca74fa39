/*
 * Plain holder for a hierarchy and a string-to-string map of associations, exposed both as public
 * fields and through getters. The no-argument constructor leaves both null.
 */
package org.belneren.mobile99dots.models;

import java.util.Map;

@SuppressWarnings("unused")
public class HierarchyResponseRegistry {

    public Map<String, String> associations;
    public Hierarchy hierarchy;

    public Map<String, String> getAssociations() {
        return associations;
    }

    public Hierarchy getHierarchy() {
        return hierarchy;
    }

    public HierarchyResponseRegistry() {
    }
}
