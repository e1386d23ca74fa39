/*
 * Drives a multi-page form screen. On creation it sets up the shared form controller and fetches
 * the form's part configuration. Each part that has a field order becomes a pager page. Back and
 * Next clicks become page offsets of -1 and +1 fed into goToPage. goToPage clamps the index, moves
 * the progress dots and pager, relabels the buttons and rebinds Next's enabled state to the
 * current page's validity stream. Subclasses supply the views, resource ids and lifecycle hooks;
 * submitData posts a body and, on success, finishes with that body as the result.
 */
package org.belneren.mobile99dots.ui.custom

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import com.google.gson.JsonObject
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.io.Serializable
import javax.inject.Inject
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.data.FormConfigRepository
import org.belneren.mobile99dots.data.UserManager
import org.belneren.mobile99dots.models.custom.FormModel
import org.belneren.mobile99dots.models.custom.PartDetail
import org.belneren.mobile99dots.ui.BaseActivity
import org.belneren.mobile99dots.ui.BaseFragment
import org.belneren.mobile99dots.ui.addpatient.DottedProgressBar
import org.belneren.mobile99dots.ui.views.UnswipeableViewPager
import org.belneren.mobile99dots.utils.Util
import org.json.JSONObject
import retrofit2.HttpException

abstract class BaseDynamicFormActivity : BaseActivity() {
    @Inject
    lateinit var dataManager: DataManager
    @Inject
    lateinit var userManager: UserManager
    @Inject
    lateinit var formConfigRepository: FormConfigRepository

    /**
     * Pages in pager order. It is null until the form configuration arrives, so the methods that
     * dereference it with !! must not run before setupPages.
     */
    private var fragments: ArrayList<BaseFragment>? = null

    private var pagerAdapter: BaseModelViewFragmentPagerAdapter? = null
    /**
     * Ties Next's enabled state to the shown page's validity. It is disposed and replaced on each
     * page change so an earlier page cannot toggle the button.
     */
    private var validitySubscription: Disposable? = null

    abstract val formName: String
    abstract val formUrlParameters: Map<String, Any>
    abstract val titleResId: Int
    abstract val submitTag: String
    /**
     * Header string ids for table pages. setupPages dereferences all three with !! when any part
     * has type table-form-part, so a subclass with such parts must return non-null ids.
     */
    abstract val headerOneResId: Int?
    abstract val headerTwoResId: Int?
    abstract val headerThreeResId: Int?
    abstract val progressBar: DottedProgressBar
    abstract val viewPager: UnswipeableViewPager
    abstract val nextButton: Button
    abstract val backButton: Button
    /**
     * Reset and initialized in onCreate, reset again in onDestroy, and read by buildFinalPostData
     * for the collected values.
     */
    abstract val formController: LayoutManager
    abstract val layoutResId: Int

    /**
     * Builds the page for an ordinary part; table parts are built by setupPages itself.
     */
    abstract fun createPartFragment(partName: String, partTitle: String?): BaseFragment

    abstract fun showLoading()

    abstract fun showSubmitLoading()

    abstract fun hideSubmitLoading()

    abstract fun onFormLoaded()

    abstract fun onSubmitSuccess()

    abstract fun onLoadFailed()

    abstract fun onLastPageReached()

