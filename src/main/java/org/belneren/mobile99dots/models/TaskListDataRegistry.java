/*
 * Combines a total count, column definitions and a list of TaskListPagePatient rows.
 */
package org.belneren.mobile99dots.models;

import java.util.List;

public class TaskListDataRegistry {

    public Long totalCount;
    public List<TaskListColumn> columns;
    public List<TaskListPagePatient> detailedList;

    public TaskListDataRegistry() {
    }

}
