/*
 * Obtains a code either from a camera scan or from typed text, and returns it as a RESULT_OK
 * intent. createIntent packs a title and a JSON-encoded mode list. onResume decodes the modes to
 * show or hide the input form and the scanner, and starts the permission check only for "scanner".
 * A single decode pauses the scanner, beeps, and then finishes with a result intent carrying
 * SCAN_RESULT extras and a saved JPEG of the frame. A camera error ends the activity with
 * RESULT_CANCELED and a CAMERA_ERROR flag.
 */
package org.belneren.mobile99dots.ui.custom.qrcode

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import com.google.zxing.ResultMetadataType
import com.google.zxing.client.android.BeepManager
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CameraPreview
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import org.belneren.mobile99dots.M99Application
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.ui.base.BasePresenterActivity
import org.belneren.mobile99dots.ui.custom.component.EWButton
import org.belneren.mobile99dots.utils.ManagePermissions

class EWQRCodeScanningActivity : BasePresenterActivity<EWQECodeScanningActivityPresenter,EWQECodeScanningActivityView>(),EWQECodeScanningActivityView,BarcodeCallback,CameraPreview.StateListener {

    companion object{
        private val permissionDeniedErrorKey = "PERMISSION_DENIED_ERROR"

        private val cameraErrorKey = "CAMERA_ERROR"

        private val titleKey = "QR_CODE_TITLE"

        private val modesKey = "MODES"

        /**
         * The title extra is always put, even when null, but modes are added only when non-null.
         * Without modes, onResume hides both views.
         */
        fun createIntent(mContext : Context, title : String?,modes : List<String>?) : Intent{
            val intent = Intent(mContext,EWQRCodeScanningActivity::class.java).apply {
                putExtra(getTitleKey(),title)
                modes?.let {
                    // Stored as a JSON string, which onResume turns back into a List with Gson.
                    putExtra(getModesKey(),Gson().toJson(it))
                }
            }
            return intent
        }

        fun  getModesKey() : String{
            return modesKey
        }

        fun getTitleKey() : String{
            return titleKey
        }
    }

    /**
     * Created in initScannerViews and used through a safe call in barcodeResult.
     */
    private var beepManager : BeepManager? = null

    override val view : EWQECodeScanningActivityView = this
    @Inject
    override lateinit var presenter : EWQECodeScanningActivityPresenter

    /**
     * Starts with a media read permission and CAMERA, and onCreate may append a legacy storage
     * permission before the first request.
     */
    private val permissions: MutableList<String> = mutableListOf(ManagePermissions.getMediaReadPermission(), Manifest.permission.CAMERA)

