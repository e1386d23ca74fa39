/*
 * Lets a user attach one report file (camera photo, gallery image or PDF) to a patient, choose a
 * document type and date, and send it as a multipart upload through the presenter. onCreate reads
 * the patient id and the KPI document list from the intent and turns that list into a lookup from
 * normalised document name to KPIs. Picking a file runs the permission check, then the source
 * dialog, then onActivityResult, which calls handleFileUri to fill the shared fileName and
 * filePath fields. Saving validates the inputs and either opens a KPI bottom sheet, whose
 * confirmation calls submitUpload, or calls submitUpload directly.
 */
package org.belneren.mobile99dots.ui.patientreports

import android.Manifest
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.belneren.mobile99dots.M99Application
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.models.ui.KPIEpisodeDocument
import org.belneren.mobile99dots.models.ui.KPIInfo
import org.belneren.mobile99dots.ui.base.BasePresenterActivity
import org.belneren.mobile99dots.ui.bottomSheet.ReportsBottomSheetComponent
import org.belneren.mobile99dots.ui.custom.component.EWWrapEditText
import org.belneren.mobile99dots.ui.main.MatomoHelper
import org.belneren.mobile99dots.utils.ManagePermissions
import org.belneren.mobile99dots.utils.RemoteFileUtils
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * Serves as both the presenter's view and the bottom sheet's callback target, so results from
 * either source arrive as calls on this activity.
 */
