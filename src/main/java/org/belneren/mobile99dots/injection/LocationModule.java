/*
 * Dagger module that keeps a Context and turns it into a single LocationHelper, backed by a
 * LocationRepository that uses that same context.
 */
package org.belneren.mobile99dots.injection;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.belneren.mobile99dots.ui.location.LocationHelper;
import org.belneren.mobile99dots.ui.location.LocationRepository;

@Module
public class LocationModule {

    protected final Context context;

    public LocationModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public LocationHelper provideLocationHelper() {
        // The repository is created here rather than injected, so other classes can reach it only
        // through the helper.
        return new LocationHelper(new LocationRepository(context));
    }
}
