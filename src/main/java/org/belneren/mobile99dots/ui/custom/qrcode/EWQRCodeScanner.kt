/*
 * Implements a form component that captures a QR code value. It shows either an add panel with a
 * scan button, or a scanned panel with the result text and a preview, whose remove icon returns to
 * the add panel. Scanning goes through the lifecycle observer, which gets this view as callback
 * target; onSuccess later takes SCAN_RESULT as the value and SCAN_RESULT_IMAGE_PATH, if present,
 * as the preview. Emitting changes and validate's required checks need a form field, which only
 * the programmatic constructor sets. The XML constructor instead reads the title, info text and
 * modes from styled attributes.
 */
package org.belneren.mobile99dots.ui.custom.qrcode

import android.widget.Toast
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import io.reactivex.rxjava3.subjects.PublishSubject

import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.models.custom.FormModel
import org.belneren.mobile99dots.ui.custom.ComponentValueChangeModel
import org.belneren.mobile99dots.ui.custom.EWToast
import org.belneren.mobile99dots.ui.custom.component.EWButton

class EWQRCodeScanner : LinearLayout, EWQRCodeScanningActivityListener {
    /**
     * Modes decoded from XML; used only when no form field is set.
     */
    private var componentModes: ArrayList<String>? = null
    /**
     * Current value: filled by onSuccess or restoreInitialValue, cleared by resetScan, and checked
     * by validate.
     */
    private var scannedValue: String? = null
    private var lifecycleObserver: EWQRCodeScannerLifecycleObserver? = null
    private lateinit var inflatedLayout: View
    private lateinit var addLayout: ConstraintLayout
    private lateinit var scannedLayout: ConstraintLayout
    private var defaultTitle: String? = null
    private var toastMessage: String? = null
    private var field: FormModel.Form.Field? = null
    private var fieldDependencies: List<FormModel.Form.FieldDependency>? = null
    private var valueDependencies: List<FormModel.Form.FieldDependency>? = null
    private var fieldKey: String? = null
    private var initialValue: String? = null
    /**
     * Tri-state flag read by validate: true runs both required checks, null runs only the field's
     * Required validations, false runs neither.
     */
    private var isRequired: Boolean? = null
    /**
     * A PublishSubject delivers only events raised after a subscriber attaches, so earlier scans
     * are not replayed.
     */
    private val qrCodeChangeSubject: PublishSubject<ComponentValueChangeModel> = PublishSubject.create()
    private var validationFlags: HashMap<String, Boolean> = hashMapOf()
    /**
     * Holds views found by findViewCached, keyed by view id.
     */
    private var viewCache = mutableMapOf<Int, View?>()

    /**
     * Attributes are read before initViews because the title set there comes from defaultTitle;
     * the TypedArray is recycled right after use and must not be read later.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.EWQRCodeScanner
        )
        defaultTitle = typedArray.getString(2)
        toastMessage = typedArray.getString(0)
        // The integer attribute at index 1, defaulting to 0, maps 1 to scanner only, 2 to input
        // only and 3 to both; any other value gives null.
        componentModes = when (typedArray.getInt(1, 0)) {
            1 -> arrayListOf("scanner")
            2 -> arrayListOf("input")
            3 -> arrayListOf("scanner", "input")
            else -> null
        }

        setAttributes(typedArray)
        typedArray.recycle()
        initViews()
    }

    /**
     * Every property is assigned before initViews, which reads field for visibility and title, and
     * initialValue to choose the starting panel.
     */
    constructor(
        mContext: Context,
        field: FormModel.Form.Field?,
        fieldKey : String?,
        initialValue: String?,
        fieldDependencies: List<FormModel.Form.FieldDependency>?,
        valueDependencies: List<FormModel.Form.FieldDependency>?,
        lifecycleObserver: EWQRCodeScannerLifecycleObserver?
    ) : super(mContext) {
        this.field = field
        this.fieldKey = fieldKey
        this.initialValue = initialValue
        this.fieldDependencies = fieldDependencies
        this.valueDependencies = valueDependencies
        this.lifecycleObserver = lifecycleObserver
        initViews()
    }

