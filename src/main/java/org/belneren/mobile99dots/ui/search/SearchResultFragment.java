/*
 * Runs a patient search for the filters passed in the arguments and shows the outcome: a progress
 * dialog while page 0 loads, a no-results panel for an empty answer, a direct jump to the patient
 * details screen for exactly one match, or a list otherwise. A scroll listener appends later pages
 * to the same list through loadPage. The first request is held in searchDisposable and page
 * requests in pageDisposables; both are disposed in onDestroyView. The inner adapter shares the
 * patients list with the fragment, so rows appear by adding to that list and then calling
 * notifyDataSetChanged.
 */
package org.belneren.mobile99dots.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.ApiResponse;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.models.SearchFilters;
import org.belneren.mobile99dots.ui.BaseFragment;
import org.belneren.mobile99dots.ui.details.PatientDetailsActivity;
import org.belneren.mobile99dots.utils.StringUtil;
import org.belneren.mobile99dots.utils.Util;
import org.parceler.Parcels;

public class SearchResultFragment extends BaseFragment {
    RecyclerView recyclerView;
    RecyclerViewCustomAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * The same list object the adapter holds; it is changed in place, never replaced.
     */
    List<Patient> patients;
    /**
     * Set in onScrolled: firstVisiblePosition holds the layout's child count and
     * lastVisiblePosition its item count.
     */
    private int firstVisiblePosition, lastVisiblePosition;
    /**
     * Set in onScrolled to the layout's first visible item position.
     */
    private int completelyVisiblePosition;
    @BindView(R.id.relativeLayoutNoResultsFound)
    RelativeLayout relativeLayoutNoResultsFound;
    @BindView(R.id.textResultsNotFound)
    TextView textResultsNotFound;
    /**
     * Set when a drag starts and cleared when a page load fires, so one drag triggers at most one
     * load.
     */
    private boolean isUserScrolling = false;
    SearchFilters searchFilters;
    @Inject
    DataManager dataManager;
    @Inject
    UserManager userManager;
    /**
     * The page-0 request, kept so cancelSearch can dispose it.
     */
    Disposable searchDisposable;
    /**
     * Collects every page request; cleared in onDestroyView.
     */
    private final CompositeDisposable pageDisposables = new CompositeDisposable();