    /**
     * Builds one page per usable part in the map's iteration order, then wires the adapter,
     * progress dots and button navigation.
     */
    private fun setupPages(partConfig: Map<FormModel.Form.Part, PartDetail>, cacheAdjacentForms: Boolean) {
        fragments = ArrayList()

        for ((part, detail) in partConfig) {
            val fieldOrder = detail.fieldOrder
            // Parts with a null or empty field order get no page, so page indexes can differ from
            // the parts' positions in the map.
            if (null == fieldOrder || fieldOrder.size <= 0) continue // continue if field order is not available

            if ("table-form-part" == part.type) {
                fragments!!.add(DynamicTableViewFragment.newInstance(
                        part.name, getString(headerOneResId!!), getString(headerTwoResId!!), getString(headerThreeResId!!)))
                continue
            }

            fragments!!.add(createPartFragment(part.name, part.title))

        }

        setupProgressBar()

        pagerAdapter = BaseModelViewFragmentPagerAdapter(supportFragmentManager, fragments!!)

        //Pre cache adjacent forms
        if (cacheAdjacentForms) {
            // With the limit equal to the page count, every page stays created while the user
            // moves between pages.
            viewPager.offscreenPageLimit = fragments!!.size
        }

        viewPager.adapter = pagerAdapter
        // Back maps to -1 and Next to +1, merged into one stream of offsets added to the current
        // item. The initial 0 calls goToPage(currentItem) right away, which binds validity and
        // button labels for the first page.
        backButton.clicks()
                .map { -1 }
                .mergeWith(nextButton.clicks().map { 1 })
                .startWithItem(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ i -> goToPage(viewPager.currentItem + i) }, { throwable -> Util.reportError(throwable) })
    }

    /**
     * Posts the body under submitTag and parses the response as JSON with a boolean Success field.
     */
    fun submitData(jsonBody: JsonObject) {
        showSubmitLoading()
        dataManager.postGenericForm(submitTag, jsonBody, formUrlParameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseBody ->
                    val jsonObject = JSONObject(responseBody.string())
                    // On success the Data string is shown and the subclass hook runs. The activity
                    // then finishes with the submitted body, not the response, as its result.
                    if (jsonObject.getBoolean("Success")) {
                        EWToast(this).showMessage(jsonObject.getString("Data"), Toast.LENGTH_LONG)
                        onSubmitSuccess()
                        finishWithResult(jsonBody)
                    } else if (!jsonObject.getBoolean("Success")) {
                        hideSubmitLoading()
                        // On failure Error holds a JSON object encoded as a string, so it is
                        // parsed a second time to read Message.
                        val jsonObject1 = JSONObject(jsonObject.getString("Error"))
                        EWToast(this).showMessage(jsonObject1.getString("Message").toString(), Toast.LENGTH_LONG)
                    }
                }) { throwable ->
                    hideSubmitLoading()
                    // Only an HTTP 400 replaces the generic text, using the response's status
                    // message; other codes and non-HTTP errors keep the generic text.
                    var msg = getString(R.string.something_went_wrong)
                    if (throwable is HttpException) {
                        val resp = throwable
                        if (resp.code() == 400) {
                            msg = resp.message()
                        }
                    }
                    EWToast(this).showMessage(msg, Toast.LENGTH_LONG)
                }
    }

    /**
     * Back hides on page 0. On the last page Next shows the user's configured save text, or the
     * update string when none is set; on other pages it shows the next string.
     */
    fun updateNextButtonText(pageNumber: Int) {
        backButton.visibility = if (pageNumber == 0) View.GONE else View.VISIBLE
        nextButton.text = if (pageNumber == pagerAdapter!!.count - 1) if (formConfigRepository.getSaveText(userManager.user) != null) formConfigRepository.getSaveText(userManager.user) else getString(R.string._update) else getString(R.string.view_pager_next)
    }

    internal fun goToPage(intRequestedPageNumber: Int) {
        hideKeyboard()
        // Clamps to 0..size, allowing one past the last page. With 3 pages, Next on page 2
        // requests 3, which fires onLastPageReached and is pulled back to 2, so the pager stays
        // put.
        var requestedPageNumber = Math.max(0, Math.min(fragments!!.size, intRequestedPageNumber))
        if (requestedPageNumber == fragments!!.size) {
            onLastPageReached()
            requestedPageNumber--
        }
        progressBar.selectDot(requestedPageNumber, true)

        if (validitySubscription != null) validitySubscription!!.dispose()

        viewPager.currentItem = requestedPageNumber

        updateNextButtonText(requestedPageNumber)

        // Table pages and form pages are subscribed the same way but refreshed through different
        // methods. A page the adapter has not yet instantiated yields null and binds nothing.
        if (pagerAdapter!!.getFragmentAt(requestedPageNumber) is DynamicTableViewFragment) {
            val fragment = pagerAdapter!!.getFragmentAt(requestedPageNumber) as DynamicTableViewFragment

            validitySubscription = fragment.validObservable()
                    .subscribe(
                            { nextButton.isEnabled = it },
                            { throwable -> Util.reportError(throwable) }
                    )
            // Pushes the current validity right after subscribing, so Next reflects this page
            // without waiting for an edit.
            fragment.updateValidity()
        } else if (pagerAdapter!!.getFragmentAt(requestedPageNumber) is BaseDynamicFormFragment) {
            val fragment = pagerAdapter!!.getFragmentAt(requestedPageNumber) as BaseDynamicFormFragment

            validitySubscription = fragment.validObservable()
                    .subscribe(
                            { nextButton.isEnabled = it },
                            { throwable -> Util.reportError(throwable) })
            fragment.refreshValidity()
        }
    }

    /**
     * Starts from all values the controller collected and lets each table page add its tables to
     * that same object.
     */
    internal fun buildFinalPostData(): JsonObject {
        val finalPostData = formController.collectValues()

        for (fragment in fragments!!) {
            if (fragment is DynamicTableViewFragment) {
                (fragment as DynamicTableViewFragment).addTablesToJson(finalPostData!!)
            }
        }
        return finalPostData
    }

    /**
     * Does nothing before setupPages has built the list. Afterwards it shows one dot per page with
     * the first selected.
     */
    fun setupProgressBar() {
        if (null != fragments) {
            progressBar.setDotCount(fragments!!.size)
            progressBar.selectDot(0, false)
        }
    }

    internal fun finishWithResult(finalPostData: JsonObject) {
        val resultIntent = Intent()
        // The body travels as a JSON string under a key private to this class.
        resultIntent.putExtra(MODEL_VIEW_DATA_KEY, finalPostData.toString())
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Both scheduling steps use the main thread, so the pages are built on it. On failure the
     * default error shows and the subclass hook runs before the error is reported.
     */
    fun loadFormConfig() {
        showLoading()
        val observable = dataManager.getGenericForm(formName, formUrlParameters)
        observable
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ partConfig ->
                    intent.putExtra("AbstractAddPatientActivity..PART_CONFIG_MAP", partConfig as Serializable)
                    setupPages(partConfig, true)
                    onFormLoaded()
                }) { throwable ->
                    showDefaultError()
                    onLoadFailed()
                    Util.reportError(throwable)
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(layoutResId)

        // Reset runs before initialize here and again in onDestroy, bracketing this screen's use
        // of the controller.
        formController.reset()
        formController.initialize(this, userManager, dataManager)
        setTitle(getString(titleResId))
        loadFormConfig()
    }

    override fun onDestroy() {
        super.onDestroy()
        formController.reset()
    }

    companion object {
        private val MODEL_VIEW_DATA_KEY = "BASE_MODEL_VIEW_DATA"
    }
}
