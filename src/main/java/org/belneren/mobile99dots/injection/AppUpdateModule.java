/*
 * Module that builds one shared AppAndUserUtil from the AppUpdateManager given at construction,
 * together with the DataManager and UserManager that the graph supplies.
 */
package org.belneren.mobile99dots.injection;

import com.google.android.play.core.appupdate.AppUpdateManager;

import dagger.Provides;

import javax.inject.Singleton;

import org.belneren.mobile99dots.M99Application;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.utils.AppAndUserUtil;

@dagger.Module
public class AppUpdateModule {

    /**
     * Set once by the constructor and passed to every AppAndUserUtil this module creates.
     */
    private AppUpdateManager appUpdateManager;

    public AppUpdateModule(AppUpdateManager appUpdateManager) {
        this.appUpdateManager = appUpdateManager;
    }

    @Provides
    @Singleton
    AppAndUserUtil provideAppAndUserUtil(M99Application application, DataManager dataManager, UserManager userManager) {
        return new AppAndUserUtil(appUpdateManager, dataManager, userManager);
    }
}
