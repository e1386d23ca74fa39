/*
 * Lists the distinct country names found in the deployment configs and opens the project list for
 * the tapped country. onCreate wires the click handler and then starts loadConfigs, whose result
 * reaches onConfigsLoaded. The static loadConfigs is shared with ProjectSelectorActivity, which
 * fetches the same list and filters it by country. The countries list is what the adapter shows,
 * so a click position indexes straight into it.
 */
package org.belneren.mobile99dots.ui.countryselector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.models.DeploymentConfig;
import org.belneren.mobile99dots.models.RestResponse;
import org.belneren.mobile99dots.ui.BaseActivity;

/**
 * First screen of a new user: the countries of the deployment configs. A pick opens
 * ProjectSelectorActivity for that country.
 */
public class CountrySelectorActivity extends BaseActivity {

    @Inject
    DataManager dataManager;

    private ListView listView;
    private ProgressBar progressBar;
    /**
     * Holds names in first-seen order and is filled only in onConfigsLoaded. Before loading, the
     * list has no adapter, so there is nothing to tap.
     */
    private final List<String> countries = new ArrayList<>();

    public static Intent createIntent(Context context) {
        return new Intent(context, CountrySelectorActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_selector);
        getComponent().inject(this);
        setTitle(R.string.select_country);
        // First screen of the task: nothing to go up to.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        listView = findViewById(R.id.lv_selector_items);
        progressBar = findViewById(R.id.pb_selector);
        listView.setOnItemClickListener((parent, view, position, id) ->
                startActivity(ProjectSelectorActivity.createIntent(this, countries.get(position))));

        disposable = loadConfigs(this, dataManager, this::onConfigsLoaded);
    }

    /** The deployment configs, for this screen and ProjectSelectorActivity; an error is shown and retried by the screen. */
    static Disposable loadConfigs(BaseActivity screen, DataManager dataManager,
            Consumer<RestResponse<List<DeploymentConfig>>> onLoaded) {
        // Each error goes to showThrowableError. When that stream emits, meaning the user chose
        // retry, retryWhen resubscribes and the request runs again. printStackTrace only sees an
        // error that ends the retry stream itself. The URL comes from a string resource, not from
        // the saved deployment's base URL.
        return dataManager.getDeploymentConfigs(screen.getString(R.string.deployment_configs_url))
                .retryWhen(observable -> observable.flatMap(screen::showThrowableError))
                .subscribe(onLoaded, Throwable::printStackTrace);
    }

    private void onConfigsLoaded(RestResponse<List<DeploymentConfig>> response) throws Throwable {
        progressBar.setVisibility(View.GONE);
        countries.clear();
        // A null data list leaves an empty list with the spinner hidden.
        if (response.getData() != null) {
            for (DeploymentConfig config : response.getData()) {
                // The contains check drops repeats and keeps first-seen order. For example,
                // configs with countries X, X, Y give the list X, Y.
                if (!countries.contains(config.getCountryName())) {
                    countries.add(config.getCountryName());
                }
            }
        }
        // A new adapter is set each time, so a reload replaces the rows instead of adding to them.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, countries));
    }
}
