/*
 * Connects a caller to the scanning activity through an ActivityResultRegistry. Once added as a
 * lifecycle observer, onCreate registers a StartActivityForResult launcher. startScanner then
 * stores the listener and launches the scanning intent. The registered callback hands the returned
 * Intent to that listener according to its result code. Calling startScanner before onCreate
 * launches nothing, because the launcher is still null.
 */
package org.belneren.mobile99dots.ui.custom.qrcode

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class EWQRCodeScannerLifecycleObserver(private var registry: ActivityResultRegistry) :
    DefaultLifecycleObserver {

    /**
     * Stays null until registerLauncher runs, and startScanner's safe call skips the launch while
     * it is null.
     */
    private var launcher : ActivityResultLauncher<Intent>? = null
    /**
     * Replaced on every startScanner call, so a result goes to the listener from the latest call.
     */
    private var listener :EWQRCodeScanningActivityListener? = null

    private fun setListener(ewqrCodeScanningActivityListener: EWQRCodeScanningActivityListener){
        this.listener = ewqrCodeScanningActivityListener
    }

    fun registerLauncher(owner : LifecycleOwner){
        launcher =  registry.register("key",owner,
            ActivityResultContracts.StartActivityForResult()){ result ->
            when(result.resultCode){
                RESULT_OK->{
                    listener?.onSuccess(result.data)
                }
                RESULT_CANCELED->{
                    listener?.onCancelled(result.data)
                }
            }
        }
    }

    fun startScanner(ewqrCodeScanningActivityListener: EWQRCodeScanningActivityListener,mContext : Context,title : String?,modes :  List<String>?){
        setListener(ewqrCodeScanningActivityListener)
        launcher?.launch(EWQRCodeScanningActivity.createIntent(mContext,title,modes))
    }

    override fun onCreate(owner: LifecycleOwner) {
        registerLauncher(owner)
    }
}
