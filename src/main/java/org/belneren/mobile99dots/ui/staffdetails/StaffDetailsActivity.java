/*
 * Shows the field staff and child hierarchies under one parent hierarchy in a tabbed pager; the
 * parent's id arrives as an intent extra. onCreate builds a cached, retrying observable for the
 * details and subscribes to it. bindDetails then builds a StaffDetailsPagerAdapter, wires up the
 * tabs and sets the add-staff button's visibility for each page. Selecting a child hierarchy opens
 * another instance of this screen, while selecting or adding staff opens AddEditViewStaffActivity.
 * On return, a true "Util.Refresh" extra makes a fresh observable be built and loaded, and the
 * result is passed on to this screen's own caller.
 */
package org.belneren.mobile99dots.ui.staffdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.FieldStaffEntry;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.HierarchyWithFieldStaffDetails;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.utils.Util;

public class StaffDetailsActivity extends BaseActivity implements StaffAdapter.ViewStaffInterface, HierarchyListAdapter.ViewChildHierarchy {

    private static final String TAG = "StaffDetailsActivity";
    /**
     * Intent extra key for the parent hierarchy id; if the extra is missing,
     * createDetailsObservable reads 0.
     */
    private static final String PARENT_ID = "StaffDetailsActivity.PARENT_ID";
    private StaffDetailsPagerAdapter pagerAdapter;

    @BindView(R.id.pb_loading_indicator)
    ProgressBar progressBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.fab_add_staff)
    FloatingActionButton fabAddStaff;
    @Inject
    DataManager dataManager;
    @Inject
    UserManager userManager;
    /**
     * Cached details stream: subscribing again replays the first result instead of fetching again,
     * so a refresh must replace this field before calling loadDetails.
     */
    private Observable<HierarchyWithFieldStaffDetails> detailsObservable;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set only in bindDetails. onAddStaffClicked and onEntrySelected read it, so both depend on
     * the details having loaded.
     */
    private Hierarchy hierarchy;

    private Observable<HierarchyWithFieldStaffDetails> createDetailsObservable() {
        int parentId = getIntent().getIntExtra(PARENT_ID, 0);

        // retryWhen sends each error through resolveRetry. cache makes every subscriber share one
        // upstream run and its replayed result.
        return dataManager
                .getHierarchyWithFieldStaff(parentId)
                .retryWhen(observable -> resolveRetry(observable))
                .cache();
    }

    private ObservableSource resolveRetry(Observable<Throwable> observable) throws Throwable {
        // Each upstream error is mapped through showThrowableError. retryWhen resubscribes
        // whenever the returned source emits, and stops when it completes or errors.
        return observable.flatMap(this::showThrowableError);
    }

    private void onAddStaffClicked(View view) {
        Intent i = AddEditViewStaffActivity.createIntent(this,
                2,
                0,
                null,
                hierarchy.getId(),
                hierarchy.getType(),
                hierarchy.getLevelName(1));

        // Request code 0 marks an add; onActivityResult handles codes 0, 1 and 2 the same way.
        startActivityForResult(i, 0);
    }

    private void bindDetails(HierarchyWithFieldStaffDetails details) throws Throwable {
        setTitle(details.getHierarchy().getName() + " Staff Details");

        this.hierarchy = details.getHierarchy();

        pagerAdapter = new StaffDetailsPagerAdapter(getSupportFragmentManager(), details, userManager.isRegistryEnabled());
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // The pager does not call onPageSelected for the initial page, so the button is set for
        // page 0 here.
        updateFabVisibility(0);

        // Runs after setAdapter so the tabs take their labels from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

        // Only the success path hides the indicator; an error passed to Util::reportError leaves
        // it visible.
        setLoading(false);
    }

    private void loadDetails() {
        setLoading(true);

        // Kept in disposables so that onDestroy can stop a pending load from calling bindDetails
        // on a destroyed screen.
        disposables.add(detailsObservable
                .subscribe(this::bindDetails, Util::reportError));
    }

    private void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        invalidateOptionsMenu();
    }

    public static Intent createIntent(Context context, int parentId) {
        Intent i = new Intent(context, StaffDetailsActivity.class);
        i.putExtra(PARENT_ID, parentId);
        return i;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // These codes match the three launches here: 0 from the add button, 1 from a child
        // hierarchy and 2 from a staff entry.
        if (requestCode == 0 || requestCode == 1 || requestCode == 2) {

            Log.d(TAG, " Result code:" + resultCode);
            // Both OK and cancelled results are checked, but only a non-null intent whose refresh
            // flag is true triggers a reload.
            if ((resultCode == RESULT_OK || resultCode == RESULT_CANCELED) && data != null) {
                boolean refresh = data.getBooleanExtra("Util.Refresh", false);
                if (refresh) {
                    // A new observable is required, because the cached one would replay the old
                    // details.
                    detailsObservable = createDetailsObservable();
                    loadDetails();
                    // Forwarding data with RESULT_OK lets a parent StaffDetailsActivity that
                    // opened this one with code 1 see the same refresh flag and reload too, so a
                    // change propagates up the chain.
                    setResult(RESULT_OK, data);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_details);
        ButterKnife.bind(this);

        getComponent().inject(this);

        if (detailsObservable == null)
            detailsObservable = createDetailsObservable();

        // Only onPageSelected does any work: it keeps the add button in step with the page shown.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                updateFabVisibility(i);
            }
        });
        fabAddStaff.setOnClickListener(this::onAddStaffClicked);

        loadDetails();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposes pending subscriptions before the activity and its views are torn down.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onHierarchySelected(int hierarchyId) {
        Intent intent = createIntent(this, hierarchyId);
        // Code 1 routes the nested screen's refresh result back into onActivityResult here.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onEntrySelected(FieldStaffEntry entry) {
        Intent intent = AddEditViewStaffActivity.createIntent(
                this,
                0,
                entry.getId(),
                null,
                hierarchy.getId(),
                hierarchy.getType(),
                hierarchy.getLevelName(1));

        startActivityForResult(intent, 2);
    }

    private void updateFabVisibility(int i) {

        // The pager adapter only exists once the details have loaded.
        if (pagerAdapter == null) {
            return;
        }

        // View-only users never see the button. Others see it only on a page of kind KIND_STAFF,
        // so an out-of-range index, whose kind is -1, also hides it.
        if (userManager.getUser().isViewOnly()) {
            fabAddStaff.setVisibility(View.GONE);
        } else {
            if (pagerAdapter.getPageKind(i) == StaffDetailsPagerAdapter.KIND_STAFF) {
                fabAddStaff.setVisibility(View.VISIBLE);
            } else {
                fabAddStaff.setVisibility(View.GONE);
            }
        }
    }

}
