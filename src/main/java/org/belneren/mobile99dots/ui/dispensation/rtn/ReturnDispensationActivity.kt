/*
 * Runs the multi-page return-dispensation form on top of BaseDynamicFormActivity. createIntent
 * stores the dispensation id, which formUrlParameters sends when the form loads and
 * onLastPageReached copies into the payload. Each page is a ReturnDispensationFragment that shares
 * this activity's LayoutManager. On the last page, the checkboxgrid rows become return details,
 * and the payload goes to submitData or, when submitTag is empty, to finishWithResult. The loading
 * hooks only toggle the k1 ProgressBar.
 */
package org.belneren.mobile99dots.ui.dispensation.rtn

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import javax.inject.Inject
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.ui.BaseFragment
import org.belneren.mobile99dots.ui.addpatient.DottedProgressBar
import org.belneren.mobile99dots.ui.custom.BaseDynamicFormActivity
import org.belneren.mobile99dots.ui.custom.BaseDynamicFormFragment
import org.belneren.mobile99dots.ui.custom.EWToast
import org.belneren.mobile99dots.ui.custom.LayoutManager
import org.belneren.mobile99dots.ui.custom.component.EWButton
import org.belneren.mobile99dots.ui.main.MatomoHelper
import org.belneren.mobile99dots.ui.views.UnswipeableViewPager
import org.belneren.mobile99dots.utils.LocaleUtils

class ReturnDispensationActivity : BaseDynamicFormActivity() {

    companion object {
        private const val dispensationIdKey = "DISPENSATION_ID"

        fun getDispensationIdKey() = dispensationIdKey

        fun createIntent(context: Context, dispensationId: Int) = Intent(
                context,
                ReturnDispensationActivity::class.java
        ).apply {
            // Stored as an Int extra, and readers fall back to -1 when it is absent.
            putExtra(getDispensationIdKey(), dispensationId)
        }
    }

    @Inject
    lateinit var matomoHelper: MatomoHelper

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    /**
     * A cached view is returned when stored; otherwise the activity is searched and a hit is
     * cached, while a null lookup is not cached and is retried on the next call.
     */
    private fun <T : View> findCachedView(viewId: Int): T? {
        @Suppress("UNCHECKED_CAST")
        return viewCache[viewId] as? T ?: findViewById<T>(viewId)?.let {
            viewCache[viewId] = it
            return it
        }
    }

    private lateinit var layoutManager: LayoutManager
    override val formController: LayoutManager get() = layoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, with injection also done first, so formController and
        // matomoHelper are set before anything super.onCreate triggers and before
        // trackReturnDispensation; reading either lateinit unset throws.
        layoutManager = LayoutManager(this)
        component.inject(this)
        super.onCreate(savedInstanceState)
        matomoHelper.trackReturnDispensation()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow acts like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Example: a row with ExistingData {NumberOfUnitsIssued 10, id 5} and ViewData {ReturnQuantity
     * 3, ReasonForReturn text} yields one detail carrying those four values. BatchNumber and
     * ExpiryDate are added only when both are non-empty strings. Rows lacking either object, or
     * whose reads throw, are left out.
     */
    override fun onLastPageReached() {
        val dynamicFormData = buildFinalPostData()
        val postData = JsonObject().apply {
            addProperty("DispensationId", intent.getIntExtra(getDispensationIdKey(), -1))
        }
        val dispensationReturnDetailsList = JsonArray()
        // Without an array under checkboxgrid, the detail list stays empty and the toast branch
        // below runs.
        if (dynamicFormData.has("checkboxgrid") && dynamicFormData["checkboxgrid"] is JsonArray) {
            for (listItem in dynamicFormData.getAsJsonArray("checkboxgrid")) {
                val listItemJsonObject = listItem as JsonObject
                if (listItemJsonObject["ExistingData"] != null
                        && (listItemJsonObject["ExistingData"] is JsonObject
                                && listItemJsonObject["ViewData"] != null)
                        && listItemJsonObject["ViewData"] is JsonObject) {
                    val listItemExistingData = listItemJsonObject["ExistingData"] as JsonObject
                    val listItemViewData = listItemJsonObject["ViewData"] as JsonObject
                    val returnDispensationDetails = JsonObject()
                    try {
                        returnDispensationDetails.addProperty("ProductName", true)
                        returnDispensationDetails.addProperty(
                                "NumberOfUnitsIssued",
                                listItemExistingData["NumberOfUnitsIssued"].asInt
                        )
                        returnDispensationDetails.addProperty(
                                "ReturnQuantity",
                                listItemViewData["ReturnQuantity"].asInt
                        )
                        returnDispensationDetails.addProperty(
                                "ReasonForReturn",
                                listItemViewData["ReasonForReturn"].asString
                        )
                        returnDispensationDetails.addProperty("id", listItemExistingData["id"].asInt)
                        // A missing key gives Kotlin null rather than JsonNull, so it passes this
                        // check; the ?. reads and isNullOrEmpty then catch it, and the two fields
                        // are added together or not at all.
                        if (listItemExistingData["BatchNumber"] !is JsonNull &&
                                listItemExistingData["ExpiryDate"] !is JsonNull) {
                            val batchNumber = listItemExistingData["BatchNumber"]?.asString
                            val expiryDate = listItemExistingData["ExpiryDate"]?.asString
                            val isBatchNumberValid = !batchNumber.isNullOrEmpty()
                            val isExpiryDateValid = !expiryDate.isNullOrEmpty()
                            if (isBatchNumberValid && isExpiryDateValid) {
                                returnDispensationDetails.addProperty("BatchNumber", batchNumber)
                                returnDispensationDetails.addProperty("ExpiryDate", expiryDate)
                            }
                        }
                        // Added last inside the try, so a row whose read throws (for example, a
                        // missing NumberOfUnitsIssued or a non-numeric ReturnQuantity) never
                        // enters the list half built.
                        dispensationReturnDetailsList.add(returnDispensationDetails)
                    } catch (exception: Exception) {
                    }
                }
            }
        }
        postData.add("ReturnDispensationProductDetails", dispensationReturnDetailsList)
        when {
            // With no usable rows, only a toast is shown and the payload is passed to neither
            // finishWithResult nor submitData.
            dispensationReturnDetailsList.size() == 0 -> {
                EWToast(this)
                        .showMessage(
                                getString(R.string.return_dispensation_product_error),
                                Toast.LENGTH_LONG
                        )
            }
            // An empty save endpoint for the user sends the payload to finishWithResult instead of
            // submitData.
            TextUtils.isEmpty(submitTag) -> finishWithResult(postData)
            else -> submitData(postData)
        }
    }

