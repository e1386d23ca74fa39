/*
 * Holds one deployment's settings: server and video URLs, a help URL, country and project names,
 * the deployment code as text, an optional clientId and a registry flag. There are getters but no
 * setters; DeploymentConfig$$Parcelable fills the fields directly by name.
 */
package org.belneren.mobile99dots.models;

import org.parceler.Parcel;

@Parcel
public class DeploymentConfig {
    String baseUrl;
    /**
     * clientId is a Long so that it can be null; DeploymentConfig$$Parcelable writes a null value
     * as a -1 marker.
     */
    public Long clientId;
    public boolean registryEnabled;
    String countryName;
    String videoServerUrl;
    String projectName;
    public String askForHelpUrl;
    /**
     * Holds the code as a String; DeploymentCode.parse maps it to the enum and gives UNK for text
     * it does not know. Inside this class, the simple name DeploymentCode in an expression refers
     * to this field, not the enum.
     */
    String DeploymentCode;

    public String getAskForHelpUrl() {
        return askForHelpUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Long getClientId() {
        return clientId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getDeploymentCode() {
        return DeploymentCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getVideoServerUrl() {
        return videoServerUrl;
    }

    public boolean isRegistryEnabled() {
        return registryEnabled;
    }
}
