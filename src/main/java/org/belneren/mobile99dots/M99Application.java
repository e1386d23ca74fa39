package org.belneren.mobile99dots;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.FirebaseApp;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.MaterialModule;

import org.belneren.mobile99dots.data.M99Preferences;
import org.belneren.mobile99dots.injection.AppUpdateModule;
import org.belneren.mobile99dots.injection.DaggerM99Component;
import org.belneren.mobile99dots.injection.DynamicFormModule;
import org.belneren.mobile99dots.injection.LocationModule;
import org.belneren.mobile99dots.injection.M99Component;
import org.belneren.mobile99dots.injection.M99Module;
import org.belneren.mobile99dots.injection.RegistryModule;
import org.belneren.mobile99dots.models.DeploymentConfig;
import org.matomo.sdk.Tracker;

/**
 * Builds the component once, when the process starts. CertificatePinningModule and FirebaseModule
 * are left to the builder's defaults.
 */
public class M99Application extends BaseM99Application {

    private M99Component component;

    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // What Firebase's init provider does on a device, where the library manifests are merged
        FirebaseApp.initializeApp(this);
        // The Material icons ("{md-...}") the screens name
        Iconify.with(new MaterialModule());
        component = DaggerM99Component.builder()
                .setM99Module(new M99Module(this))
                .setAppUpdateModule(new AppUpdateModule(AppUpdateManagerFactory.create(this)))
                .setLocationModule(new LocationModule(this))
                .setDynamicFormModule(new DynamicFormModule(this))
                .setRegistryModule(new RegistryModule(this))
                .build();
        component.inject(this);
    }

    public M99Component getComponent() {
        return component;
    }

    public M99Component getAppComponent() {
        return component;
    }

    public M99Component appComponent() {
        return component;
    }

    /**
     * One tracker for the process, created on first use.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }

    /**
     * The base URL of the deployment saved in preferences, or the bundled default before one is
     * chosen. Read when the Retrofit clients are first built.
     */
    public String getBaseUrl() {
        DeploymentConfig deploymentConfig = M99Preferences.getDeploymentConfig(this);
        return deploymentConfig != null ? deploymentConfig.getBaseUrl() : getString(R.string.default_base_url);
    }
}
