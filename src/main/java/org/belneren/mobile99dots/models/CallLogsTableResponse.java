/*
 * Wraps a list of CallLogTableData rows in a public field that stays null until something assigns
 * it.
 */
package org.belneren.mobile99dots.models;

import java.util.List;

public class CallLogsTableResponse {
    public List<CallLogTableData> tableList;
}
