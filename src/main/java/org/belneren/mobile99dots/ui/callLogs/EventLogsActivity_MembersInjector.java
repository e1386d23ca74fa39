package org.belneren.mobile99dots.ui.callLogs;

import dagger.MembersInjector;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;

/**
 * Static setters for the activity's two injected fields. Each assigns without a null check.
 */
public final class EventLogsActivity_MembersInjector implements MembersInjector<EventLogsActivity> {
    public static void injectDataManager(EventLogsActivity eventLogsActivity, DataManager dataManager) {
        eventLogsActivity.dataManager = dataManager;
    }

    public static void injectUserManager(EventLogsActivity eventLogsActivity, UserManager userManager) {
        eventLogsActivity.userManager = userManager;
    }
}
