/*
 * Shows one part of the dynamic form. In onCreate it reads its part name and title from the
 * arguments and looks up the matching part and detail in the user's form configuration. Once the
 * view exists it shows the title, hands the part and the repository's dependency maps to
 * formController to add its fields, and subscribes to value changes. Each change re-checks the
 * part and emits the result through a BehaviorSubject, which the activity reads via
 * validObservable to enable Next.
 */
package org.belneren.mobile99dots.ui.custom

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_base_model_view.*
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.data.FormConfigRepository
import org.belneren.mobile99dots.data.UserManager
import org.belneren.mobile99dots.models.custom.FormModel
import org.belneren.mobile99dots.models.custom.PartDetail
import org.belneren.mobile99dots.ui.ValidatorFragment
import org.belneren.mobile99dots.utils.Util

abstract class BaseDynamicFormFragment : ValidatorFragment() {

    @Inject
    lateinit var formConfigRepository: FormConfigRepository
    @Inject
    lateinit var userManager: UserManager

    /**
     * Created in onCreate; as a BehaviorSubject it replays the last validity to each new
     * subscriber.
     */
    private var validitySubject: BehaviorSubject<Boolean>? = null
    private var partName: String? = null
    private var partTitle: String? = null
    private var partDetail: PartDetail? = null
    private var part: FormModel.Form.Part? = null

    /**
     * Declared nullable but dereferenced with !! in onViewCreated and refreshValidity, so a
     * subclass must supply one by then.
     */
    abstract val formController: LayoutManager?

    override fun getLayoutResId(): Int {
        return R.layout.fragment_base_model_view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPartTitle()

        // The controller receives the user's edit-mode data before addLayout builds this part's
        // fields.
        formController!!.setFormData(formConfigRepository!!.getEditModeData(userManager!!.user))
        // Requires onCreate to have found a part whose name matches the argument; otherwise part
        // and partDetail stay null and these !! throw.
        formController!!.addLayout(partName!!,
                parent_linear_layout_in_base_model_view,
                partDetail!!,
                part!!,
                formConfigRepository!!.getVisibilitiesDependencies(userManager!!.user),
                formConfigRepository!!.getValueDependencies(userManager!!.user),
                formConfigRepository!!.getDateConstraintDependencies(userManager!!.user),
                formConfigRepository!!.getIsRequiredDependencies(userManager!!.user),
                formConfigRepository!!.getRemoteUpdateConfigs(userManager!!.user),
                formConfigRepository!!.getCompoundValueDependencies(userManager!!.user),
                formConfigRepository!!.getValuePropertyDependencies(userManager!!.user),
                formConfigRepository!!.getFilterDependencies(userManager!!.user))

        subscribeToChanges()
    }

    override fun validObservable(): Observable<Boolean> {
        return validitySubject!!
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        component.inject(this)
        // Created here rather than in onViewCreated, so validObservable can be called from
        // onCreate on.
        validitySubject = BehaviorSubject.create()

        val args = arguments
        if (null != args) {
            // The part name is read with the key named PART_DETAIL.
            partName = args.getString(PART_DETAIL_KEY)
            partTitle = args.getString(PART_TITLE_KEY)
        }

        val partConfigMap = formConfigRepository!!.getFormConfigs(userManager!!.user)
        // Linear search for the first entry whose part name equals the argument. A missing or null
        // name leaves part and partDetail null.
        for ((key, value) in partConfigMap) {
            if (key.name.equals(partName)) {
                partDetail = value
                part = key
                break
            }
        }
    }

    override fun onDestroyView() {
        // Removes the fields that addLayout put into the container when the view goes away.
        if (parent_linear_layout_in_base_model_view != null) {
            parent_linear_layout_in_base_model_view!!.removeAllViews()
        }

        super.onDestroyView()
    }

    fun setupPartTitle() {
        // A null or empty title hides the title view.
        if (!TextUtils.isEmpty(partTitle)) {
            part_title_in_base_model_view.visibility = View.VISIBLE
            part_title_in_base_model_view.text = partTitle
        } else {
            part_title_in_base_model_view.visibility = View.GONE
        }
    }

    fun subscribeToChanges() {
        // Each emission from the controller's value-change subject re-checks this part.
        formController!!.valueChangeSubject.subscribe(
                { o -> refreshValidity() }
        ) { throwable -> Util.reportError(throwable) }
    }

    internal fun refreshValidity() {
        // Called by the activity on page change and on each value change. It emits whether this
        // part's fields pass the controller's check.
        validitySubject!!.onNext(formController!!.isPartValid(partName!!, partDetail!!))
    }

    companion object {
        private val PART_DETAIL_KEY = "PART_DETAIL"
        private val PART_TITLE_KEY = "PART_TITLE"

        /**
         * Exposes the argument keys so code that builds these fragments can use the same strings
         * this class reads.
         */
        internal fun partDetailKey(): String {
            return PART_DETAIL_KEY
        }

        internal fun partTitleKey(): String {
            return PART_TITLE_KEY
        }
    }
}
