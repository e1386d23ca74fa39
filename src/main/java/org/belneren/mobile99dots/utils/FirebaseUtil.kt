/*
 * Holds fixed analytics names for PIN or pattern authentication failures and sends Firebase
 * Analytics events that carry a text message.
 */
package org.belneren.mobile99dots.utils

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

object FirebaseUtil {

  private val authFailureName = "PIN_PATTERN_AUTH_FAILURE"
  private val authFailureEventName = "PIN_PATTERN_AUTH_FAILURE_EVENT"
  private val authErrorName = "PIN_PATTERN_AUTH_ERROR"

  fun getAuthFailureName(): String = authFailureName

  fun getAuthFailureEventName(): String = authFailureEventName

  /**
   * The caller chooses the event name, and the message is attached as the single ITEM_NAME
   * parameter.
   */
  fun logAnalyticsEvent(eventName: String, message: String){
    Firebase.analytics.logEvent(eventName) {
      param(FirebaseAnalytics.Param.ITEM_NAME, message)
    }
  }
}
