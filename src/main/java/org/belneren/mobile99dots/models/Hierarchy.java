/*
 * Models one node of a location tree of up to six levels. Each node carries its own id, level,
 * name, type and code, plus the id, name, type and code of each ancestor level in flat fields. The
 * chained constructors fill those ancestor fields one level at a time and set parentId to the
 * deepest ancestor id passed, while constructAncestors turns the flat fields back into a list of
 * Hierarchy objects. getLevelId, getLevelName and getLevelType answer from the node's own fields
 * for its own level and from the ancestor fields otherwise; the type checks and display labels
 * build on them. Equality, hashing and ordering use only id.
 */
package org.belneren.mobile99dots.models;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.NonNull;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.parceler.Parcel;

/**
 * The parcel wrappers in this package read and write the package-private fields directly, so
 * making them private would stop those classes compiling.
 */
@Parcel
public class Hierarchy implements Comparable<Hierarchy> {

    /**
     * Pairs a level with a type string. Several constants share a string at different levels, for
     * example DISTRICT at 3 and UGA_DISTRICT at 2, or HUB and PRIVATE_HF_HUB. Because isType
     * compares strings only, a stored type of "DISTRICT" matches both DISTRICT and UGA_DISTRICT.
     */
    public enum Type {
        UNKNOWN(1, "UNKNOWN"),
        COUNTRY(1, "COUNTRY"),
        STATE(2, "STATE"),
        ZONE(2, "ZONE"),
        DISTRICT(3, "DISTRICT"),
        NGO(3, "NGO"),
        TU(4, "TU"),
        ART(5, "ART"),
        ARTC(5, "ARTC"),
        DRTB(5, "DRTB"),
        PVTHUB(4, "PVTHUB"),
        PHI(5, "PHI"),
        HUB(5, "HUB"),
        LAB(5, "PVTLAB"),
        UGA_DISTRICT(2, "DISTRICT"),
        UGA_FACILITY(3, "FACILITY"),
        PRIVATE_HF(5, "Private HF"),
        CENTER(4, "CENTER"),
        PRIVATE_HF_HUB(5, "HUB"),
        HEALTH_FACILITY(5, "Facility"),
        VILLAGE(6, "VILLAGE");

        public int level;
        public String type;

        Type(int level, String type) {
            this.level = level;
            this.type = type;
        }

