/*
 * Maps a JSON response whose TasklistDetails array holds task-list entries, each read by Gson into
 * a nested TaskListData. Most entry fields accept a primary key name plus one alternate spelling.
 * This lets payloads in either naming style fill the same fields. Writing always uses the primary
 * name.
 */
package org.belneren.mobile99dots.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class TaskListResponseDto {

    /**
     * The key is spelled TasklistDetails with a lowercase l and has no alternate, so a payload
     * using any other spelling leaves this list null.
     */
    @SerializedName("TasklistDetails")
    public List<TaskListData> taskListDetails;

    public List<TaskListData> getTaskListDetails() {
        return taskListDetails;
    }

    public void setTaskListDetails(List<TaskListData> taskListDetails) {
        this.taskListDetails = taskListDetails;
    }

    public static class TaskListData {

        /**
         * Gson writes the value name and accepts either name when reading. If a payload carries
         * both names, the one read last wins.
         */
        @SerializedName(value = "AppIcon", alternate = {"appIcon"})
        public String appIcon;

        @SerializedName(value = "desc", alternate = {"description"})
        public String desc;

        @SerializedName(value = "ExtraData", alternate = {"extraData"})
        public String extraData;

        /**
         * No alternate here, so only the exact key filters fills this list.
         */
        @SerializedName("filters")
        public List<FilterDetails> filters;

        @SerializedName(value = "icon", alternate = {"webIcon"})
        public String icon;

        /**
         * Primitive int, so a missing id reads as 0 rather than null.
         */
        @SerializedName("id")
        public int id;

        /**
         * Gson fills a Map of Object with its default types: numbers become Double, objects become
         * maps and arrays become lists. So an input value 5 arrives as 5.0.
         */
        @SerializedName("inputData")
        public Map<String, Object> inputData;

        /**
         * Also accepts name, as desc accepts description and icon accepts webIcon.
         */
        @SerializedName(value = "title", alternate = {"name"})
        public String title;


        public String getAppIcon() {
            return appIcon;
        }

        public void setAppIcon(String appIcon) {
            this.appIcon = appIcon;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getExtraData() {
            return extraData;
        }

        public void setExtraData(String extraData) {
            this.extraData = extraData;
        }

        public List<FilterDetails> getFilters() {
            return filters;
        }

        public void setFilters(List<FilterDetails> filters) {
            this.filters = filters;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Map<String, Object> getInputData() {
            return inputData;
        }

        public void setInputData(Map<String, Object> inputData) {
            this.inputData = inputData;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }


}
