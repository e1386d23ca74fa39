/*
 * Dagger members injector that assigns the DataManager and UserManager fields of an
 * EventLogsActivity from two providers given at construction.
 */
package org.belneren.mobile99dots.ui.callLogs;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;

public final class EventLogsActivity_MembersInjector implements MembersInjector<EventLogsActivity> {
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<UserManager> userManagerProvider;

    public EventLogsActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<UserManager> userManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.userManagerProvider = userManagerProvider;
    }

    /**
     * Each call draws values from the providers again, data manager first, then user manager.
     */
    @Override
    public void injectMembers(EventLogsActivity instance) {
        injectDataManager(instance, dataManagerProvider.get());
        injectUserManager(instance, userManagerProvider.get());
    }

    /**
     * Plain field writes. The activity's fields are package-visible, which is what lets this class
     * reach them.
     */
    public static void injectDataManager(EventLogsActivity eventLogsActivity, DataManager dataManager) {
        eventLogsActivity.dataManager = dataManager;
    }

    public static void injectUserManager(EventLogsActivity eventLogsActivity, UserManager userManager) {
        eventLogsActivity.userManager = userManager;
    }
}
