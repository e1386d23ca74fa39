/*
 * Fetches task lists through DataManager and turns each response into display items.
 * fetchTaskLists maps every emitted TaskListResponseDto through buildItems. buildItems creates one
 * TaskListItem per TaskListData entry, in response order, and gives each item an intent factory
 * that opens TaskPatientListActivity for that entry. A null response, or null or empty details,
 * gives an empty list instead of an error.
 */
package org.belneren.mobile99dots.services;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiConsumer;
import io.reactivex.rxjava3.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.TaskListResponseDto;
import org.belneren.mobile99dots.models.TaskListResponseDto.TaskListData;
import org.belneren.mobile99dots.ui.tasklist.patientlist.TaskPatientListActivity;

public class TaskListService {

    private DataManager dataManager;
    public static Gson gson = new Gson();

    @Inject
    public TaskListService(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * The intent factory captures this taskListData, so the screen it opens receives this entry.
     * clickAction is set to null.
     */
    private TaskListItem toTaskListItem(TaskListData taskListData) {
        return new TaskListItem(
                taskListData.getAppIcon(),
                taskListData.getTitle(),
                taskListData.getDesc(),
                (Context context, Hierarchy facility) -> openPatientList(taskListData, context, facility),
                null
        );
    }

    /**
     * The hierarchy argument exists only to match the BiFunction shape. The intent depends on
     * taskListData alone.
     */
    private static Intent openPatientList(TaskListData taskListData, Context context, Hierarchy hierarchy) {
        return TaskPatientListActivity.createIntent(context, taskListData);
    }

    private List<TaskListItem> buildItems(TaskListResponseDto taskListResponseDto) {
        List<TaskListItem> list = new ArrayList<>();
        if (taskListResponseDto != null && taskListResponseDto.getTaskListDetails() != null && !taskListResponseDto.getTaskListDetails().isEmpty()) {
            for (TaskListData taskListData : taskListResponseDto.getTaskListDetails()) {
                list.add(toTaskListItem(taskListData));
            }
        }
        return list;

    }
    public Observable<List<TaskListItem>> fetchTaskLists(String type, Context context) {
        // map only transforms emitted values, so errors from dataManager reach the subscriber
        // unchanged.
        return dataManager.fetchTaskLists(type, context).map(this::buildItems);
    }

    /**
     * Immutable display record for one task-list entry. clickAction is stored but has no getter in
     * this class.
     */
    public static class TaskListItem {
        private final String appIcon;
        private final String title;
        private final String description;
        private final BiFunction<Context, Hierarchy, Intent> intentFactory;
        private final BiConsumer<Context, Hierarchy> clickAction;
        public TaskListItem(
                String appIcon,
                String title,
                String description,
                BiFunction<Context, Hierarchy, Intent> intentFactory,
                BiConsumer<Context, Hierarchy> clickAction) {
            this.appIcon = appIcon;
            this.title = title;
            this.description = description;
            this.intentFactory = intentFactory;
            this.clickAction = clickAction;
        }
        public String getTitle() {
            return title;
        }
        public String getAppIcon() {
            return appIcon;
        }
        public BiFunction<Context, Hierarchy, Intent> getIntentFactory() {
            return intentFactory;
        }
        public String getDescription() {
            return description;
        }
    }
}
