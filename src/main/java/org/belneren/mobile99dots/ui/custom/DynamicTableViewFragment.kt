/*
 * A fragment that shows a repeatable list of form tables for one configured part. It lets the user
 * add and remove those tables, publishes whether all of them are valid, and writes their values
 * into JSON. onCreate reads the arguments, finds the part's configuration, and either adds one
 * blank table or schedules staggered timers that rebuild one table per saved entry. onViewCreated
 * hands the shared parentTables list to the expandable adapter, and later adds and removes change
 * that list before calling setParents. Each table's value-change stream triggers updateValidity,
 * which pushes into validitySubject; that subject exists only after onCreate.
 */
package org.belneren.mobile99dots.ui.custom

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.data.FormConfigRepository
import org.belneren.mobile99dots.data.UserManager
import org.belneren.mobile99dots.models.custom.DynamicTableViewParent
import org.belneren.mobile99dots.models.custom.FormModel
import org.belneren.mobile99dots.models.custom.PartDetail
import org.belneren.mobile99dots.ui.BaseFragment
import org.belneren.mobile99dots.ui.ValidatorFragment
import org.belneren.mobile99dots.ui.custom.component.EWButton
import org.belneren.mobile99dots.ui.dispensation.OnParentItemAddListener
import org.belneren.mobile99dots.utils.Util

class DynamicTableViewFragment : ValidatorFragment(), DynamicTableViewAdpaterListener {

    companion object {
        private val partDetailKey       = "PART_DETAIL"
        private val pageTitleKey        = "PAGE_TITLE"
        private val pageItemTitleKey    = "PAGE_ITEM_TITLE"
        private val pageAddMoreKey      = "PAGE_ADD_MORE"
        private val atLeastOneItemRequiredKey = "ATLEAST_ONE_ITEM_REQUIRED"
        private val existingDataKey     = "EXISTING_DATA"

        /**
         * existingData is stored as a JSON string because a Bundle cannot hold a JsonArray; when
         * it is absent a null string is stored, so onCreate skips the restore path.
         * atLeastOneItemRequired defaults to true.
         */
        fun newInstance(partName: String?, pageTitle: String?, pageItemTitle: String?, addMoreLabel: String?,
                        atLeastOneItemRequired: Boolean = true, existingData: JsonArray? = null): BaseFragment {
            val bundle = Bundle()
            val page = DynamicTableViewFragment()
            bundle.putString(partDetailKey, partName)
            bundle.putString(pageTitleKey, pageTitle)
            bundle.putString(pageItemTitleKey, pageItemTitle)
            bundle.putString(pageAddMoreKey, addMoreLabel)
            existingData?.let {
                bundle.putString(existingDataKey, Gson().toJson(existingData))
            } ?: kotlin.run {
                bundle.putString(existingDataKey, null)
            }
            bundle.putBoolean(atLeastOneItemRequiredKey, atLeastOneItemRequired)
            page.setArguments(bundle)
            return page
        }
    }

    private var partName: String? = null
    private var pageTitle: String? = ""
    private var pageItemTitle: String? = ""
    private var addMoreLabel: String? = ""

    private var partDetail: PartDetail? = null
    private var part: FormModel.Form.Part? = null

    @Inject
    lateinit var formConfigRepository: FormConfigRepository

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var dataManager: DataManager

    private var validitySubject: BehaviorSubject<Boolean>? = null

    private var parentItemAddListener: OnParentItemAddListener? = null

    private var existingData: JsonArray? = null

    /**
     * This is the same list object the adapter receives, so table i lines up with existingData
     * entry i.
     */
    private val parentTables = ArrayList<DynamicTableViewParent>()

