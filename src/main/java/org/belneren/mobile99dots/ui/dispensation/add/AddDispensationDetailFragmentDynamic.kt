/*
 * Shows one form part as a page of dynamically built views and reports whether that part is valid.
 * onCreate injects dependencies, reads the part name from the arguments and picks the matching
 * part and detail from the user's form configs. onViewCreated hands them, with every dependency
 * config, to the layout manager and then subscribes to its value changes. Each change publishes
 * validity at once and, 500 ms later on the main thread, forwards the change to the hosting
 * activity. onDestroyView disposes that subscription, removes the built views and clears the view
 * cache.
 */
package org.belneren.mobile99dots.ui.dispensation.add

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.data.FormConfigRepository
import org.belneren.mobile99dots.data.UserManager
import org.belneren.mobile99dots.models.custom.FormModel
import org.belneren.mobile99dots.models.custom.PartDetail
import org.belneren.mobile99dots.ui.ValidatorFragment
import org.belneren.mobile99dots.ui.custom.ComponentValueChangeModel
import org.belneren.mobile99dots.ui.custom.LayoutManager
import org.belneren.mobile99dots.utils.Util

class AddDispensationDetailFragmentDynamic : ValidatorFragment() {

  @Inject lateinit var formConfigRepository: FormConfigRepository
  @Inject lateinit var userManager: UserManager
  @Inject lateinit var layoutManager: LayoutManager

  private var partName: String? = null

  private var selectedPart: FormModel.Form.Part? = null
  private var selectedPartDetail: PartDetail? = null

  /**
   * Created in onCreate; validObservable and publishValidity force-unwrap it, so neither may run
   * before onCreate. As a BehaviorSubject it replays the latest validity to late subscribers.
   */
  private var validitySubject: BehaviorSubject<Boolean>? = null

  override fun getLayoutResId(): Int {
    return R.layout.fragment_add_dispensation_details_dynamic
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

    validitySubject = BehaviorSubject.create<Boolean>()

    // onViewCreated needs a part whose name matches here; otherwise selectedPart and
    // selectedPartDetail stay null and its non-null assertions throw.
    if (arguments != null) partName = requireArguments().getString(PART_DETAIL_KEY)

    val formConfigs = formConfigRepository.getFormConfigs(userManager.user)
    // The first entry whose part name equals partName wins; later entries with the same name are
    // ignored.
    for ((part, partDetail) in formConfigs) {
      if (part.name == partName) {
        selectedPart = part
        selectedPartDetail = partDetail
        break
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Edit-mode data is given to the layout manager before addLayout builds this part's views.
    layoutManager.setFormData(formConfigRepository.getEditModeData(userManager.user))

    layoutManager.addLayout(
      partName!!,
      findCachedView(R.id.parent_linear_layout_in_add_dispensation_details_dynamic) as LinearLayout,
      selectedPartDetail!!,
      selectedPart!!,
      formConfigRepository.getVisibilitiesDependencies(userManager.user),
      formConfigRepository.getValueDependencies(userManager.user),
      formConfigRepository.getDateConstraintDependencies(userManager.user),
      formConfigRepository.getIsRequiredDependencies(userManager.user),
      formConfigRepository.getRemoteUpdateConfigs(userManager.user),
      formConfigRepository.getCompoundValueDependencies(userManager.user),
      formConfigRepository.getValuePropertyDependencies(userManager.user),
      formConfigRepository.getFilterDependencies(userManager.user)
    )

    // Subscribes only after addLayout, once the part's views exist.
    observeLayoutChanges()
  }

  override fun onDestroyView() {
    // Disposing before the views are removed stops change callbacks from reaching a fragment whose
    // view is going away.
    layoutChangesDisposable?.dispose()
    layoutChangesDisposable = null
    val mainLayout = findCachedView(R.id.parent_linear_layout_in_add_dispensation_details_dynamic) as LinearLayout?
    mainLayout?.removeAllViews()
    super.onDestroyView()
    // Cleared so a recreated view is never served views cached from the old hierarchy.
    clearViewCache()
  }

  private val viewCache: MutableMap<Int, View> = mutableMapOf()

  fun clearViewCache() {
    viewCache.clear()
  }


  /**
   * Checks viewCache first and falls back to findViewById on the current view; only non-null
   * results are cached, so a lookup made before the view exists is retried on the next call.
   */
  fun findCachedView(viewId: Int): View? {
    // Try to get the view from the cache
    var view = viewCache[viewId]
    if (view == null) {
      // View is not in cache, find it and store it in cache
      view = this.view?.findViewById(viewId)
      if (view != null) {
        viewCache[viewId] = view
      }
    }
    return view
  }

  private var layoutChangesDisposable: Disposable? = null

  fun observeLayoutChanges() {
    layoutChangesDisposable?.dispose()
    // An error ends this subscription after being reported, so later changes are no longer
    // observed.
    layoutChangesDisposable = layoutManager.valueChangeSubject
      .subscribe(
        { valueChangeModel ->
          onComponentValueChanged(valueChangeModel)
        },
        { error ->
          logError(error)
        }
      )
  }

  private fun onComponentValueChanged(valueChangeModel: ComponentValueChangeModel) {
    // Each change starts its own timer, so three quick changes give three forwards to the
    // activity.
    publishValidity()

    // Let the validity update settle before forwarding the change to the activity
    Observable.timer(500, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { applyComponentChange(valueChangeModel, it) },
        { showErrorMessage(it) }
      )
  }

  private fun applyComponentChange(valueChangeModel: ComponentValueChangeModel, sequence: Long) {
    // The host must be an AddDispensationActivity, or this cast throws.
    val activity = activity as AddDispensationActivity
    activity.propagateValueChange(valueChangeModel, false)
  }

  private fun showErrorMessage(throwable: Throwable) {
    Util.logJson(throwable.localizedMessage)
  }

  fun publishValidity() {
    // Validity comes from the layout manager's check of this part and needs partName and
    // selectedPartDetail set in onCreate.
    validitySubject!!.onNext(layoutManager.isPartValid(partName!!, selectedPartDetail!!))
  }

  private fun logError(throwable: Throwable) {
    Util.reportError(throwable)
  }

  companion object {
    private const val PART_DETAIL_KEY = "PART_DETAIL"

    /**
     * The name goes into the arguments so it survives fragment recreation and is read back in
     * onCreate.
     */
    fun newInstance(partDetailName: String?): AddDispensationDetailFragmentDynamic {
      val args = Bundle()
      val fragment = AddDispensationDetailFragmentDynamic()
      args.putString(PART_DETAIL_KEY, partDetailName)
      fragment.arguments = args
      return fragment
    }
  }
}
