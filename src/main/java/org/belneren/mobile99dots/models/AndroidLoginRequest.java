/*
 * Login payload made up of credentials, device id, IP address and app version code.
 */
package org.belneren.mobile99dots.models;

@SuppressWarnings("unused")
public class AndroidLoginRequest {
    String username;
    String password;
    String ipAddress; String deviceId; Integer androidVersionCode;
    /**
     * The parameter order puts deviceId before ipAddress, unlike the field declarations, and the
     * int version code is boxed into an Integer.
     */
    public AndroidLoginRequest(String username, String password, String deviceId, String ipAddress, int androidVersionCode) {
        this.username = username;
        this.password = password;
        this.deviceId = deviceId;
        this.ipAddress = ipAddress;
        this.androidVersionCode = androidVersionCode;
    }
}
