/*
 * Holds the filter values for a hierarchy request, a child level and a type, built through the
 * nested Builder and made parcelable with Parceler's @Parcel. getQueryMap turns the values into
 * string query parameters, and getTypes wraps the type in a list.
 */
package org.belneren.mobile99dots.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.belneren.mobile99dots.utils.StringUtil;
import org.parceler.Parcel;

@Parcel
public class HierarchyFilters {

    int childLevel;
    String type;

    HierarchyFilters(Builder builder){
        childLevel = builder.childLevel;
        type = builder.type;
    }

    @SuppressWarnings("unused")
    public int getChildLevel() {
        return childLevel;
    }

    public Map<String, String> getQueryMap(){
        Map<String, String> hierarchyQueryMap = new HashMap<>();
        // childLevel is always present in the map. A Builder that never set it leaves 0, which is
        // sent as "0".
        hierarchyQueryMap.put("childLevel", String.valueOf(childLevel));
        hierarchyQueryMap.put("Type", StringUtil.nullToEmpty(type));
        return hierarchyQueryMap;
    }

    public List<String> getTypes(){
        List<String> types = new ArrayList<>();
        // The list always has exactly one element, and that element is null if no type was set.
        types.add(type);
        return types;
    }

    public static class Builder {
        private int childLevel;
        private String type;

        public Builder setChildLevel(int childLevel) {
            this.childLevel = childLevel;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public HierarchyFilters build(){
            return new HierarchyFilters(this);
        }
    }

    HierarchyFilters() {
        // for Parceler
    }
}
