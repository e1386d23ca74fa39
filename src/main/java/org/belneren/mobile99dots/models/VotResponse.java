/*
 * Gson model of one record, with nested Ams, Metadata and Location classes mapped from its JSON
 * sub-objects. The top class has a getter and setter for every JSON key it maps, while Ams,
 * Metadata and Location expose getters only. VotBody and VideoStatus are separate small classes
 * with setters, so they can be built in code and serialized. JSON keys that are absent leave the
 * Java defaults: 0, false or null.
 */
package org.belneren.mobile99dots.models;

import com.google.gson.annotations.SerializedName;

public class VotResponse {
    @SerializedName("ams")
    Ams ams;
    @SerializedName("encoded")
    boolean encoded;
    /**
     * end_user and id are ints: a JSON value that is not a whole number in int range makes Gson's
     * parse throw rather than truncate.
     */
    @SerializedName("end_user")
    int endUser;
    @SerializedName("id")
    int id;
    @SerializedName("local_id")
    String localId;
    @SerializedName("metadata")
    Metadata metadata;
    @SerializedName("status")
    int status;
    @SerializedName("unique_id")
    String uniqueId;
    /**
     * unique_id_type is kept as a plain string here, and the same key appears again in VotBody.
     */
    @SerializedName("unique_id_type")
    String uniqueIdType;
    @SerializedName("uploaded")
    boolean uploaded;
    @SerializedName("watched")
    boolean watched;

    public Ams getAms() {
        return ams;
    }

    public int getEndUser() {
        return endUser;
    }

    public int getId() {
        return id;
    }

    public String getLocalId() {
        return localId;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public int getStatus() {
        return status;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUniqueIdType() {
        return uniqueIdType;
    }

    public boolean isEncoded() {
        return encoded;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public boolean isWatched() {
        return watched;
    }

    public void setAms(Ams ams) {
        this.ams = ams;
    }

    public void setEncoded(boolean encoded) {
        this.encoded = encoded;
    }

    public void setEndUser(int endUser) {
        this.endUser = endUser;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUniqueIdType(String uniqueIdType) {
        this.uniqueIdType = uniqueIdType;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }

    /**
     * Ams is filled only from the ams sub-object; with package-private fields and no setters, code
     * outside this package can read it but not change it.
     */
    public static class Ams {
        @SerializedName("asset_id")
        String assetId;
        @SerializedName("encoded_asset_id")
        String encodedAssetId;
        @SerializedName("encoded_read_path")
        String encodedReadPath;
        @SerializedName("filename")
        String fileName;
        @SerializedName("key")
        String key;
        @SerializedName("name")
        String name;
        @SerializedName("read_path")
        String readPath;
        @SerializedName("vector")
        String vector;

        public String getAssetId() {
            return assetId;
        }

        public String getEncodedAssetId() {
            return encodedAssetId;
        }

        public String getEncodedReadPath() {
            return encodedReadPath;
        }

        public String getFileName() {
            return fileName;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getReadPath() {
            return readPath;
        }

        public String getVector() {
            return vector;
        }
    }

    /**
     * Metadata holds its numbers as int, so the same whole-number rule applies to duration,
     * recorded, size and transmitted; location is null when its key is missing.
     */
    public static class Metadata {
        @SerializedName("duration")
        int duration;
        @SerializedName("location")
        Location location;
        @SerializedName("recorded")
        int recorded;
        @SerializedName("size")
        int size;
        @SerializedName("transmitted")
        int transmitted;

        public int getDuration() {
            return duration;
        }

        public Location getLocation() {
            return location;
        }

        public int getRecorded() {
            return recorded;
        }

        public int getSize() {
            return size;
        }

        public int getTransmitted() {
            return transmitted;
        }
    }

    /**
     * Coordinates are strings: Gson accepts both JSON strings and JSON numbers here, and callers
     * must parse them before doing arithmetic.
     */
    public static class Location {
        @SerializedName("latitude")
        String latitude;
        @SerializedName("longitude")
        String longitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }

    /**
     * patient_ids is a single String, not a list, so all ids travel in one value. The type field
     * has no annotation, so under Gson's default naming its key is simply type.
     */
    public static class VotBody {
        @SerializedName("patient_ids")
        String patientIds;
        String type;
        @SerializedName("unique_id_type")
        String uniqueIdType;

        public String getPatientIds() {
            return patientIds;
        }

        public String getType() {
            return type;
        }

        public String getUniqueIdType() {
            return uniqueIdType;
        }

        public void setPatientIds(String patientIds) {
            this.patientIds = patientIds;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUniqueIdType(String uniqueIdType) {
            this.uniqueIdType = uniqueIdType;
        }
    }

    /**
     * Wraps one int so it serializes as an object with a single new_status key.
     */
    public static class VideoStatus {
        @SerializedName("new_status")
        int newStatus;

        public int getNewStatus() {
            return newStatus;
        }

        public void setNewStatus(int newStatus) {
            this.newStatus = newStatus;
        }
    }
}
