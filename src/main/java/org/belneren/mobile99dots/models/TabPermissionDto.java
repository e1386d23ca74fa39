/*
 * Describes a tab's id, stage, order, name, URL fragment and four action flags. Only tabName and
 * urlFragment are reachable without reflection.
 */
package org.belneren.mobile99dots.models;

@SuppressWarnings("unused")
public class TabPermissionDto {
    private Long tabId;
    private Long stageId;

    private Long tabOrder;

    public String tabName;
    public String urlFragment;
    private boolean add;
    private boolean edit;
    private boolean view;
    private boolean delete;
}
