package org.belneren.mobile99dots;

import android.app.Application;

import javax.inject.Inject;

import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.M99FirebaseMessagingServiceHelper;

/**
 * Holds the members the component injects into the application.
 */
public abstract class BaseM99Application extends Application {

    @Inject
    MatomoHelper matomoHelper;

    @Inject
    M99FirebaseMessagingServiceHelper m99FirebaseMessagingServiceHelper;
}
