/*
 * Caches the Firebase Cloud Messaging token, so getToken returns null until a fetch succeeds or
 * setToken is called.
 */
package org.belneren.mobile99dots.utils

import com.google.firebase.messaging.FirebaseMessaging

class M99FirebaseMessagingServiceHelper {

    private var token: String? = null

    /**
     * The token arrives later through the task listener. A failed task leaves any earlier token in
     * place.
     */
    fun fetchToken(){
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val token = task.result
                this.setToken(token)
            }
        }
    }

    fun getToken(): String? {
        return token
    }

    fun setToken(token: String?) {
        this.token = token
    }
}