    /**
     * Each page gets its part name and, only when non-null, its title as arguments, and it
     * receives this activity's layoutManager so the activity and every page share one
     * LayoutManager.
     */
    override fun createPartFragment(partName: String, title: String?): BaseFragment =
            ReturnDispensationFragment().apply {
                val args = Bundle()
                args.putString(BaseDynamicFormFragment.partDetailKey(), partName)
                title?.also { args.putString(BaseDynamicFormFragment.partTitleKey(), it) }
                arguments = args
                setLayoutManager(this@ReturnDispensationActivity.layoutManager)
            }

    override val backButton: Button get() = findCachedView<EWButton>(R.id.r)!!

    override val formName get() = "Api/Patients/GetFormByName"

    /**
     * Recomputed on every read, so the id and the saved language are taken at the moment the form
     * is requested.
     */
    override val formUrlParameters: Map<String, Any> get() = mapOf(
            "formName" to "ReturnDispensation",
            "loadFormData" to true,
            "idName" to "DISPENSATION",
            "id" to intent.getIntExtra(getDispensationIdKey(), -1),
            "language" to LocaleUtils.getSavedLanguage(this)
    )

    override val headerOneResId: Int? get() = R.string.dispensation_add_product_page_title

    override val headerTwoResId: Int? get() = R.string.dispensation_add_product_item_title

    override val headerThreeResId: Int? get() = R.string.dispensation_add_product_page_add_more

    override val layoutResId: Int get() = R.layout.activity_dispensation_model_view

    override val nextButton: Button get() = findCachedView<EWButton>(R.id.S0)!!

    override val progressBar: DottedProgressBar get() = findCachedView(R.id.k0)!!

    /**
     * Evaluated on each access from userManager's current user, so the endpoint is resolved when
     * onLastPageReached runs.
     */
    override val submitTag: String get() = formConfigRepository.getSaveEndPoint(userManager.getUser())

    override val titleResId: Int get() = R.string.return_dispensation

    override val viewPager: UnswipeableViewPager get() = findCachedView(R.id.o2)!!

    /**
     * All loading hooks share the single k1 ProgressBar, so form loading and submission show the
     * same indicator.
     */
    override fun onLoadFailed() {
        findCachedView<ProgressBar>(R.id.k1)!!.visibility = View.GONE
    }

    override fun showLoading() {
        findCachedView<ProgressBar>(R.id.k1)!!.visibility = View.VISIBLE
    }

    override fun onFormLoaded() {
        findCachedView<ProgressBar>(R.id.k1)!!.visibility = View.GONE
    }

    override fun hideSubmitLoading() {
        findCachedView<ProgressBar>(R.id.k1)!!.visibility = View.GONE
    }

    override fun showSubmitLoading() {
        findCachedView<ProgressBar>(R.id.k1)!!.visibility = View.VISIBLE
    }

    override fun onSubmitSuccess() {
        // Tracked only after a successful submission, while trackReturnDispensation runs on every
        // onCreate.
        matomoHelper.trackReturnDispensationForm()
        findCachedView<ProgressBar>(R.id.k1)!!.visibility = View.GONE
    }

}
