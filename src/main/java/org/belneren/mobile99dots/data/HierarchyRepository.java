/*
 * In-memory store of hierarchy nodes indexed by id, with a child set per parent id that is built
 * up as nodes are saved. Saving a node also stores the ancestors returned by constructAncestors,
 * skipping any id already saved directly, so the parent chain can be looked up by id. Separate
 * boolean maps record ids marked updated or removed; these marks do not remove or change stored
 * nodes.
 */
package org.belneren.mobile99dots.data;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.belneren.mobile99dots.models.Hierarchy;

public class HierarchyRepository {

    private boolean ready = false;
    private SparseArray<Hierarchy> hierarchiesById =
            new SparseArray<>();
    private SparseArray<Set<Hierarchy>> childrenByParentId =
            new SparseArray<>();
    private SparseBooleanArray visitedIds = new SparseBooleanArray();
    private SparseBooleanArray updatedIds = new SparseBooleanArray();
    private SparseBooleanArray removedIds = new SparseBooleanArray();

    private void storeHierarchy(Hierarchy hierarchy) {
        // Id 0 is never stored. A parent id of 0 marks a root, which is not added to any child
        // set.
        if (hierarchy.getId() == 0) {
            return;
        }
        hierarchiesById.put(hierarchy.getId(), hierarchy);
        if (hierarchy.getParentId() == 0) {
            return;
        }
        Set<Hierarchy> siblings =
                childrenByParentId.get(hierarchy.getParentId());
        if (siblings == null) {
            // A TreeSet orders children by Hierarchy's compareTo and drops a child that compares
            // equal to one already present.
            siblings = new TreeSet<>();
            childrenByParentId.put(hierarchy.getParentId(), siblings);
        }
        siblings.add(hierarchy);
    }

    private void storeAncestors(Hierarchy hierarchy) {
        for (Hierarchy ancestor : hierarchy.constructAncestors()) {
            // Nodes saved directly are not overwritten by the ancestor copies built from another
            // node.
            if (!visitedIds.get(ancestor.getId())) {
                storeHierarchy(ancestor);
            }
        }
    }

    public void saveHierarchy(Hierarchy hierarchy) {
        visitedIds.put(hierarchy.getId(), true);
        storeHierarchy(hierarchy);
        storeAncestors(hierarchy);
    }

    public void saveHierarchies(List<Hierarchy> hierarchies) {
        // Only the first item's ancestors are stored, so ancestors of later items are not added;
        // an empty list stores nothing.
        if (!hierarchies.isEmpty()) {
            storeAncestors(hierarchies.get(0));
        }
        for (Hierarchy hierarchy : hierarchies) {
            visitedIds.put(hierarchy.getId(), true);
            storeHierarchy(hierarchy);
        }
    }

    public Hierarchy getHierarchy(int id) {
        return hierarchiesById.get(id);
    }

    public Set<Hierarchy> getChildren(int id) {
        // Returns an empty set instead of null for ids with no children.
        return childrenByParentId.get(id, Collections.emptySet());
    }

    public boolean hasHierarchy(int id) {
        return getHierarchy(id) != null;
    }

    public boolean isUpdated(int id) {
        return updatedIds.get(id);
    }

    public void markUpdated(int id) {
        updatedIds.put(id, true);
    }
    public void markAllUpdated(List<Hierarchy> ids) {
        for (Hierarchy hierarchy : ids) {
            markUpdated(hierarchy);
        }
    }

    public void markUpdated(Hierarchy hierarchy) {
        markUpdated(hierarchy.getId());
    }

    public void markRemoved(int id) {
        removedIds.put(id, true);
    }

    public void markAllRemoved(List<Hierarchy> ids) {
        for (Hierarchy hierarchy : ids) {
            markRemoved(hierarchy);
        }
    }
    public void markRemoved(Hierarchy hierarchy) {
        markRemoved(hierarchy.getId());
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
