/*
 * Dagger module that supplies the Firebase messaging helper and the messaging service. Each is
 * built with a no-argument constructor and marked @Singleton, so one component hands every
 * injection site the same instance.
 */
package org.belneren.mobile99dots.injection;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.belneren.mobile99dots.notification.M99FirebaseMessagingService;
import org.belneren.mobile99dots.utils.M99FirebaseMessagingServiceHelper;

@Module
public class FirebaseModule {

    @Provides
    @Singleton
    M99FirebaseMessagingServiceHelper provideM99FirebaseMessagingServiceHelper() {
        return new M99FirebaseMessagingServiceHelper();
    }

    @Provides
    @Singleton
    M99FirebaseMessagingService provideM99FirebaseMessagingService() {
        return new M99FirebaseMessagingService();
    }
}