    /**
     * Unsuccessful page responses are dropped without notice; the data is added as a raw
     * Collection and is assumed to hold Patient objects.
     */
    private void onSearchResponse(ApiResponse apiResponse) throws Throwable {
        if (apiResponse.isSuccess()) {
            patients.addAll((Collection) apiResponse.getData());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A failed response is shown as an empty result, so the user sees the no-results panel; the
     * dialog is dismissed in both branches before showing.
     */
    private void onFilteredResponse(MaterialDialog dialog, ApiResponse apiResponse) throws Throwable {
        if (apiResponse.isSuccess()) {
            dialog.dismiss();
            showResults((List<Patient>) apiResponse.getData());
        } else {
            dialog.dismiss();
            showResults(Collections.emptyList());
        }
    }

    /**
     * Dismisses the dialog, which cannot be closed by touching outside it, and then reports the
     * error.
     */
    private static void onSearchError(MaterialDialog dialog, Throwable throwable) throws Throwable {
        dialog.dismiss();
        Util.reportError(throwable);
    }

    /**
     * Requests the given page with the same filters; its errors are only reported.
     */
    private void loadPage(int pageNo) {
        pageDisposables.add(dataManager.searchPatientWithFilters(searchFilters, pageNo)
                .subscribe(this::onSearchResponse, Util::reportError));
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        isUserScrolling = true;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: 10 children, 50 items and first visible position 36 give 10 + 36 = 46 =
                // 50 - 4, so a load fires. The test is exact equality, so it fires only on a
                // scroll that lands on that sum.
                firstVisiblePosition = layoutManager.getChildCount();
                lastVisiblePosition = layoutManager.getItemCount();
                completelyVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                // Load the next batch when the user scrolls near the end of the list
                if (isUserScrolling && firstVisiblePosition + completelyVisiblePosition == lastVisiblePosition - 4) {
                    isUserScrolling = false;
                    // The page number passed is the current item count, 50 in the example above.
                    loadPage(lastVisiblePosition);
                }
            }
        });
    }

    /**
     * The single-match branch opens the details screen and leaves the list untouched; the
     * many-match branch appends to the list rather than replacing it.
     */
    private void showResults(List<Patient> data) {
        if (data.size() == 0) {
            if (textResultsNotFound != null) {
                textResultsNotFound.setText("No Results Found!");
            }
            recyclerView.setVisibility(View.GONE);
            relativeLayoutNoResultsFound.setVisibility(View.VISIBLE);
        } else if (data.size() == 1) {
            Intent intent = PatientDetailsActivity.createIntent(getActivity(), Integer.valueOf(data.get(0).getId()));
            startActivity(intent);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            if (relativeLayoutNoResultsFound != null) {
                relativeLayoutNoResultsFound.setVisibility(View.GONE);
            }
            patients.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The dialog stays up until one of the two callbacks dismisses it.
     */
    private void search(SearchFilters searchFilters) {


        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .title(R.string._please_wait)
                .content(R.string.searching)
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .show();

        // Always asks for page 0; later pages come through loadPage.
        searchDisposable = dataManager.searchPatientWithFilters(searchFilters, 0)
                .subscribe((apiResponse) -> onFilteredResponse(dialog, apiResponse),
                        (err) -> onSearchError(dialog, err));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With null filters no search runs and the list stays empty.
        searchFilters = Parcels.unwrap(getArguments().getParcelable("SEARCH_FILTERS"));
        recyclerView = view.findViewById(R.id.searchResultRecycler);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        patients = new ArrayList<>();
        adapter = new RecyclerViewCustomAdapter(patients);
        recyclerView.setAdapter(adapter);
        setupScrollListener();
        if (searchFilters != null) {
            search(searchFilters);
        }
        // This text is set once here; an empty result later replaces it with the no-results
        // message.
        if (userManager.getUser().isAccessTypeHIV()) {
            textResultsNotFound.setText("Search by Name or Case ID");
        }
    }

    /**
     * Disposing before super stops pending callbacks from reaching views being destroyed; clear
     * keeps pageDisposables usable for a recreated view.
     */
    @Override
    public void onDestroyView() {
        cancelSearch();
        pageDisposables.clear();
        super.onDestroyView();
    }

    /**
     * Disposing a finished or already disposed request has no effect.
     */
    public void cancelSearch() {
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
    }

    /**
     * Displays the fragment's patients list directly, holding a reference to it rather than a
     * copy.
     */
    class RecyclerViewCustomAdapter extends RecyclerView.Adapter<RecyclerViewCustomAdapter.SearchItemsViewHolder> {
        List<Patient> patients;

        class SearchItemsViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            TextView idText;
            TextView tbNumberText;

            SearchItemsViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.patient_name);
                idText = itemView.findViewById(R.id.patient_id);
                tbNumberText = itemView.findViewById(R.id.patient_tbNumber);
            }
        }

        RecyclerViewCustomAdapter(List<Patient> patients) {
            this.patients = patients;
        }

        private void onItemClick(int position, View view) {
            Intent intent = PatientDetailsActivity.createIntent(SearchResultFragment.this.getActivity(),
                    Integer.valueOf(patients.get(position).getId()));
            SearchResultFragment.this.startActivity(intent);
        }

        @Override
        public void onBindViewHolder(SearchItemsViewHolder holder, int position) {
            // Row text: first and last name joined by one space, the id after a label, and the
            // external id passed through StringUtil.dashIfEmpty.
            holder.nameText.setText(patients.get(position).getFirstName() + " " + patients.get(position).getLastName());
            holder.idText.setText(SearchResultFragment.this.getString(R.string.patient_id_app) + ": " + patients.get(position).getId());
            holder.tbNumberText.setText(SearchResultFragment.this.getString(R.string.tb_number) + ": " + StringUtil.dashIfEmpty(patients.get(position).getExternalId1()));

            // The listener is set again on each bind because holders are reused for other
            // positions.
            holder.itemView.setOnClickListener(view -> onItemClick(position, view));
        }

        @Override
        public SearchItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_results, parent, false);
            return new SearchItemsViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return patients.size();
        }
    }

    /**
     * Injection here, so userManager is set before onViewCreated reads the user.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
    }
}
