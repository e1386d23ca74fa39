/*
 * Holds a list of tables, each a heading plus a map of string keys to string values. Public fields
 * and accessors reach the same data, and either may be null if it was never set.
 */
package org.belneren.mobile99dots.models.custom;

import java.util.List;
import java.util.Map;

public class DynamicViewResponse {


    public List<TableContent> tableContents;


    public List<TableContent> getTableContents() {
        return tableContents;
    }

    public void setTableContents(List<TableContent> tableContents) {
        this.tableContents = tableContents;
    }

    public static class TableContent {
        public String heading;
        public Map<String, String> rows;

        public String getHeading() {
            return heading;
        }

        public Map<String, String> getRows() {
            return rows;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }


        public void setRows(Map<String, String> rows) {
            this.rows = rows;
        }
    }

}
