/*
 * Keeps the signed-in session in shared preferences: OAuth and registry tokens, the SSO cookie,
 * the encrypted username and password, an encrypted user JSON, and several flags. The user is
 * cached in curruser after saveUser or the first getUser, which decrypts it from an entry whose
 * name is itself stored under a constant key. Having either token counts as logged in. getUser
 * calls logout when neither token exists, and logout clears the tokens, the cached user, the
 * analytics identities and the stored user entry. The deployment checks compare the user's
 * deployment config code against fixed sets of codes.
 */
package org.belneren.mobile99dots.data;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.belneren.mobile99dots.encryption.Encrypt;
import org.belneren.mobile99dots.models.DeploymentCode;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.User;
import org.belneren.mobile99dots.ui.util.Constants;
import org.belneren.mobile99dots.utils.CredentialsUtil;
import org.belneren.mobile99dots.utils.Util;

@SuppressWarnings({"PMD.TooManyMethods", "PMD.TooManyFields"})
public class UserManager  {

    // Comes from M99Preferences, so this is the same private preference file M99Preferences uses
    // for its flags.
    @SuppressWarnings("deprecation")
    private final SharedPreferences preferences;
    private final Gson gson;
    private final MixpanelAPI mixpanel;
    private final FirebaseAnalytics firebaseAnalytics;
    // Null after logout and until getUser or saveUser fills it.
    private /* Nullable */ User curruser;
    // Day, month and year with no time, so ping dates compare by calendar day.
    private SimpleDateFormat pingDateFormat = new SimpleDateFormat("dd-MM-yyyy");
    // The last result of Encrypt.encrypt on the user JSON; saveUser writes both of its values to
    // preferences.
    private HashMap<String, String> encryptedUserData = new HashMap<>();


    public UserManager(
            M99Preferences preferences,
            Gson gson,
            MixpanelAPI mixpanel,
            FirebaseAnalytics firebaseAnalytics) {
        this.preferences = preferences.getSharedPreferences();
        this.gson = gson;
        this.mixpanel = mixpanel;
        this.firebaseAnalytics = firebaseAnalytics;
    }

    public void markAuthenticatedWithRegistry(boolean enabled) {
        preferences.edit().putBoolean("REGISTRY_ENABLED", enabled).apply();
    }

    public void markAuthTokenForRegistry(String token) {
        preferences.edit().putString("REGISTRY_SERVICE_TOKEN", token).apply();
    }

    public void setShowRolesPopup(boolean showPopup) {
        preferences.edit().putBoolean("KEY_SHOW_ROLES_POPUP", showPopup).apply();
    }

    public void setSsoCookie(String cookie) {
        preferences.edit().putString("SSO_COOKIE", cookie).apply();
    }

    public void setStaffEpisodeMapping(boolean isEpisodeMapped) {
        preferences.edit().putBoolean("STAFF_EPISODE_MAPPING", isEpisodeMapped).apply();
    }

    public void setUsername(String username) {
        // Stored encrypted with CredentialsUtil; getUsername decrypts it.
        preferences.edit().putString("USERNAME", CredentialsUtil.Companion.encrypt(username)).apply();
    }

    public boolean isShowRolesPopup() {
        return preferences.getBoolean("KEY_SHOW_ROLES_POPUP", true);
    }

    public boolean isServerPingRequired() {
        String serverPingDate = preferences.getString("KEY_FOR_SERVER_PING_DATE", null);
        // A ping is required when no date is stored, the date fails to parse, a later day has
        // begun, a password reset is pending, or there is no user or login.
        if (serverPingDate != null) {
            try {
                Date previousServerPingDate = pingDateFormat.parse(serverPingDate);
                Date currentServerPingDate = pingDateFormat.parse(pingDateFormat.format(new Date()));
                // getUser here can call logout, which also clears the stored ping date.
                if (currentServerPingDate.compareTo(previousServerPingDate) > 0 || isPasswordReset() || getUser() == null || !isLoggedIn()) {
                    return true;
                } else {
                    return false;
                }
            } catch (ParseException e) {
                Util.reportError(e);
            }
        }
        return true;
    }

    // May be null, returns null.
    public String getOauthToken() {
        return preferences.getString("KEY_OAUTH_TOKEN", null);
    }