    /**
     * Holds the pending restore timers so onDestroy can cancel them; a timer that fires without a
     * view would make requireView throw.
     */
    private val restoreTimerDisposables = CompositeDisposable()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_dynamic_table_view
    }

    /**
     * Each table contributes one element, built by its collectValues, in display order, and the
     * array is stored under partName.
     */
    fun addTablesToJson(jsonObject: JsonObject): JsonObject {
        val partJsonArray = JsonArray()
        parentTables.forEach {
            partJsonArray.add(it.layoutManagerForTableView.collectValues())
        }

        jsonObject.add(partName, partJsonArray)
        return jsonObject
    }

    override fun validObservable(): Observable<Boolean> {
        // The !! throws if this is called before onCreate has created the subject.
        return validitySubject!!
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host implements OnParentItemAddListener; otherwise
        // adds go unreported.
        if (context is OnParentItemAddListener) {
            parentItemAddListener = context
        }
    }

    /**
     * The removed table's subscription is disposed first, so its later emissions no longer
     * recompute validity. Example: tables [A,B,C] with saved entries [a,b,c]; removing pos 1
     * leaves [A,C] and [a,c], so C still pairs with c.
     */
    override fun onItemClicked(pos: Int) {
        // Remove the parent table layout
        val selectedParent: DynamicTableViewParent = parentTables[pos]
        disposeSubscription(selectedParent.layoutManagerForTableView)
        parentTables.removeAt(pos)
        // The adapter fills table i from saved entry i, so a restored table's entry goes with it.
        existingData?.let { if (pos < it.size()) it.remove(pos) }

        // Refresh the adapter with the remaining tables
        (requireView().findViewById<RecyclerView>(R.id.p1).adapter as DynamicTableViewExpandableAdapter).setParents(parentTables)

        updateValidity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
        validitySubject = BehaviorSubject.create()
        if (getArguments() != null) {
            partName = requireArguments()!!.getString(partDetailKey)
            pageTitle = requireArguments()!!.getString(pageTitleKey)
            pageItemTitle = requireArguments()!!.getString(pageItemTitleKey)
            addMoreLabel = requireArguments()!!.getString(pageAddMoreKey)
        }

        // Getting selected part configuration
        val formConfigs = formConfigRepository.getFormConfigs(userManager.user)
        for ((key, value) in formConfigs) {
            if (key.name == partName) {
                part = key
                partDetail = value
                break
            }
        }

        // apply existing data if any
        if (requireArguments().get(existingDataKey) != null) {
            existingData = Gson().fromJson(requireArguments().getString(existingDataKey), JsonArray::class.java)
        }

        // The restore path runs only for a non-null, non-empty array.
        if (existingData?.size() != 0 && existingData != null) {
            for ((index, element) in existingData!!.withIndex()) {
                // Delays grow by 500 ms per entry, so entries 0, 1 and 2 fire at 500, 1000 and
                // 1500 ms. Each tick adds one table and resets the adapter in initial-load mode on
                // the main thread.
                val delay = 500 * (index + 1)
                restoreTimerDisposables.add(Observable.timer(delay.toLong(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            addParentTable()
                            (requireView().findViewById<RecyclerView>(R.id.p1).adapter as DynamicTableViewExpandableAdapter).setInitialLoad(true)
                            (requireView().findViewById<RecyclerView>(R.id.p1).adapter as DynamicTableViewExpandableAdapter).setParents(
                                parentTables
                            )
                        },
                        { throwable: Throwable? ->
                            Util.reportError(
                                throwable
                            )
                        }
                    ))
            }
        } else {
            // With no saved data, one blank table is added. The adapter does not exist yet, so it
            // picks this table up from parentTables in onViewCreated.
            addParentTable()
        }


    }

    override fun onValueChanged(jsonObject: Any) {
    }

    /**
     * A null model is ignored; otherwise every table receives the same change.
     */
    fun propagateValueChange(valueChangeModel: ComponentValueChangeModel?) {
        if (valueChangeModel != null) {
            if (parentTables.size > 0) {
                for (table in parentTables) {
                    table.layoutManagerForTableView.notifyValueChanged(valueChangeModel)
                }
            }
        }
    }

    fun disposeSubscription(layoutManagerForTableView: LayoutManagerForTableView) {
        // The safe call covers a table whose disposable was never set.
        layoutManagerForTableView.getValueChangeDisposable()?.dispose()
    }

    /**
     * Any emission recomputes validity across all tables, not only the table that changed. The
     * disposable is kept on the manager so disposeSubscription can stop it.
     */
    fun subscribeToValueChanges(layoutManagerForTableView: LayoutManagerForTableView) {
        layoutManagerForTableView.setValueChangeDisposable(
            layoutManagerForTableView.valueChangeSubject.subscribe(
                {
                    updateValidity()
                },
                { throwable: Throwable? -> Util.reportError(throwable) }
            )
        )
    }

    /**
     * Reports false when there are no tables and at least one is required, false at the first
     * invalid table, and true otherwise, including the case of zero tables when none are required.
     */
    fun updateValidity() {
        if (parentTables.size == 0 && requireArguments()!!.getBoolean(atLeastOneItemRequiredKey)) {
            // at least one item is required
            validitySubject!!.onNext(false)
            return
        }
        for (parentTable in parentTables) {
            if (!parentTable.layoutManagerForTableView.isPartValid(partName!!, partDetail!!)) {
                validitySubject!!.onNext(false)
                return
            }
        }
        validitySubject!!.onNext(true)
    }

    /**
     * requireActivity means this must run while the fragment is attached, which holds both in
     * onCreate and in the click handler.
     */
    fun addParentTable() {
        val layoutManagerForTableView = LayoutManagerForTableView(requireActivity())
        layoutManagerForTableView.initialize(requireActivity(), userManager, dataManager)
        subscribeToValueChanges(layoutManagerForTableView)
        // Create a parent DynamicTableViewParent
        parentTables.add(DynamicTableViewParent(layoutManagerForTableView))
        if (parentTables.size != 0) {
            parentItemAddListener?.onParentItemAdd()
        }

        // Validity is checked again one second after each add, on the main thread, and errors from
        // this timer are ignored.
        Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({ updateValidity() }, { throwable: Throwable? -> })
    }

    fun setupAddButton() {
        // setInitialLoad(false) marks this table as added by the user rather than restored. The
        // new table's index is the last one, so with two existing tables notifyParentAdded gets 2.
        requireView().findViewById<EWButton>(R.id.d).setOnClickListener {
            addParentTable()
            (requireView().findViewById<RecyclerView>(R.id.p1).adapter as DynamicTableViewExpandableAdapter).setInitialLoad(false)
            (requireView().findViewById<RecyclerView>(R.id.p1).adapter as DynamicTableViewExpandableAdapter).setParents(parentTables)
            (requireView().findViewById<RecyclerView>(R.id.p1).adapter as DynamicTableViewExpandableAdapter).notifyParentAdded(parentTables.size - 1)
        }
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {
        super.onViewCreated(view, bundle)

        // Setup pageTitle
        requireView().findViewById<TextView>(R.id.h2).text = pageTitle
        requireView().findViewById<EWButton>(R.id.d).text = addMoreLabel
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.p1)

        // The adapter shares parentTables and existingData with this fragment; a null
        // pageItemTitle becomes an empty string.
        recyclerView.adapter = DynamicTableViewExpandableAdapter(requireContext(), partName!!, pageItemTitle ?: "",  part!!, partDetail!!, userManager, formConfigRepository, parentTables, this, existingData)
        ((recyclerView.adapter as DynamicTableViewExpandableAdapter).setInitialLoad(true))
        setupAddButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancels any restore timers that have not fired, so none of them touches the view after
        // destruction.
        restoreTimerDisposables.dispose()
        super.onDestroy()
    }
}
