/*
 * Runs device authentication for an activity. authenticate checks whether the device offers strong
 * biometrics, weak biometrics or a device credential. If any is available, it builds a
 * BiometricPrompt on the main executor and shows it; otherwise it calls onNoAuthAvailable. The
 * prompt's callbacks lead to the subclass hooks: success calls onAuthSucceeded, while errors and
 * rejected attempts show a toast, log an analytics event and call onAuthFailed. showPrompt depends
 * on authenticate having created biometricPrompt first.
 */
package org.belneren.mobile99dots.ui.base

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.ui.custom.EWToast
import org.belneren.mobile99dots.utils.FirebaseUtil

abstract class BaseKeyGaurdActivity<P : ActivityPresenter<V>, V : BaseView>:
        BasePresenterActivity<P, V>(){


    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    /**
     * These capability flags are filled by canAuthenticate and read only there to form its result.
     */
    private var hasStrongBiometric: Boolean = false
    private var hasWeakBiometric: Boolean = false
    private var hasDeviceSecure: Boolean = false

    abstract fun onAuthSucceeded()

    abstract fun onAuthFailed()

    abstract fun onNoAuthAvailable()

    /**
     * Precondition: authenticate must already have set biometricPrompt, or the lateinit access
     * throws. The prompt accepts weak biometrics or the device PIN, pattern or password, so no
     * negative button is set.
     */
    fun showPrompt(){
        promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.app_name))
                .setDescription(getString(R.string.keygaurd_pattern_pin_description))
                .setAllowedAuthenticators(BIOMETRIC_WEAK or DEVICE_CREDENTIAL)
                .build()
        biometricPrompt.authenticate(promptInfo)
    }

    fun canAuthenticate(): Boolean{
        val biometricManager = BiometricManager.from(this)
        // Each check asks BiometricManager about one authenticator class. Only BIOMETRIC_SUCCESS
        // counts; any other status, such as no hardware or nothing enrolled, leaves the flag
        // unchanged.
        when (biometricManager.canAuthenticate(BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                hasStrongBiometric = true
            }
        }

        val status = biometricManager.canAuthenticate(BIOMETRIC_WEAK)
        if (status == BiometricManager.BIOMETRIC_SUCCESS) {
            hasWeakBiometric = true
        }

        val myKeyguardManager: KeyguardManager = (getSystemService(Context.KEYGUARD_SERVICE)) as KeyguardManager
        // Above Android Q the device credential is checked through BiometricManager, below it through the keyguard
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            when (biometricManager.canAuthenticate(DEVICE_CREDENTIAL)) {
                BiometricManager.BIOMETRIC_SUCCESS -> {
                    hasDeviceSecure = true
                }
            }
        } else {
            hasDeviceSecure =  myKeyguardManager.isDeviceSecure
        }

        // Returns true when at least one way to authenticate exists. For example, no enrolled
        // fingerprint but a PIN set gives false, false, true, and the method returns true.
        return hasStrongBiometric || hasWeakBiometric || hasDeviceSecure
    }


    fun authenticate(){

        if(canAuthenticate()){
            // The callbacks run on the main thread, so they can show toasts and call the subclass
            // hooks directly.
            executor = ContextCompat.getMainExecutor(this)
            val callback = object: BiometricPrompt.AuthenticationCallback(){
                // Called for unrecoverable errors, including the user cancelling the prompt;
                // errString is sent as the analytics value.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    EWToast(applicationContext).showMessage(getString(R.string.pattern_authentication_failed),Toast.LENGTH_SHORT)
                    FirebaseUtil.logAnalyticsEvent(
                            FirebaseUtil.getAuthFailureEventName(),errString.toString()
                    )
                    onAuthFailed()
                }

                // Called when a biometric is read but not recognised. The prompt stays open, so
                // onAuthFailed can fire several times in one session.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    EWToast(applicationContext).showMessage(getString(R.string.pattern_authentication_failed),Toast.LENGTH_SHORT)
                    FirebaseUtil.logAnalyticsEvent(
                            FirebaseUtil.getAuthFailureEventName(),FirebaseUtil.getAuthFailureName()
                    )
                    onAuthFailed()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    onAuthSucceeded()
                }
            }
            biometricPrompt =  BiometricPrompt(this, executor, callback)
            showPrompt()
        }
        else{
            // There is no biometric and no secure lock screen, so the subclass decides how to
            // proceed without authentication.
            onNoAuthAvailable()
        }
    }

}