    public DeploymentCode getDeploymentCode() {
        // Uses the deployment config's code when there is a config, otherwise the user's own code,
        // and null with no cached user. It reads curruser directly, so it does not load the user
        // from preferences.
        return curruser == null ? null : curruser.getDeploymentConfig() == null ? curruser.getDeploymentCode() : curruser.getDeploymentConfig().getDeploymentCode();
    }

    public String getPassword() {
        return CredentialsUtil.Companion.decrypt(preferences.getString("PASSWORD", null));
    }

    public boolean isRegistryEnabled() {
        return preferences.getBoolean("REGISTRY_ENABLED", false);
    }

    // May be null, returns null
    public String getRegistryServiceToken() {
        return preferences.getString("REGISTRY_SERVICE_TOKEN", null);
    }

    public String getDecryptedSecret() {
        // Two-step lookup: this constant key holds the name of the entry with the ciphertext, and
        // that name is also the decryption key. An empty value at any step gives null.
        String key = preferences.getString(Constants.EncryptionConstants.backupPassword4, null);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String encryptedText = preferences.getString(key, null);
        if (TextUtils.isEmpty(encryptedText)) {
            return null;
        }
        String secret = Encrypt.decrypt(encryptedText, key);
        if (TextUtils.isEmpty(secret)) {
            return null;
        }
        return secret;
    }

    public String getSsoCookie() {
        return preferences.getString("SSO_COOKIE", null);
    }

    public boolean isStaffEpisodeMapping() {
        return preferences.getBoolean("STAFF_EPISODE_MAPPING", false);
    }

    // May be null. Returns null.
    public User getUser() {
        // A logged-out state clears the cached and stored user before the load below.
        if (!isLoggedIn()) {
            logout();
        }
        if (curruser == null) {
            // Same indirection as the secret: the pointer entry names the entry that holds the
            // encrypted JSON, and that name is the decryption key.
            String key = preferences.getString(Constants.EncryptionConstants.backupPassword3, null);
            String encryptedText = preferences.getString(key, null);
            String user = (Encrypt.decrypt(encryptedText, key));
            curruser = gson.fromJson(user,
                    User.class);
        }
        if (curruser != null && curruser.getDeploymentConfig() == null) {
            // Only IND users without a config get a default one. It is set on the cached object
            // and not written back to preferences.
            if (curruser.getDeploymentCode().equals(DeploymentCode.IND)) {
                curruser.setDeploymentConfig(new User.DeploymentConfig());
            }
        }

        return curruser;
    }

    public String getUsername() {
        return CredentialsUtil.Companion.decrypt(preferences.getString("USERNAME", null));
    }

    public boolean isAscDeployment() {
        // True only for the five ASC codes listed, and only when the user has a deployment config;
        // each getUser call here can trigger logout.
        return getUser() != null && getUser().getDeploymentConfig() != null && Stream.of(new DeploymentCode[]{DeploymentCode.ASCETH, DeploymentCode.ASCZAF,
                DeploymentCode.ASCUKR, DeploymentCode.ASCTZA, DeploymentCode.ASCPHL})
                .anyMatch(getUser().getDeploymentConfig().getDeploymentCode()::equals);
    }

    @SuppressWarnings("RedundantCollectionOperation")
    public boolean isDeploymentIn(List<DeploymentCode> codes) {
        // Matches the config's code only, so a user without a config is never in any deployment,
        // even if its own code would match.
        return getUser() != null && getUser().getDeploymentConfig() != null && Stream.of(codes).anyMatch(getUser().getDeploymentConfig().getDeploymentCode()::equals);
    }

    public boolean isDeploymentIn(DeploymentCode... codes) {
        return getUser() != null && getUser().getDeploymentConfig() != null && Stream.of(codes).anyMatch(getUser().getDeploymentConfig().getDeploymentCode()::equals);
    }

    public boolean isDemoOrHivInd() {
        return isDeploymentIn(DeploymentCode.DEMOC, DeploymentCode.HIVIND);
    }

    public boolean hidesCounsellingMaterial() {
        return isAscDeployment() || isDeploymentIn(DeploymentCode.MYAPUB, DeploymentCode.MYAPATH);
    }

