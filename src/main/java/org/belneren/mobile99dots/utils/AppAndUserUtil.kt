/*
 * Combines a Play Core update check and a conditional login into one Observable. When the update
 * info arrives, a login runs if an update is available or UserManager says a server ping is due.
 * If the update check fails, the login runs only when a ping is due. The login uses the
 * registry-token path when the stored deployment config enables it, and loginBase otherwise. Each
 * success is passed on and then the ping date is recorded.
 */
package org.belneren.mobile99dots.utils

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.UpdateAvailability
import io.reactivex.rxjava3.core.Observable
import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.data.M99Preferences
import org.belneren.mobile99dots.data.UserManager
import org.belneren.mobile99dots.models.LoginResponse

class AppAndUserUtil(private val appUpdateManager : AppUpdateManager, private val dataManager: DataManager, private val userManager: UserManager) {
    /**
     * Nothing here calls onComplete, and when no login is needed nothing is emitted at all.
     */
    fun checkUpdateAndLogin(context: Context) : Observable<LoginResponse> =
        Observable.create<LoginResponse> { emitter ->
            appUpdateManager.appUpdateInfo.addOnSuccessListener { updateInfo ->
                if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    || userManager.isServerPingRequired()) {
                        (if( M99Preferences.getDeploymentConfig(context) != null
                            && M99Preferences.getDeploymentConfig(context).registryEnabled)
                            dataManager.loginWithRegistryToken(M99Preferences.getDeploymentConfig(context).registryEnabled,context)
                            else dataManager.loginBase())
                            .subscribe({
                                // The ping date is saved only on success and after the response is
                                // passed on, so a failed login leaves the ping due for the next
                                // call.
                                emitter.onNext(it)
                                userManager.saveServerPingDate()
                            }, { emitter.onError(it) })
                }
            }.addOnFailureListener {
                // A failed update lookup does not count as an available update; only the ping
                // schedule can trigger a login here.
                if (userManager.isServerPingRequired()) {
                    (if( M99Preferences.getDeploymentConfig(context) != null
                        && M99Preferences.getDeploymentConfig(context).registryEnabled)
                        dataManager.loginWithRegistryToken(M99Preferences.getDeploymentConfig(context).registryEnabled,context)
                        else dataManager.loginBase())
                        .subscribe({
                            emitter.onNext(it)
                            userManager.saveServerPingDate()
                        }, { emitter.onError(it) })
                }
            }
        }
}