    /**
     * Shows the info text only when it is non-empty; toastMessage is assigned only by the XML
     * constructor, so otherwise the tap does nothing.
     */
    private fun onInfoClicked(view: View) {
        if (!TextUtils.isEmpty(toastMessage)) {
            EWToast(context).showMessage(toastMessage!!, Toast.LENGTH_LONG)
        }
    }

    private fun onScanClicked(view: View) {
        launchScanner()
    }

    private fun onRemoveClicked(view: View) {
        resetScan()
    }

    /**
     * Both lookups go through findViewCached, so only the first one searches the view tree.
     */
    fun clearError() {
        (findViewCached(R.id.tv_ew_qr_code_scanner_error) as AppCompatTextView).text = null
        (findViewCached(R.id.tv_ew_qr_code_scanner_error) as AppCompatTextView).visibility = View.GONE
    }

    /**
     * When a field is present, its componentVariants is returned even if that list is null; the
     * XML modes are only a fallback.
     */
    fun getComponentModes(): List<String>? {
        return if (field != null) {
            field!!.componentVariants
        } else
            componentModes
    }

    fun getQrCodeAppChangeListener() = qrCodeChangeSubject

    /**
     * A field's label is returned even when null; without a field the XML title is used, or the
     * add_qr_code_label string when that is missing.
     */
    fun getTitle(): String? {
        return if (field != null) {
            field!!.label
        } else {
            defaultTitle ?: context.getString(R.string.add_qr_code_label)
        }
    }

    fun getValue(): String? {
        return scannedValue
    }

    /**
     * Does nothing unless both field and fieldKey are set, so components built from XML never
     * emit; the event carries this view as its source and null in the third argument.
     */
    fun notifyValueChanged(valueToBeInformed : String) {
        if(field != null && fieldKey != null) {
            qrCodeChangeSubject.onNext(
                ComponentValueChangeModel(
                    field!!,
                    valueToBeInformed,
                    null,
                    fieldKey!!,
                    this
                )
            )
        }
    }

    private fun initViews() {
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // setMargins takes pixels, so the top gap is 30 px whatever the screen density.
        layoutParams.setMargins(0,30,0,0)
        this.layoutParams = layoutParams
        orientation = VERTICAL
        // Only an isVisible of exactly false hides the component; null counts as visible.
        if(field != null) {
            if(field!!.isVisible == false) {
                this.visibility = View.GONE
            }
        }
        // With a root given, inflate attaches the layout to this view and returns this view
        // itself, so lookups through inflatedLayout search the component's own children.
        inflatedLayout = inflate(context, R.layout.component_ew_qr_code_scanner, this)
        scannedLayout = inflatedLayout.findViewById(R.id.cl_ew_qr_code_scanner_scanned_qr_code)
        addLayout = inflatedLayout.findViewById(R.id.cl_ew_qr_code_scanner_add_qr_code)
        inflatedLayout.findViewById<AppCompatTextView>(R.id.tv_ew_qr_code_scanner_title).text = getTitle()
        inflatedLayout.findViewById<ImageView>(R.id.iv_ew_qr_code_scanner_info).setOnClickListener {
            onInfoClicked(
                it
            )
        }
        inflatedLayout.findViewById<EWButton>(R.id.btn_ew_qr_code_scanner_add_qr_code).setOnClickListener {
            onScanClicked(
                it
            )
        }
        inflatedLayout.findViewById<ImageView>(R.id.iv_ew_qr_code_scanner_remove_qr_code).setOnClickListener {
            onRemoveClicked(
                it
            )
        }

        // Must run after both panels are found, since either branch changes their visibility.
        restoreInitialValue()
    }

    /**
     * Passes this view as the result listener; with no observer set, the call has no effect.
     */
    fun launchScanner() {
        lifecycleObserver?.startScanner(this, context, getTitle(), getComponentModes())
    }

    /**
     * Returns to the add panel and clears the value and preview without emitting on the change
     * subject, so subscribers keep the last scanned value.
     */
    fun resetScan() {
        showAddState()
        scannedValue = null
        scannedLayout.findViewById<AppCompatTextView>(R.id.tv_ew_qr_code_scanner_scanned_qr_code).text = ""
        scannedLayout.findViewById<ImageView>(R.id.iv_ew_qr_code_scanner_scanned_qr_code).setImageBitmap(null)
    }