    public boolean isDeploymentAtLevel(DeploymentCode deploymentCode, Hierarchy.Type hierarchyType) {
        // Relies on isDeploymentIn having loaded curruser through getUser; the && stops before
        // curruser is used when there is no user.
        return isDeploymentIn(deploymentCode) && curruser.getHierarchy().getLevel()== (hierarchyType.getLevel());
    }

    public boolean isLoggedIn() {
        // Either token alone counts as logged in.
        return getOauthToken() != null || getRegistryServiceToken() != null;
    }

    public boolean matchesStoredSecret(String secret) {
        // An empty input or a missing stored secret both give false.
        if (!TextUtils.isEmpty(secret)) {
            String decryptedSecret = getDecryptedSecret();
            return !TextUtils.isEmpty(decryptedSecret) && decryptedSecret.equals(secret);
        }
        return false;
    }


    public void logout() {
        // The username, password, secret entries and the pointer under backupPassword3 are left in
        // place; only the encrypted user entry it names is cleared.
        curruser = null;
        mixpanel.reset();
        firebaseAnalytics.setUserId(null);
        preferences.edit().putString("KEY_OAUTH_TOKEN", null).apply();
        preferences.edit().putString("KEY_USER_JSON", null).apply();
        preferences.edit().putBoolean("KEY_SHOW_ROLES_POPUP", true).apply();
        preferences.edit().putString("SSO_COOKIE", null).apply();
        preferences.edit().putString("REGISTRY_SERVICE_TOKEN", null).apply();

        String key = preferences.getString(Constants.EncryptionConstants.backupPassword3, null);
        preferences.edit().putString(key,null).apply();
        preferences.edit().putString("KEY_FOR_SERVER_PING_DATE", null).apply();
        setPasswordReset(false);
    }



    public boolean isPasswordReset() {
        return preferences.getBoolean("KEY_FOR_PASSWORD_RESET", false);
    }

    public void storeEncryptionKeys(String secretkey) {
        // Encrypt.encrypt returns a map: the backupPassword1 value becomes the entry name and the
        // backupPassword2 value is stored under it. The name is saved under backupPassword4 so
        // getDecryptedSecret can find it.
        HashMap<String, String> encryptedKeyData = Encrypt.encrypt(secretkey);
        preferences.edit().putString(Constants.EncryptionConstants.backupPassword4,
                encryptedKeyData.get(Constants.EncryptionConstants.backupPassword1)).apply();
        preferences.edit().putString(encryptedKeyData
                        .get(Constants.EncryptionConstants.backupPassword1),
                encryptedKeyData.get(Constants.EncryptionConstants.backupPassword2))
                .apply();
    }

    public void saveUser(User user) {
        // The cache is set before the writes, so getUser returns this user right away.
        this.curruser = user;

        // Both analytics identities use the username, and logout resets both.
        mixpanel.identify(user.getUsername());

        firebaseAnalytics.setUserId(user.getUsername());
        // Stored the same way as the secret: the generated name goes under backupPassword3, and
        // the ciphertext goes under that name.
        encryptedUserData = Encrypt.encrypt(this.gson.toJson(user));
        preferences.edit().putString(Constants.EncryptionConstants.backupPassword3, encryptedUserData.get(Constants.EncryptionConstants.backupPassword1)).apply();
        preferences.edit().putString(encryptedUserData.get(Constants.EncryptionConstants.backupPassword1), encryptedUserData.get(Constants.EncryptionConstants.backupPassword2)).apply();
    }

    public void setOauthToken(String oauthToken) {
        preferences.edit().putString("KEY_OAUTH_TOKEN", oauthToken).apply();
    }

    public void saveServerPingDate() {
        // Records today, so isServerPingRequired returns false until the day changes, unless a
        // reset is pending or there is no user or login.
        preferences.edit().putString("KEY_FOR_SERVER_PING_DATE", pingDateFormat.format(new Date())).apply();
    }

    public void setPassword(String password) {
        preferences.edit().putString("PASSWORD", CredentialsUtil.Companion.encrypt(password)).apply();
    }

    public void setPasswordReset(boolean isPasswordReset) {
        preferences.edit().putBoolean("KEY_FOR_PASSWORD_RESET", isPasswordReset).apply();
    }
}