    /**
     * Once set, checkPermissionAndScan stops asking for the rest of this instance's life, so later
     * resumes leave the scanner paused.
     */
    private var permissionDenied = false

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires.
     * Scanning starts only when every returned entry is granted.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
            if (grantResults.entries.all { it.value }) {
                startScanning()
            } else {
                permissionDenied = true
                ManagePermissions.showPermissionDeniedDialog(this)
            }
        }

    override fun previewSized() {

    }

    override fun previewStarted() {

    }

    override val layoutResId: Int? get() {
        return R.layout.activity_ew_qrcode_scanning
    }

    /**
     * The lateinit presenter is set only by this injection, so reading it before initViews has run
     * throws.
     */
    override fun initViews() {
        (application as M99Application).getAppComponent().inject(this)
    }

    fun providePresenter(): EWQECodeScanningActivityPresenter {
        return presenter
    }

    fun provideView(): EWQECodeScanningActivityView {
        return view
    }

    fun hideInputView() {
        findViewById<ConstraintLayout>(R.id.input_layout).visibility = View.GONE
    }

    fun hideScannerView() {
        findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).visibility = View.GONE
    }

    /**
     * Reached only from onResume when the modes include "scanner".
     */
    fun enableScanner() {
        checkPermissionAndScan()
    }

    fun finishWithCameraError() {
        Toast.makeText(this, getString(R.string.ew_qr_code_scanning_camera_error), Toast.LENGTH_LONG).show()
        // The cameraErrorKey flag lets the caller tell a camera failure apart from a plain cancel,
        // since both arrive through onCancelled.
        var intent = Intent()
        intent.putExtra(cameraErrorKey, true)
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    fun finishWithTypedResult() {
        // Uses the same SCAN_RESULT extra as a scanned result, so callers read typed and scanned
        // text alike. No format or image extras are added here.
        var intent = Intent("com.google.zxing.client.android.SCAN")
        intent.putExtra("SCAN_RESULT", findViewById<AppCompatEditText>(R.id.qr_code_input).text.toString())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun finishWithBarcode(rawResult: BarcodeResult) {
        setResult(Activity.RESULT_OK, buildResultIntent(rawResult, saveBarcodeBitmap(rawResult)))
        finish()
    }

    override fun barcodeResult(result: BarcodeResult) {
        // Pausing stops further decoding. Posting to the main looper runs the finish as a later
        // message rather than inside this callback.
        findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).pause()
        beepManager?.playBeepSoundAndVibrate()
        Handler(Looper.getMainLooper()).post { finishWithBarcode(result) }
    }

    fun requestCameraPermissions() {
        permissionLauncher.launch(permissions.toTypedArray())
    }

    /**
     * Writes a full-quality JPEG to a uniquely named temp file in cacheDir and returns its path.
     * On IOException it returns null, and the result then carries no image path.
     */
    private fun saveBarcodeBitmap(result: BarcodeResult): String? {
        val bitmap = result.getBitmap()
        try {
            val file = File.createTempFile("barcodeimage", ".jpg", cacheDir)
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.close()
            return file.absolutePath
        } catch (e: IOException) {
            return null
        }
    }

    fun buildResultIntent(rawResult: BarcodeResult, barcodeImagePath: String?): Intent {
        val intent = Intent("com.google.zxing.client.android.SCAN")
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
        // Carries the result's string form as the text, plus the barcode format name.
        intent.putExtra("SCAN_RESULT", rawResult.toString())
        intent.putExtra("SCAN_RESULT_FORMAT", rawResult.getBarcodeFormat().toString())

        val rawBytes = rawResult.getRawBytes()
        // Raw bytes are attached only when present and non-empty.
        if (rawBytes != null && rawBytes.isNotEmpty()) {
            intent.putExtra("SCAN_RESULT_BYTES", rawBytes)
        }

        val metadata = rawResult.getResultMetadata()
        if (metadata != null) {
            if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata[ResultMetadataType.UPC_EAN_EXTENSION].toString())
            }
            // Stored as a Number in the metadata and passed on as an Int.
            val orientation = metadata[ResultMetadataType.ORIENTATION] as Number?
            if (orientation != null) {
                intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
            }
            val ecLevel = metadata[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?
            if (ecLevel != null) {
                intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel)
            }
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val byteSegments = (metadata[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray>?)
            if (byteSegments != null) {
                // Segments are numbered from zero, so two segments give
                // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                var i = 0
                for (byteSegment in byteSegments) {
                    intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + i, byteSegment)
                    i++
                }
            }
        }
        if (barcodeImagePath != null) {
            intent.putExtra("SCAN_RESULT_IMAGE_PATH", barcodeImagePath)
        }
        return intent

    }

    @TargetApi(23)
    private fun checkPermissionAndScan() {
        // Prompts only when some permission is missing and was not denied before; otherwise
        // scanning starts at once when all are granted.
        if(ManagePermissions.hasAllPermissions(this,permissions)){
            startScanning()
        }else if(!permissionDenied){
            requestCameraPermissions()
        }
    }

    fun startScanning() {
        findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).resume()
    }

    override fun cameraClosed() {

    }

    override fun previewStopped() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initScannerViews()
        // Runs before the first onResume, so any added legacy permission is part of the first
        // request.
        ManagePermissions.addLegacyStoragePermission(permissions)
    }

    fun initScannerViews() {
        // The title extra is used only when present and non-null; otherwise the default scan label
        // is shown.
        setTitle(if(intent.hasExtra(titleKey) && intent.getStringExtra(titleKey) != null) intent.getStringExtra(titleKey) else getString(R.string.scan_qr_code_label))
        beepManager = BeepManager(this)
        findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setStatusText("")
        findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).barcodeView?.addStateListener(this)
        // decodeSingle delivers only one result to barcodeResult, after which this activity
        // finishes.
        findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).decodeSingle(this)
        findViewById<EWButton>(R.id.submit_button).setOnClickListener {
            // Pressing submit with an empty field does nothing.
            if(!TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.qr_code_input).text)){
                finishWithTypedResult()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home){
            // Leaves without calling setResult, so the caller gets the default RESULT_CANCELED
            // with null data.
            super.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Waits until the camera has stopped, so the next resume can open it again.
        findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).pauseAndWait()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the permission dialog, so the permission
        // check repeats each time.
        if(intent.hasExtra(modesKey)){
            // Decoded as a raw List of strings. For example, ["scanner"] hides the input form and
            // enables the scanner, while ["input"] hides the scanner.
            val modes = Gson().fromJson(intent.getStringExtra(modesKey),List::class.java)
            if(!modes.contains("input")){
                hideInputView()
            }

            if(!modes.contains("scanner")){
                hideScannerView()
            }else{
                enableScanner()
            }
        }else{
            // With no modes extra, both views are hidden and nothing is scanned.
            hideInputView()
            hideScannerView()
        }
    }

    override fun cameraError(error: Exception) {
        // Any camera error ends the activity instead of retrying.
        finishWithCameraError()
    }
}