    /**
     * Wraps the initial value in an Intent so showScannedResult can be reused; with no image path
     * extra, the placeholder icon is shown. A null or empty value shows the add panel instead.
     */
    fun restoreInitialValue() {
        if (!TextUtils.isEmpty(initialValue)) {
            val intent = Intent()
            intent.putExtra("SCAN_RESULT", initialValue)
            showScannedResult(intent)
            scannedValue = initialValue
        } else {
            showAddState()
        }
    }

    fun showAddState() {
        scannedLayout.visibility = View.GONE
        addLayout.visibility = View.VISIBLE
    }

    /**
     * BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, which
     * leaves the preview blank rather than showing the placeholder.
     */
    fun showScannedResult(intent: Intent) {
        scannedLayout.findViewById<AppCompatTextView>(R.id.tv_ew_qr_code_scanner_scanned_qr_code).text =
            intent.getStringExtra("SCAN_RESULT")
        if (intent.hasExtra("SCAN_RESULT_IMAGE_PATH")) {
            scannedLayout.findViewById<ImageView>(R.id.iv_ew_qr_code_scanner_scanned_qr_code)
                .setImageBitmap(BitmapFactory.decodeFile(intent.getStringExtra("SCAN_RESULT_IMAGE_PATH")))
        } else {
            scannedLayout.findViewById<ImageView>(R.id.iv_ew_qr_code_scanner_scanned_qr_code).setImageResource(R.drawable.icon_no_preview)
        }
        scannedLayout.visibility = View.VISIBLE
        addLayout.visibility = View.GONE
    }

    /**
     * A null Intent is ignored; otherwise the value is stored, emitted to subscribers, and then
     * shown.
     */
    override fun onSuccess(data: Intent?) {
        if(data != null) {
            scannedValue = data.getStringExtra("SCAN_RESULT")
            notifyValueChanged(scannedValue!!)
            showScannedResult(data)
        }
    }

    override fun onCancelled(data: Intent?) {}

    /**
     * Returns true without checking when the component is GONE or has no field. With a field, a
     * required flag of true demands a non-empty value and uses the generic message. Unless the
     * flag is false, each validation of type Required in the field's and list runs the same check
     * with its own message. The first failure shows its error and returns false; passing clears
     * any earlier error.
     */
    fun validate(): Boolean {
        if (visibility != View.GONE) {
            if (field != null) {
                if (isRequired != null && isRequired == true) {
                    if (TextUtils.isEmpty(scannedValue)) {
                        setErrorMessage(context.getString(R.string.error_field_required))
                        return false
                    }
                }
                if (isRequired == null || isRequired == true) {
                    field!!.validations?.and?.let { validations ->
                        for (validation in validations) {
                            if (validation.type.equals("Required")) {
                                if (TextUtils.isEmpty(scannedValue)) {
                                    setErrorMessage(validation.errorMessage)
                                    return false
                                }
                            }
                        }
                    }
                }
                clearError()
            }
        }
        return true
    }

    fun setAttributes(typedArray: TypedArray){

    }

    fun setEWQrCodeScannerListener(ewqrCodeScannerListener: EWQRCodeScannerListener){

    }

    /**
     * Replaces any observer given to the constructor; later launchScanner calls use this one.
     */
    fun setEWQrCodeScannerLifecycleObserver(ewqrCodeScannerLifecycleObserver: EWQRCodeScannerLifecycleObserver){
        lifecycleObserver = ewqrCodeScannerLifecycleObserver
    }

    /**
     * Only non-null results are cached, so a missing id is looked up again on every call.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) viewCache[id] = view
        }
        return view
    }

    /**
     * A null message falls back to the generic required-field text.
     */
    fun setErrorMessage(errorMessage: String?) {
        (findViewCached(R.id.tv_ew_qr_code_scanner_error) as TextView).text = errorMessage ?: context.getString(R.string.error_field_required)
        (findViewCached(R.id.tv_ew_qr_code_scanner_error) as AppCompatTextView).visibility = View.VISIBLE
    }
}
