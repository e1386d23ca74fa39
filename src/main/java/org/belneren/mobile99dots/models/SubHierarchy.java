package org.belneren.mobile99dots.models;

/**
 * A descendant hub of a hierarchy. Nothing reads its fields yet, so none is mapped.
 */
public class SubHierarchy {
}
