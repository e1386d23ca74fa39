/*
 * Shows a form of four text filters, filled in from the SearchFilters passed in the arguments, and
 * returns a new SearchFilters to the hosting SearchActivity when at least one field has text.
 * newInstance stores the filters under "SEARCH_FILTERS", and onViewCreated reads them back under
 * the same key, fills the fields and wires the search and close buttons. For HIV-access users it
 * relabels two fields. The activity's support action bar is hidden in onResume and shown again in
 * onStop. onCreate must inject dataManager before onViewCreated reads the user through it.
 */
package org.belneren.mobile99dots.ui.search;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.annimon.stream.Stream;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.models.SearchFilters;
import org.belneren.mobile99dots.ui.BaseFragment;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.parceler.Parcels;

public class SearchFilterFragment extends BaseFragment {
    @BindView(R.id.input_first_name)
    EditText editTextFirstName;
    @BindView(R.id.input_last_name)
    EditText editTextLastName;
    @BindView(R.id.input_id)
    EditText editText99dotsId;
    @BindView(R.id.input_external_id1)
    EditText editTextExternalId1;
    @BindView(R.id.textSearchButton)
    Button textSearchButton;
    @BindView(R.id.imageView_close_filter)
    ImageView closeFilter;
    @BindView(R.id.layoutTbNumber)
    LinearLayout layoutTbNumber;
    @BindView(R.id.tvSvaOr99DotsId)
    TextView tvSvaOr99DotsId;
    @BindView(R.id.tbOrArtNumber)
    TextView tbOrArtNumber;


    @Inject
    DataManager dataManager;

    /**
     * Filters received in the arguments, used only to prefill the fields; performSearch builds a
     * fresh object instead of editing this one.
     */
    SearchFilters searchFilters;
    /**
     * Number of non-empty fields counted by the last performSearch, passed to the activity
     * together with the filters.
     */
    private long filterCount = 0;

    /**
     * The key must match the one onViewCreated reads; Parcels.wrap makes the model storable in the
     * Bundle.
     */
    public static SearchFilterFragment newInstance(SearchFilters searchFilters) {
        SearchFilterFragment searchFilterFragment = new SearchFilterFragment();
        Bundle args = new Bundle();
        args.putParcelable("SEARCH_FILTERS", Parcels.wrap(searchFilters));
        searchFilterFragment.setArguments(args);
        return searchFilterFragment;
    }

    private void onSearchClick(View view) {
        performSearch();
    }

    private void onCloseClick(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Counts fields by raw text length, so a field holding only spaces counts as filled. With
     * first and last name typed and both ids empty the count is 2 and the filters are sent; with
     * all four empty the count is 0 and only the toast is shown. The host must be a
     * SearchActivity, or the cast below throws ClassCastException.
     */
    private void performSearch() {
        // Count the filter fields that are not empty
        filterCount = Stream.of(editTextFirstName, editTextLastName, editText99dotsId, editTextExternalId1)
                .map(SearchFilterFragment::getTextLength)
                .filter(SearchFilterFragment::isNonEmpty).count();

        if (filterCount > 0) {
            // Initialize search filters
            SearchFilters searchFilters = new SearchFilters();
            // Every field is copied, so empty ones arrive as empty strings rather than null.
            searchFilters.setFirstName(editTextFirstName.getText().toString());
            searchFilters.setLastName(editTextLastName.getText().toString());
            searchFilters.setId(editText99dotsId.getText().toString());
            searchFilters.setExternalId1(editTextExternalId1.getText().toString());

            ((SearchActivity)getActivity()).onFiltersApplied(searchFilters, filterCount);

            // Closes this form only after the activity already holds the new filters.
            getActivity().onBackPressed();
        } else {
            new EWToast(getContext()).showMessage("At least one filter is required!", Toast.LENGTH_LONG);
        }
    }

    private void populateFields() {
        editTextFirstName.setText(searchFilters.getFirstName());
        editTextLastName.setText(searchFilters.getLastName());
        editText99dotsId.setText(searchFilters.getId());
        editTextExternalId1.setText(searchFilters.getExternalId1());
    }

    /**
     * Restores the action bar that onResume hid.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_filter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments must have been set, as newInstance does; a null result leaves the fields as
        // the layout defines them.
        searchFilters = Parcels.unwrap(getArguments().getParcelable("SEARCH_FILTERS"));
        if (searchFilters != null) {
            populateFields();
        }
        textSearchButton.setOnClickListener(this::onSearchClick);
        closeFilter.setOnClickListener(this::onCloseClick);
        // For HIV-access users the external id field is relabelled as ART number and the id field
        // as SVA id, in both label and hint; other users keep the layout's texts.
        if(dataManager.userManager.getUser().isAccessTypeHIV()){
            tbOrArtNumber.setText(R.string._art_number);
            editTextExternalId1.setHint(R.string._art_number);
            editText99dotsId.setHint(R.string.sva_id);
            tvSvaOr99DotsId.setText(R.string.sva_id);
        }

    }

    /**
     * Mapper for the count in performSearch; the length is not trimmed.
     */
    private static Integer getTextLength(EditText v) {
        return v.getText().length();
    }

    /**
     * Predicate for the count in performSearch; true for any length of 1 or more.
     */
    private static boolean isNonEmpty(Integer x) {
        return x > 0;
    }

    /**
     * Injection here, before the view exists, so dataManager is set when onViewCreated uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }
}
