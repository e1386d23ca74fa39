/*
 * Shows the projects of one country and saves the deployment config of the tapped project. The
 * country comes from the EXTRA_COUNTRY extra set by createIntent. The configs are fetched again
 * through CountrySelectorActivity.loadConfigs and filtered in onConfigsLoaded. projects and the
 * shown names are filled in the same loop, so a list position selects the matching config.
 */
package org.belneren.mobile99dots.ui.countryselector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.models.DeploymentConfig;
import org.belneren.mobile99dots.models.RestResponse;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.utils.Util;

/**
 * The projects of the country picked in CountrySelectorActivity. The picked deployment config is
 * saved where M99Preferences.getDeploymentConfig reads it, then the app is relaunched.
 */
public class ProjectSelectorActivity extends BaseActivity {

    public static final String EXTRA_COUNTRY = "ProjectSelectorActivity.EXTRA_COUNTRY";

    @Inject
    DataManager dataManager;

    private ListView listView;
    private ProgressBar progressBar;
    /**
     * Runs parallel to the names the adapter shows, index for index, which is what the click
     * handler relies on.
     */
    private final List<DeploymentConfig> projects = new ArrayList<>();

    public static Intent createIntent(Context context, String country) {
        Intent intent = new Intent(context, ProjectSelectorActivity.class);
        intent.putExtra(EXTRA_COUNTRY, country);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_selector);
        getComponent().inject(this);
        setTitle(R.string.select_project);

        listView = findViewById(R.id.lv_selector_items);
        progressBar = findViewById(R.id.pb_selector);
        listView.setOnItemClickListener((parent, view, position, id) -> saveDeploymentConfig(projects.get(position)));

        disposable = CountrySelectorActivity.loadConfigs(this, dataManager, this::onConfigsLoaded);
    }

    private void onConfigsLoaded(RestResponse<List<DeploymentConfig>> response) throws Throwable {
        progressBar.setVisibility(View.GONE);
        // A missing extra gives null. Then no config matches and the list stays empty.
        String country = getIntent().getStringExtra(EXTRA_COUNTRY);
        List<String> names = new ArrayList<>();
        projects.clear();
        if (response.getData() != null) {
            for (DeploymentConfig config : response.getData()) {
                // Uses exact string equality against the country name passed from the first
                // screen. That name was read from the same config list.
                if (country != null && country.equals(config.getCountryName())) {
                    projects.add(config);
                    names.add(config.getProjectName());
                }
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private void saveDeploymentConfig(DeploymentConfig config) {
        // The whole config is stored as Gson JSON under DEPLOYMENT_CONFIG. commit writes
        // synchronously, so the value is saved before the relaunch prompt appears. A relaunch is
        // needed because getBaseUrl is read only when the Retrofit clients are first built.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("DEPLOYMENT_CONFIG", new Gson().toJson(config))
                .commit();
        Util.showRelaunchPrompt(this, true);
    }
}
