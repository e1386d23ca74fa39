/*
 * Receives the scanning activity's result Intent; the observer calls onSuccess for RESULT_OK and
 * onCancelled for RESULT_CANCELED.
 */
package org.belneren.mobile99dots.ui.custom.qrcode

import android.content.Intent

interface EWQRCodeScanningActivityListener {
    fun onSuccess(data : Intent?)

    fun onCancelled(data : Intent?)
}