class PatientReportsActivity : BasePresenterActivity<PatientReportsPresenter, PatientReportsView>(),
    PatientReportsView, ReportsBottomSheetComponent.BottomSheetInteraction {

    companion object {
        private const val EXTRA_PATIENT_ID =
            "org.99dots.mobile99dots.ui.details.PatientReportsActivity.EXTRA_PATIENT_ID"

        private const val EXTRA_KPIEpisodeDocumentList =
            "org.99dots.mobile99dots.ui.details.PatientReportsActivity.EXTRA_KPIEpisodeDocumentList"

        /**
         * The document list is stored as a Serializable extra, so the cast throws if the list's
         * runtime class is not Serializable; onCreate reads it back with a safe cast.
         */
        fun createIntent(ctx: Context, patientId: Int,kpiEpisodeDocumentList: List<KPIEpisodeDocument>): Intent {
            val intent = Intent(ctx, PatientReportsActivity::class.java)
            intent.putExtra(EXTRA_PATIENT_ID, patientId)
            intent.putExtra(EXTRA_KPIEpisodeDocumentList, kpiEpisodeDocumentList as Serializable)
            return intent
        }
    }

    @Inject
    override lateinit var presenter: PatientReportsPresenter

    @Inject
    lateinit var matomoHelper: MatomoHelper

    // The `?` allows the photoUri to be nullable and initially set to null when the class is instantiated
    private var photoUri: Uri? = null
    /**
     * On-disk path of a picked image, or null for a PDF; submitUpload chooses how to build the
     * upload file from this value.
     */
    private var filePath: String? = null
    /**
     * Display name from the content provider, set by handleFileUri; the PDF branch of
     * onActivityResult needs it to name the temp file.
     */
    private var fileName: String? = null
    /**
     * Set by validateInputs with slashes turned into dashes, then sent by submitUpload.
     */
    private var reportDate: String? = null
    /**
     * The file that is uploaded: either the temp PDF or a File built from filePath.
     */
    private var file: File? = null
    /**
     * Bytes of the picked PDF, held in memory and written into file only at submit time.
     */
    private var fileBytes:  ByteArray? = null
    /**
     * Tracks the current temp PDF so that a new pick or onDestroy can delete it.
     */
    private var tempPdfFile: File? = null

    private var patientId : Int = 0
    /**
     * Holds the views found by findViewCached for the life of the activity; nothing removes
     * entries.
     */
    private val viewCache = mutableMapOf<Int, View>()
    override val view: PatientReportsView = this

    /**
     * Media read and camera permissions are requested together; the list stays mutable because
     * onCreate hands it to ManagePermissions.addLegacyStoragePermission.
     */
    private val requiredPermissions: MutableList<String> = mutableListOf(
        ManagePermissions.getMediaReadPermission(),
        Manifest.permission.CAMERA
    )

    private val permissionRequestCode = 102

    /**
     * A single instance reused for every camera capture; showFileSourceDialog sets its title
     * before each dialog is shown.
     */
    private val contentValues = ContentValues()
    private val pdfExtension = "pdf"
    /**
     * These request codes let onActivityResult tell which picker returned.
     */
    private val pickFileRequestCode = 105
    private val pickGalleryRequestCode = 104
    private val captureRequestCode = 103
    private val partName = "file"
    private val mediaType = "multipart/form-data"
    /**
     * Maps a trimmed, lowercased document name to its KPIs; it stays empty when the intent has no
     * list, and then uploadDocument always submits without the bottom sheet.
     */
    private var kpiDocuments: Map<String, List<KPIInfo>> = emptyMap()

    override val layoutResId = R.layout.activity_reports

    override fun initViews() {
        (application as M99Application).getAppComponent().inject(this)
    }

    /**
     * Cache findViewById results to avoid repeated lookups
     */
    private fun findViewCached(id: Int): View? {
        // The non-local return inside the lambda returns null before getOrPut stores anything, so
        // a missing id is looked up again on the next call.
        return viewCache.getOrPut(id) { findViewById<View>(id) ?: return null }
    }

    /**
     * Called by the presenter when saving fails; the button returns to its idle state so the user
     * can retry.
     */
    override fun onSaveError() {
        Toast.makeText(
            this,
            getString(R.string.general_error_text),
            Toast.LENGTH_SHORT
        ).show()

        resetUploadButton()
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, since
     * registering later throws.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        onPermissionsResult(permissions)
    }

    /**
     * Clears the label that the save click checks, so an empty label blocks upload; only photoUri
     * is reset, and fileName, filePath, file and fileBytes keep their values until the next pick.
     */
    private fun clearSelectedFile(v: View) {
        (findViewCached(R.id.reports_file) as TextView).text = null
        (findViewCached(R.id.reports_file_layout) as LinearLayout).visibility = View.GONE
        photoUri = null
    }

    /**
     * Validates user inputs (report date and document name if "Others" is selected).
     * Updates UI with error messages if validation fails.
     *
     * @return true if all inputs are valid, false otherwise.
     */
    fun validateInputs(): Boolean {
        // Validate Report Date (selectedReportDate)
        val selectedReportDateStr = (findViewCached(R.id.report_date) as EWWrapEditText).value!!
        // Slashes are turned into dashes to fit the dd-MM-yyyy pattern, so a value written as
        // dd/MM/yyyy becomes dd-MM-yyyy.
        reportDate = selectedReportDateStr.replace("/", "-")
        // Joda parsing throws on text that does not fit the pattern, so this line needs the field
        // to hold a well-formed date.
        val parsedDate = LocalDate.parse(reportDate, DateTimeFormat.forPattern("dd-MM-yyyy"))
        val today = LocalDate.now()

        // Both checks always run, so each field shows or clears its own error in a single pass.
        var isValid = true

        // Date validation
        if (parsedDate.isAfter(today)) {
            (findViewCached(R.id.report_date) as EWWrapEditText).setError(getString(R.string.future_date))
            isValid = false
        } else {
            (findViewCached(R.id.report_date) as EWWrapEditText).setError(null)
        }

        // Document name validation
        val selectedDoc = (findViewCached(R.id.document_type_spinner) as Spinner).selectedItem.toString()
        val otherDocName = (findViewCached(R.id.other_document_name) as EWWrapEditText).value

        // A free-text name is required only when the Others entry is selected.
        if (selectedDoc == getString(R.string.others) && otherDocName.isNullOrBlank()) {
            (findViewCached(R.id.other_document_name) as EWWrapEditText).setError(getString(R.string.document_name_empty_error))
            isValid = false
        } else {
            (findViewCached(R.id.other_document_name) as EWWrapEditText).setError(null)
        }

        return isValid
    }

    /**
     * Wires every click, selection and text listener; onCreate calls it once, after
     * super.onCreate.
     */
    fun setupListeners() {

        (findViewCached(R.id.remove_reports_file) as ImageView).setOnClickListener { v -> clearSelectedFile(v) }

        (findViewCached(R.id.save_record_button) as AppCompatButton).setOnClickListener { v ->
            if ((findViewCached(R.id.reports_file) as TextView).text.isEmpty()) {
                // An empty file label means no file is chosen, either never picked or cleared with
                // the remove icon.
                Toast.makeText(
                    this,
                    getString(R.string.upload_your_file),
                    Toast.LENGTH_LONG
                ).show()
            } else if (validateInputs()) {

                (findViewCached(R.id.save_record_button) as AppCompatButton).isEnabled = false
                (findViewCached(R.id.save_record_button) as AppCompatButton).text =
                    getString(R.string.uploading) + "..."
                (findViewCached(R.id.save_record_button) as AppCompatButton).setTextColor(
                    resources.getColor(
                        R.color.disabled_color
                    )
                )
                // The button stays disabled until resetUploadButton runs from onSaveError or from
                // the size check, which blocks double submits.
                uploadDocument()
            }
        }

        (findViewCached(R.id.upload_file) as TextView).setOnClickListener { v ->
            checkPermissionsAndPick()
        }

        (findViewCached(R.id.document_type_spinner) as Spinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (position >= 0) {
                        val selectedItem = parent?.getItemAtPosition(position) as? String
                        // Entries are compared by their displayed text, so the Others entry in the
                        // spinner must match the others string exactly.
                        if (selectedItem == getString(R.string.others)) {
                            (findViewCached(R.id.other_document_name) as EWWrapEditText).visibility = View.VISIBLE
                        } else {
                            (findViewCached(R.id.other_document_name) as EWWrapEditText).visibility = View.GONE
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        (findViewCached(R.id.other_document_name) as EWWrapEditText).editText?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clears the error as soon as the name is non-blank, without waiting for the next
                // validation.
                if (!s.isNullOrBlank()) {
                    (findViewCached(R.id.other_document_name) as EWWrapEditText).setError(null)
                }
            }
        })
    }

    private fun onPermissionsResult(results: Map<String, Boolean>) {
        // One denied permission is enough to show the denial dialog instead of the file chooser.
        val allGranted = results.all { it.value }
        if (allGranted) {
            showFileSourceDialog()
        } else {
            ManagePermissions.showPermissionDeniedDialog(this)
        }
    }

    fun checkPermissionsAndPick() {
        // When every permission is already held, the system prompt is skipped.
        val hasAllPermissions = ManagePermissions.hasAllPermissions(this, requiredPermissions)

        if (hasAllPermissions) {
            showFileSourceDialog()
        } else {
            permissionLauncher.launch(requiredPermissions.toTypedArray())
        }
    }

    fun showFileSourceDialog() {
        contentValues.put(MediaStore.Images.Media.TITLE, getString(R.string.upload_proof))

        val options = arrayOf<CharSequence>(
            getString(R.string.take_photo),
            getString(R.string.choose_gallery),
            getString(R.string.upload_pdf),
            getString(R.string.patient_list_dialog_cancel)
        )
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.action_choose))
        // Options are matched by their label text, not by index, so each branch depends on the
        // strings from getString.
        builder.setItems(options) { dialog, item ->
            when {
                options[item] == getString(R.string.take_photo) -> {
                    val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // A MediaStore image entry is inserted only when taking a photo, so the
                    // camera has a target URI to write into.
                    photoUri = contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                    // The camera writes the full image to photoUri, so onActivityResult reads
                    // photoUri rather than the returned data.
                    takePicture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    startActivityForResult(takePicture, captureRequestCode)
                }

                options[item] == getString(R.string.choose_gallery) -> {
                    // The gallery returns the chosen image's content URI in its result data.
                    val pickPhoto = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    startActivityForResult(pickPhoto, pickGalleryRequestCode)
                }

                options[item] == getString(R.string.upload_pdf) -> {
                    launchPdfPicker()
                }

                options[item] == getString(R.string.patient_list_dialog_cancel) -> {
                    dialog.dismiss()
                }
            }
        }
        builder.show()
    }

    private fun launchPdfPicker() {
        val getContentIntent = Intent(Intent.ACTION_GET_CONTENT)
        // Limits the picker to openable PDF documents so the result can be read as a stream.
        getContentIntent.type = "application/pdf"
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE)

        startActivityForResult(getContentIntent, pickFileRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored and keep any earlier selection.
        if (resultCode == RESULT_OK) {
            // Handle image file selection (gallery or camera)
            if (requestCode == pickGalleryRequestCode) {
                data?.data?.let { handleFileUri(it) }
            } else if (requestCode == captureRequestCode) {
                // photoUri was set when the camera was launched, before its result arrived.
                photoUri?.let { handleFileUri(it) }
            } else if (requestCode == pickFileRequestCode) {
                val uri = data?.data!!
                // handleFileUri must run first because it sets fileName. The part before the first
                // dot becomes the temp file prefix, e.g. report.v2.pdf gives "report".
                // The prefix is padded to the three characters File.createTempFile requires.
                handleFileUri(uri)
                val fileExtension = "." + pdfExtension
                // The previous temp PDF is deleted before a new one replaces it, so at most one
                // tracked temp file exists at a time.
                tempPdfFile?.delete()
                file = File.createTempFile(fileName!!.split(".")[0].padEnd(3, '_'),fileExtension)
                tempPdfFile = file
                // The bytes are read now, while the URI is at hand, and written to the temp file
                // only in submitUpload.
                fileBytes = RemoteFileUtils.readUriBytes(uri, this)
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.upload_your_file),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Only content URIs are handled; any other URI leaves the earlier selection untouched. The
     * first row supplies the display name and, for non-PDF files, the DATA path, and then the name
     * is shown with its remove icon.
     */
    fun handleFileUri(uri: Uri) {
        if (uri.toString().startsWith("content://")) {
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            var cursor: Cursor? = null
            try {
                cursor = applicationContext.getContentResolver()
                    .query(uri, null, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(filePathColumn[0])

                    fileName =
                        cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))

                    // Images keep their on-disk path from the DATA column. PDFs leave filePath
                    // cleared, which sends submitUpload down the temp-file branch.
                    filePath = null
                    if (!fileName!!.substringAfterLast('.', "").equals(pdfExtension, ignoreCase = true)){
                        filePath = cursor.getString(columnIndex)
                    }
                    (findViewCached(R.id.reports_file_layout) as LinearLayout).visibility = View.VISIBLE
                    // Names under 30 characters are shown in full; a 40-character name shows its
                    // first 29 characters followed by three dots.
                    if (fileName?.length!! < 30) {
                        (findViewCached(R.id.reports_file) as TextView).text =
                            fileName
                    } else {
                        (findViewCached(R.id.reports_file) as TextView).text =
                            fileName!!.subSequence(0, 29)
                                .toString() + "..."
                    }
                    (findViewCached(R.id.remove_reports_file) as ImageView).visibility = View.VISIBLE
                }
            } finally {
                // Closing in finally releases the cursor even when a column read throws.
                cursor?.close()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Navigate back to the previous activity
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults to 0 when the extra is missing.
        patientId = intent.getIntExtra(EXTRA_PATIENT_ID, 0)

        // The safe cast and filterIsInstance drop a missing or mistyped extra and any non-document
        // elements, and in that case kpiDocuments stays empty.
        @Suppress("DEPRECATION")
        (intent.getSerializableExtra(EXTRA_KPIEpisodeDocumentList) as? List<*>)?.let {
            kpiDocuments = buildKpiDocumentMap(
                it.filterIsInstance<KPIEpisodeDocument>()
            )
        }

        setupListeners()

        (findViewCached(R.id.report_date) as EWWrapEditText).value = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())
        (findViewCached(R.id.other_document_name) as EWWrapEditText).visibility = View.GONE

        ManagePermissions.addLegacyStoragePermission(requiredPermissions)
    }

    override fun onDestroy() {
        // Deletes the cached PDF copy so temp files do not pile up over repeated visits.
        tempPdfFile?.delete()
        super.onDestroy()
    }

    /**
     * Builds a mapping of document names (keys) to lists of KPIInfo objects (values)
     *
     * @param kpiEpisodeDocuments List of KPIEpisodeDocument objects
     * @return Map of document names to lists of KPIInfo objects
     */
    fun buildKpiDocumentMap(
        kpiEpisodeDocuments: List<KPIEpisodeDocument>
    ): Map<String, List<KPIInfo>> {
        // Only documents with docRequired set contribute. Each comma-separated name is trimmed and
        // lowercased, and the same KPIInfo is added under every name: "Xray, CBC" for KPI 7 gives
        // the keys "xray" and "cbc", each holding KPI 7. A name shared by several documents
        // collects all their KPIInfo in one list.
        val documentToKpiMap = mutableMapOf<String, MutableList<KPIInfo>>()

        // Filter for required documents and map names to KPIInfo
        kpiEpisodeDocuments
            .filter { it.docRequired }
            .forEach { document ->
                val docNames = document.docRequiredName?.split(",")
                val kpiInfo = KPIInfo(document.kpiId, document.kpiName)

                // Map each document name to the current KPIInfo
                docNames!!.forEach { name ->
                    val processedName = name.trim().lowercase()
                    documentToKpiMap.getOrPut(processedName) { mutableListOf() }.add(kpiInfo)
                }
            }

        return documentToKpiMap
    }

    private fun uploadDocument() {

        val selectedDocument = (findViewCached(R.id.document_type_spinner) as Spinner).selectedItem.toString()
        // Normalised the same way as the map keys, so the lookup ignores case and surrounding
        // spaces.
        val processedName = if (selectedDocument == getString(R.string.others)) {
            (findViewCached(R.id.other_document_name) as EWWrapEditText).value!!
        } else {
            selectedDocument
        }.trim().lowercase()

        // A known document opens the bottom sheet, which later calls onSelectionConfirmed; any
        // other name is uploaded at once with no KPIs.
        if(kpiDocuments[processedName] != null){
            val kpiInfo = kpiDocuments[processedName]!!
            val modal = ReportsBottomSheetComponent(this,kpiInfo)
            modal.show(supportFragmentManager, "Upload KPI Documents")
        } else {
            submitUpload(patientId.toLong(),emptyList())
        }
    }

    /**
     * Undoes the disabled look that the save click applies.
     */
    fun resetUploadButton(){
        (findViewCached(R.id.save_record_button) as AppCompatButton).isEnabled = true
        (findViewCached(R.id.save_record_button) as AppCompatButton).text = getString(R.string.save_record)
        (findViewCached(R.id.save_record_button) as AppCompatButton).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
    }

    /**
     * success is the flag that submitUpload passes for a non-empty KPI selection. The activity
     * returns RESULT_OK and closes either way.
     */
    override fun showSaveResult(success: Boolean){
        Toast.makeText(
            this,
            getString(R.string.document_upload_success), Toast.LENGTH_SHORT
        ).show()

        matomoHelper.trackDocumentUpload()

        if (success){
            Toast.makeText(
                this,
                getString(R.string.kpi_linked), Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                this,
                getString(R.string.no_kpi_linked), Toast.LENGTH_SHORT
            ).show()
        }

        setResult(RESULT_OK)
        finish()
    }

    fun submitUpload(patientId: Long, selectedKPIsForDoc: List<String>) {
        val selectedDocument = (findViewCached(R.id.document_type_spinner) as Spinner).selectedItem.toString()

        // Unlike in uploadDocument, the name is sent as typed, without trimming or lowercasing.
        val processedName = if (selectedDocument == getString(R.string.others)) {
            (findViewCached(R.id.other_document_name) as EWWrapEditText).value.toString()
        } else {
            selectedDocument
        }

        // reportDate comes from validateInputs, which runs before either path reaches this method.
        val recordJson = presenter.buildRecordJson(
            patientId,
            processedName,
            reportDate.toString(),
            selectedKPIsForDoc
        )

        // Convert the file to a request body
        if (filePath.isNullOrEmpty()) {
            // A null or empty filePath means a PDF, so the stored bytes are written into the temp
            // file now.
            RemoteFileUtils.writePdfToFile(file!!,fileBytes!!)
        } else {
            // Images are sent straight from their on-disk path.
            file = File(filePath!!)
        }
        val requestFile = file!!.asRequestBody(mediaType.toMediaTypeOrNull())
        val sanitizedName = RemoteFileUtils.sanitizeFileName(file!!.name)
        val filePart = MultipartBody.Part.createFormData(partName, sanitizedName, requestFile)
        // The limit is 5,000,000 bytes, so a file of 5,000,001 bytes is refused here and the
        // button reset, with no request sent.
        if (file!!.length() <= 5000000) { // 5MB in bytes
            // Make the API call
            presenter.saveRecord(
                recordJson, listOf(filePart),
                selectedKPIsForDoc.isNotEmpty()
            )
        } else {
            resetUploadButton()
            Toast.makeText(this, getString(R.string.file_size_error), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called by the bottom sheet with the chosen KPI values; a non-empty list makes submitUpload
     * report linked KPIs.
     */
    override fun onSelectionConfirmed(selectedKPIsForDoc: List<String>) {
        submitUpload(patientId.toLong(),selectedKPIsForDoc)
    }
}
