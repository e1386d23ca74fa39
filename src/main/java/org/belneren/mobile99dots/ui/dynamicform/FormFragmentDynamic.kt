/*
 * Renders one named part of a dynamic form and reports its validity and value changes. onCreate
 * finds the part by name among the user's form configs; onViewCreated hands it, with the
 * repository's dependency maps, to the injected layout manager and then subscribes to its
 * value-change stream. Each change re-emits the part's validity through a BehaviorSubject exposed
 * as validObservable, may post a visibility event for the treatment-details part, and after 500 ms
 * forwards the change to the hosting DynamicFormActivity. All subscriptions share one
 * CompositeDisposable that onDestroyView clears.
 */
package org.belneren.mobile99dots.ui.dynamicform

import android.os.Bundle
import android.view.View
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_form_dynamic.*
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.data.FormConfigRepository
import org.belneren.mobile99dots.data.UserManager
import org.belneren.mobile99dots.models.custom.FormModel
import org.belneren.mobile99dots.models.custom.PartDetail
import org.belneren.mobile99dots.rxbus.RxBus
import org.belneren.mobile99dots.rxevents.RxEvent
import org.belneren.mobile99dots.ui.ValidatorFragment
import org.belneren.mobile99dots.ui.custom.ComponentValueChangeModel
import org.belneren.mobile99dots.ui.custom.LayoutManager
import org.belneren.mobile99dots.utils.Util

/**
 * Fragment rendering a single part of a dynamic form.
 */
class FormFragmentDynamic : ValidatorFragment() {

    @Inject
    lateinit var formConfigRepository: FormConfigRepository

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var layoutManager: LayoutManager

    private var partName: String? = null
    private var partDetail: PartDetail? = null
    private var formPart: FormModel.Form.Part? = null
    /**
     * Created in onCreate, so validObservable and pushVisibilityState must not run earlier; being
     * a BehaviorSubject, it replays the latest validity to late subscribers.
     */
    private var visibilitySubject: BehaviorSubject<Boolean>? = null
    /**
     * Recomputed only on the treatment-details part when TypeOfCase or TypeOfTreatment changes;
     * otherwise it keeps its initial true.
     */
    private var isSpecialTreatment = true
    private val disposables = CompositeDisposable()

    override fun getLayoutResId(): Int = R.layout.fragment_form_dynamic

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection comes first because the lateinit repository and user manager are used right
        // below.
        component.inject(this)
        visibilitySubject = BehaviorSubject.create()
        if (arguments != null) {
            partName = requireArguments().getString(ARG_PART_DETAIL)
        }

        // The first part whose name equals the argument wins; if none matches, partDetail and
        // formPart stay null and onViewCreated takes its failure branch.
        val data = formConfigRepository.getFormConfigs(userManager.user)
        for ((key, value) in data) {
            if (key.name == partName) {
                partDetail = value
                formPart = key
                break
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layoutManager.setFormData(formConfigRepository.getEditModeData(userManager.user))
        if (partName != null && partDetail != null && formPart != null) {
            layoutManager.addLayout(partName!!,
                    parent_linear_layout_in_dynamic_form,
                    partDetail!!,
                    formPart!!,
                    formConfigRepository.getVisibilitiesDependencies(userManager.user),
                    formConfigRepository.getValueDependencies(userManager.user),
                    formConfigRepository.getDateConstraintDependencies(userManager.user),
                    formConfigRepository.getIsRequiredDependencies(userManager.user),
                    formConfigRepository.getRemoteUpdateConfigs(userManager.user),
                    formConfigRepository.getCompoundValueDependencies(userManager.user),
                    formConfigRepository.getValuePropertyDependencies(userManager.user),
                    formConfigRepository.getFilterDependencies(userManager.user))
            // Only reached when the part was found, so later value changes can rely on partName
            // and partDetail being set.
            subscribeToValueChanges()
        } else {
            // A missing name, detail or part shows a toast and closes the host activity instead of
            // rendering an empty page.
            Util.showToast(activity, "Unable to load the data.")
            activity?.finish()
        }


    }

    override fun validObservable(): Observable<Boolean> {
        return visibilitySubject!!
    }

    override fun onDestroyView() {
        if (parent_linear_layout_in_dynamic_form != null) {
            val layoutFormParts = parent_linear_layout_in_dynamic_form!!
            layoutFormParts.removeAllViews()
        }
        // clear() disposes the value-change subscription and any pending timers but leaves the
        // container usable, so a recreated view can add new subscriptions.
        disposables.clear()
        super.onDestroyView()
    }

    fun subscribeToValueChanges() {
        // An error from the stream is reported and ends this subscription; later changes are then
        // not handled.
        disposables.add(layoutManager.valueChangeSubject.subscribe({ valueChangeModel: ComponentValueChangeModel? ->
            scheduleValueChange(valueChangeModel)
        }, { throwable: Throwable -> logError(throwable) }))
    }

    fun pushVisibilityState() {
        // Uses !! on both fields; it is only called from value changes, which are subscribed after
        // onViewCreated checked them.
        visibilitySubject!!.onNext(layoutManager.isPartValid(partName!!, partDetail!!))
    }

    fun updateSpecialVisibility(valueChangeModel: ComponentValueChangeModel?){
        // Special handling of the visibility of the treatment details page.
        if (!partName.equals("EpisodeTreatmentDetails")) {
            return
        }
        // We reach here if this is the treatment details page.

        // No Need to calculate visibility on change of anything other than type of case or type of treatment
        if (!valueChangeModel?.field?.name.equals("TypeOfCase") &&
                !valueChangeModel?.field?.name.equals("TypeOfTreatment")) {
            return
        }

        // Example: a value of "DSTB" gives true; any other value of either field gives false, and
        // a null value becomes the text "null", which also gives false.
        isSpecialTreatment = valueChangeModel?.value.toString() == "PMDT" ||
                valueChangeModel?.value.toString() == "TPT (TB Prevention Therapy)" ||
                valueChangeModel?.value.toString() == "DSTB"


        // Posted on every TypeOfCase or TypeOfTreatment change, even when the flag has not
        // changed.
        RxBus.post(RxEvent.FragmentVisibility(partName.toString(), isSpecialTreatment))
    }

    private fun scheduleValueChange(valueChangeModel: ComponentValueChangeModel?) {
        // Validity and special visibility update at once; only the forward to the activity waits.
        pushVisibilityState()
        updateSpecialVisibility(valueChangeModel)
        // Each change starts its own timer, so rapid changes are each forwarded 500 ms later
        // rather than merged, and delivery happens on the main thread.
        disposables.add(Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    forwardToActivity(valueChangeModel, it)
                }, {
                    logErrorMessage(it)
                }))
    }

    private fun forwardToActivity(valueChangeModel: ComponentValueChangeModel?, aLong: Long) {
        // Hard cast: a null activity or any host other than DynamicFormActivity throws here.
        val activity = activity as DynamicFormActivity
        activity.propagateValueChange(valueChangeModel, false)
    }

    private fun logErrorMessage(e: Throwable) {
        Util.logJson(e.localizedMessage)
    }

    private fun logError(e: Throwable) {
        Util.reportError(e)
    }

    companion object {
        private val ARG_PART_DETAIL = "PART_DETAIL"

        /**
         * The part name is stored as an argument for onCreate to resolve; a null or unknown name
         * ends in the failure branch of onViewCreated.
         */
        fun newInstance(partDetail: String?): FormFragmentDynamic {
            val args = Bundle()
            val fragment = FormFragmentDynamic()
            args.putString(ARG_PART_DETAIL, partDetail)
            fragment.arguments = args
            return fragment
        }
    }

}
