/*
 * One task-list column definition. The boxed sortable may be null, which is distinct from false.
 */
package org.belneren.mobile99dots.models;

public class TaskListColumn {

    public String label;
    public String name;
    public Long id;
    public Boolean sortable;

    public TaskListColumn() {
    }


}