        public int getLevel() {
            return level;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Pairs a label used in the facility-type lists with a type string;
     * getPrivateHFHubFacilitiesTypes compares that type string against the node's own type.
     */
    public enum SplitFacilityType {
        PHI("Current", "PHI"),
        ART("ART", "ART"),
        DRTB("DRTB", "DRTB"),
        PRIVATE_HF_HUB_CURRENT("Current Health Facility", "HUB"),
        PRIVATE_HF_HUB("Private Health Facility", "HUB");

        public String displayLabel;
        public String type;

        SplitFacilityType(String displayLabel, String type) {
            this.displayLabel = displayLabel;
            this.type = type;
        }

        public String getDisplayLabel() {
            return displayLabel;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Set by the chained constructors to the id of the deepest ancestor level passed; the read in
     * the parcel wrapper overwrites it from the parcel.
     */
    int parentId;

    public String code;
    public String name;
    public String type;

    public int level;


    @Parcel
    public static class Geography {
        int coordinateSystemId;
        String wellKnownText;

        public int getCoordinateSystemId() {
            return coordinateSystemId;
        }

        public String getWellKnownText() {
            return wellKnownText;
        }
    }

    @Parcel
    public static class GeoLocation {
        Geography geography;

        public Geography getGeography() {
            return geography;
        }
    }

    /**
     * The levelN fields hold the ancestor at level N. An id of 0 marks the level as absent, which
     * is how constructAncestors decides what to skip.
     */
    public int id;
    public int level1Id;
    String level1Code;
    String level1Name;
    String level1Type;
    public int level2Id;
    String level2Code;
    String level2Name;
    String level2Type;
    public int level3Id;
    String level3Code;
    String level3Name;
    String level3Type;
    public int level4Id;
    String level4Code;
    String level4Name;
    String level4Type;
    int level5Id;
    String level5Code;
    String level5Name;
    String level5Type;
    int level6Id;
    String level6Code;
    String level6Name;
    String level6Type;

    String drugRegimen;
    public boolean hasChildren;
    boolean showChildrenInPatientList;

    GeoLocation geoLocation;
    /**
     * Scanned as raw text by getPHIFacilityTypes and getPrivateHFHubFacilitiesTypes, so only exact
     * substrings such as "ArtCentre":true with no space are recognised.
     */
    String extraData;
    public boolean hasMERM;

    public Hierarchy(int id, int level, String name, String type, String code) {
        this.id = id;
        this.level = level;
        this.name = name;
        this.type = type;
        this.code = code;
    }

    /**
     * Each wider constructor calls the next narrower one and then adds one ancestor level, so
     * parentId ends as the last level id given. With level1Id 10 and level2Id 20 it is first set
     * to 10 and then to 20. None of these constructors sets the ancestor codes.
     */
    public Hierarchy(int id, int level, String name, String type, String code, int level1Id, String level1Name, String level1Type) {
        this(id, level, name, type, code);
        this.parentId = level1Id;
        this.level1Id = level1Id;
        this.level1Name = level1Name;
        this.level1Type = level1Type;
    }

    public Hierarchy(int id, int level, String name, String type, String code,
                     int level1Id, String level1Name, String level1Type,
                     int level2Id, String level2Name, String level2Type) {
        this(id, level, name, type, code, level1Id, level1Name, level1Type);
        this.parentId = level2Id;
        this.level2Id = level2Id;
        this.level2Name = level2Name;
        this.level2Type = level2Type;
    }

    public Hierarchy(int id, int level, String name, String type, String code,
                     int level1Id, String level1Name, String level1Type,
                     int level2Id, String level2Name, String level2Type,
                     int level3Id, String level3Name, String level3Type) {
        this(id, level, name, type, code,
                level1Id, level1Name, level1Type,
                level2Id, level2Name, level2Type);
        this.parentId = level3Id;
        this.level3Id = level3Id;
        this.level3Name = level3Name;
        this.level3Type = level3Type;
    }

    public Hierarchy(int id, int level, String name, String type, String code,
                     int level1Id, String level1Name, String level1Type,
                     int level2Id, String level2Name, String level2Type,
                     int level3Id, String level3Name, String level3Type,
                     int level4Id, String level4Name, String level4Type) {
        this(id, level, name, type, code,
                level1Id, level1Name, level1Type,
                level2Id, level2Name, level2Type,
                level3Id, level3Name, level3Type);
        this.parentId = level4Id;
        this.level4Id = level4Id;
        this.level4Name = level4Name;
        this.level4Type = level4Type;
    }

    public Hierarchy(int id, int level, String name, String type, String code,
                     int level1Id, String level1Name, String level1Type,
                     int level2Id, String level2Name, String level2Type,
                     int level3Id, String level3Name, String level3Type,
                     int level4Id, String level4Name, String level4Type,
                     int level5Id, String level5Name, String level5Type) {
        this(id, level, name, type, code,
                level1Id, level1Name, level1Type,
                level2Id, level2Name, level2Type,
                level3Id, level3Name, level3Type,
                level4Id, level4Name, level4Type);
        this.parentId = level5Id;
        this.level5Id = level5Id;
        this.level5Name = level5Name;
        this.level5Type = level5Type;
    }

    public Hierarchy(int id, int level, String name, String type, String code,
                     int level1Id, String level1Name, String level1Type,
                     int level2Id, String level2Name, String level2Type,
                     int level3Id, String level3Name, String level3Type,
                     int level4Id, String level4Name, String level4Type,
                     int level5Id, String level5Name, String level5Type,
                     int level6Id, String level6Name, String level6Type) {
        this(id, level, name, type, code,
                level1Id, level1Name, level1Type,
                level2Id, level2Name, level2Type,
                level3Id, level3Name, level3Type,
                level4Id, level4Name, level4Type,
                level5Id, level5Name, level5Type);
        this.parentId = level6Id;
        this.level6Id = level6Id;
        this.level6Name = level6Name;
        this.level6Type = level6Type;
    }

    /**
     * read in the parcel wrapper uses this constructor and then fills every field.
     */
    public Hierarchy() {}

    /**
     * Unboxes the argument, so passing null throws NullPointerException.
     */
    public Hierarchy(Integer id) {
        this.id = id;
    }

    /**
     * Default display label of the given 1-based hierarchy level for a deployment;
     * empty when the level is out of range.
     */
    public static String getDefaultDisplayTypeAtLevel(DeploymentCode code, final int level) {
        // The code parameter is compared with == for most deployments and with equals for MHATIND
        // and UNK; a null code passes the == checks and then throws NullPointerException at the
        // equals call. For example, IND with level 4 gives "TU", and IND with level 6 gives ""
        // because the array has five entries. UKR and TZA read some labels from string resources
        // through BaseActivity's app context, so that context must be available.
        String TU = "TU";
        String PHI = "PHI";

        String[] displayArray;

        if (code == DeploymentCode.IND) {
            displayArray = new String[]{"Country", "State", "District", TU, PHI};
        } else if (code == DeploymentCode.MYA) {
            displayArray = new String[]{"Country", "State", "Township", "Provider"};
        } else if (code == DeploymentCode.PHL) {
            displayArray = new String[]{"Country", "LGU", "Facility"};
        } else if (code == DeploymentCode.UGA || code == DeploymentCode.TPTUGA) {
            displayArray = new String[]{"Country", "District", "Facility"};
        } else if (code == DeploymentCode.UKR) {
            displayArray = new String[]{"Country", BaseActivity.getAppContext().getString(R.string._oblast),
                    BaseActivity.getAppContext().getString(R.string._rayon), BaseActivity.getAppContext().getString(R.string._clinic)};
        } else if (code == DeploymentCode.TZA) {
            displayArray = new String[]{"Country", "Region", "District",
                    BaseActivity.getAppContext().getString(R.string._health_facility)};
        } else if (code == DeploymentCode.ETH) {
            displayArray = new String[]{"Country", "Deployment", "District", "Facility"};
        } else if (code == DeploymentCode.BGD) {
            displayArray = new String[]{"Country", "Division", "District", "Upazilla", "Bmu"};
        } else if (code.equals(DeploymentCode.MHATIND)) {
            displayArray = new String[]{"Country", "State", "District", TU, "Center"};
        } else if (code.equals(DeploymentCode.UNK)) {
            displayArray = new String[]{"Country", "State", "District", "Facility"};
        } else {
            displayArray = new String[]{"Country", "State", "District", TU};
        }

        if (level >= 1 && level <= displayArray.length) {
            return displayArray[level - 1];
        }
        return "";
    }

    /**
     * Returns ancestors from level 1 down, skipping any level whose id is 0. Each entry is built
     * with the chained constructor for its level, so its parentId is the id of the level just
     * above it, even when that id is 0. For example, with level1Id 10, level2Id 0 and level3Id 30,
     * the list has two entries, and the level-3 entry gets parentId 0. Only each entry's own code
     * is copied; its ancestor codes stay null.
     */
    public List<Hierarchy> constructAncestors() {
        List<Hierarchy> hierarchies = new ArrayList<>();
        if (level1Id != 0)
            hierarchies.add(new Hierarchy(level1Id, 1, level1Name, level1Type, level1Code));
        if (level2Id != 0)
            hierarchies.add(new Hierarchy(level2Id, 2, level2Name, level2Type, level2Code, level1Id, level1Name, level1Type));
        if (level3Id != 0)
            hierarchies.add(new Hierarchy(level3Id, 3, level3Name, level3Type, level3Code, level1Id, level1Name, level1Type, level2Id, level2Name, level2Type));
        if (level4Id != 0)
            hierarchies.add(new Hierarchy(level4Id, 4, level4Name, level4Type, level4Code, level1Id, level1Name, level1Type, level2Id, level2Name, level2Type, level3Id, level3Name, level3Type));
        if (level5Id != 0)
            hierarchies.add(new Hierarchy(level5Id, 5, level5Name, level5Type, level5Code, level1Id, level1Name, level1Type, level2Id, level2Name, level2Type, level3Id, level3Name, level3Type, level4Id, level4Name, level4Type));
        if (level6Id != 0)
            hierarchies.add(new Hierarchy(level6Id, 6, level6Name, level6Type, level6Code, level1Id, level1Name, level1Type, level2Id, level2Name, level2Type, level3Id, level3Name, level3Type, level4Id, level4Name, level4Type, level5Id, level5Name, level5Type));
        return hierarchies;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Hierarchy))
            return false;
        if (this == obj)
            return true;

        return getId() == ((Hierarchy) obj).getId();
    }

    @Override
    public int hashCode() {
        return getId();
    }

    public String getCode() {
        return code;
    }

    /**
     * For the node's own level this formats its own type, since getLevelType returns type when the
     * level matches.
     */
    public String getDisplayType() {
        return getLevelDisplayType(getLevel());
    }

    public String getDrugRegimen() {
        return drugRegimen;
    }

    /**
     * Matches by constant name, not by the constant's type string, so it works only when type
     * spells a constant name exactly, such as "TU". Any other value makes valueOf throw
     * IllegalArgumentException, and a null type throws NullPointerException.
     */
    public Type getEnumType() {
        return Type.valueOf(type);
    }

    public String getExtraData() {
        return extraData;
    }

    public GeoLocation getGeoLocation() {
        return geoLocation;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getLevel1Code() {
        return level1Code;
    }

    public int getLevel1Id() {
        return level1Id;
    }

    public String getLevel1Name() {
        return level1Name;
    }

    public String getLevel1Type() {
        return level1Type;
    }

    public String getLevel2Code() {
        return level2Code;
    }

    public int getLevel2Id() {
        return level2Id;
    }

    public String getLevel2Name() {
        return level2Name;
    }

    public String getLevel2Type() {
        return level2Type;
    }

    public String getLevel3Code() {
        return level3Code;
    }

    public int getLevel3Id() {
        return level3Id;
    }

    public String getLevel3Name() {
        return level3Name;
    }

    public String getLevel3Type() {
        return level3Type;
    }

    public String getLevel4Code() {
        return level4Code;
    }

    public int getLevel4Id() {
        return level4Id;
    }

    public String getLevel4Name() {
        return level4Name;
    }

    public String getLevel4Type() {
        return level4Type;
    }

    public String getLevel5Code() {
        return level5Code;
    }

    public int getLevel5Id() {
        return level5Id;
    }

    public String getLevel5Name() {
        return level5Name;
    }

    public String getLevel5Type() {
        return level5Type;
    }

    public String getLevel6Code() {
        return level6Code;
    }

    public int getLevel6Id() {
        return level6Id;
    }

    public String getLevel6Name() {
        return level6Name;
    }

    public String getLevel6Type() {
        return level6Type;
    }

    /**
     * A null type for the level gives null. ART, TU, PHI and NGO are kept as they are. Any other
     * type gets an upper-case first letter and a lower-cased rest, so "DISTRICT" becomes
     * "District" and "Private HF" becomes "Private hf". An empty type string would throw at
     * charAt(0).
     */
    public String getLevelDisplayType(int level) {
        String type = getLevelType(level);
        if (type == null)
            return null;
        List<String> allCapsTypes = Arrays.asList("ART", "TU", "PHI", "NGO");
        if (allCapsTypes.contains(type))
            return type;
        char first = Character.toUpperCase(type.charAt(0));
        String last = type.substring(1).toLowerCase();
        return first + last;
    }

    /**
     * Above 6 returns 0. The node's own level returns id rather than the stored levelN id; for
     * example, a level-3 node asked for level 3 returns id, not level3Id. Levels from 1 to 6
     * otherwise index the ancestor ids, and a level below 1 throws ArrayIndexOutOfBoundsException.
     */
    public int getLevelId(int level) {
        if (level > 6)
            return 0;
        if (this.level == level)
            return id;
        int[] levelIds = {level1Id, level2Id, level3Id, level4Id, level5Id, level6Id};
        return levelIds[level - 1];
    }

    /**
     * Same rules as getLevelId, with null above 6 and the node's own name at its own level.
     */
    public String getLevelName(int level) {
        if (level > 6)
            return null;
        if (this.level == level)
            return name;
        String[] levelNames = {level1Name, level2Name, level3Name, level4Name, level5Name, level6Name};
        return levelNames[level - 1];
    }

    /**
     * Same rules as getLevelId, with null above 6 and the node's own type at its own level;
     * getLevelDisplayType and isUnderType rely on this.
     */
    public String getLevelType(int level) {
        if (level > 6)
            return null;

        if (this.level == level)
            return type;
        String[] levelTypes = {level1Type, level2Type, level3Type, level4Type, level5Type, level6Type};
        return levelTypes[level - 1];
    }

    public String getName() {
        return name;
    }

    /**
     * Labels are added in a fixed order: "ART" if the ArtCentre flag appears, "DRTB" if either the
     * Ddrtb or Ndrtb flag appears, then "Current" only when at least one of those was added. For
     * example, {"ArtCentre":true} gives [ART, Current], and a null extraData gives an empty list.
     */
    public List<String> getPHIFacilityTypes() {
        ArrayList<String> split = new ArrayList<>();

        if (extraData != null && extraData.contains("\"ArtCentre\":true"))
            split.add(SplitFacilityType.ART.getDisplayLabel());

        // The null check comes first in the &&, so this.extraData is dereferenced only when it is
        // not null.
        if (extraData != null && (extraData.contains("\"Ddrtb\":true") || this.extraData.contains("\"Ndrtb\":true")))
            split.add(SplitFacilityType.DRTB.getDisplayLabel());

        if (split.size() > 0)
            split.add(SplitFacilityType.PHI.getDisplayLabel());

        return split;
    }

    /**
     * Like getPHIFacilityTypes, and it also adds "Private Health Facility" when the own type
     * equals "HUB" in any case; "Current Health Facility" is appended last, only if anything was
     * added. For example, type "hub" with no flags gives [Private Health Facility, Current Health
     * Facility].
     */
    public String[] getPrivateHFHubFacilitiesTypes() {
        ArrayList<String> split = new ArrayList<>();

        if (extraData != null && extraData.contains("\"ArtCentre\":true"))
            split.add(SplitFacilityType.ART.getDisplayLabel());

        if (extraData != null && (extraData.contains("\"Ddrtb\":true") || this.extraData.contains("\"Ndrtb\":true")))
            split.add(SplitFacilityType.DRTB.getDisplayLabel());

        if (type != null && type.equalsIgnoreCase(SplitFacilityType.PRIVATE_HF_HUB.getType())) {
            split.add(SplitFacilityType.PRIVATE_HF_HUB.getDisplayLabel());
        }

        if (split.size() > 0)
            split.add(SplitFacilityType.PRIVATE_HF_HUB_CURRENT.getDisplayLabel());

        String[] ret = new String[split.size()];
        return split.toArray(ret);
    }

    public int getParentId() {
        return parentId;
    }

    public String getType() {
        return type;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public boolean isHasMERM() {
        return hasMERM;
    }

    public boolean isShowChildrenInPatientList() {
        return showChildrenInPatientList;
    }

    /**
     * Case-insensitive comparison of the own type with the constant's type string; a null own type
     * throws NullPointerException.
     */
    public boolean isType(Type type) {
        return this.type.equalsIgnoreCase(type.getType());
    }

    /**
     * Checks the type at the constant's level, not the own type. For example,
     * isUnderType(Type.STATE) compares the level-2 type with "state", and a node at level 2 uses
     * its own type. A null type at that level throws NullPointerException.
     */
    public boolean isUnderType(Type type) {
        return getLevelType(type.getLevel()).toLowerCase().equals(type.getType().toLowerCase());
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDrugRegimen(String drugRegimen) {
        this.drugRegimen = drugRegimen;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setGeoLocation(GeoLocation geoLocation) {
        this.geoLocation = geoLocation;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public void setHasMERM(boolean hasMERM) {
        this.hasMERM = hasMERM;
    }

    /**
     * equals and hashCode use only id, so changing it while the object sits in a hash-based
     * collection leaves it under the old hash.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Changes which level getLevelId, getLevelName and getLevelType answer from the own fields
     * instead of the ancestor fields.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevel1Code(String level1Code) {
        this.level1Code = level1Code;
    }

    public void setLevel1Id(int level1Id) {
        this.level1Id = level1Id;
    }

    public void setLevel1Name(String level1Name) {
        this.level1Name = level1Name;
    }

    public void setLevel1Type(String level1Type) {
        this.level1Type = level1Type;
    }

    public void setLevel2Code(String level2Code) {
        this.level2Code = level2Code;
    }

    public void setLevel2Id(int level2Id) {
        this.level2Id = level2Id;
    }

    public void setLevel2Name(String level2Name) {
        this.level2Name = level2Name;
    }

    public void setLevel2Type(String level2Type) {
        this.level2Type = level2Type;
    }

    public void setLevel3Code(String level3Code) {
        this.level3Code = level3Code;
    }

    public void setLevel3Id(int level3Id) {
        this.level3Id = level3Id;
    }

    public void setLevel3Name(String level3Name) {
        this.level3Name = level3Name;
    }

    public void setLevel3Type(String level3Type) {
        this.level3Type = level3Type;
    }

    public void setLevel4Code(String level4Code) {
        this.level4Code = level4Code;
    }

    public void setLevel4Id(int level4Id) {
        this.level4Id = level4Id;
    }

    public void setLevel4Name(String level4Name) {
        this.level4Name = level4Name;
    }

    public void setLevel4Type(String level4Type) {
        this.level4Type = level4Type;
    }

    public void setLevel5Code(String level5Code) {
        this.level5Code = level5Code;
    }

    public void setLevel5Id(int level5Id) {
        this.level5Id = level5Id;
    }

    public void setLevel5Name(String level5Name) {
        this.level5Name = level5Name;
    }

    public void setLevel5Type(String level5Type) {
        this.level5Type = level5Type;
    }

    public void setLevel6Code(String level6Code) {
        this.level6Code = level6Code;
    }

    public void setLevel6Id(int level6Id) {
        this.level6Id = level6Id;
    }

    public void setLevel6Name(String level6Name) {
        this.level6Name = level6Name;
    }

    public void setLevel6Type(String level6Type) {
        this.level6Type = level6Type;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Replaces the value derived by the constructors; nothing else keeps the two in step.
     */
    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setShowChildrenInPatientList(boolean showChildrenInPatientList) {
        this.showChildrenInPatientList = showChildrenInPatientList;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Compares type strings only, so a type of "DISTRICT" also counts for UGA_DISTRICT nodes, and
     * a null type throws NullPointerException.
     */
    public boolean showDirectlyLinkedPatients() {
        return (isType(Type.DISTRICT) || isType(Type.TU));
    }

    @Override
    public String toString() {
        // Returns the name, which may be null for nodes built with only an id.
        return name;
    }

    @Override
    public int compareTo(@NonNull Hierarchy hierarchy) {
        // Orders by descending id: a node with id 3 compared with one of id 5 gives 2, so it sorts
        // after. The argument is dereferenced, so null throws NullPointerException.
        return hierarchy.getId() - getId();
    }
}
