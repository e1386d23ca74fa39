/*
 * Module that keeps the application passed to its constructor and builds a LayoutManager on it,
 * marked @Singleton.
 */
package org.belneren.mobile99dots.injection;

import dagger.Provides;

import javax.inject.Singleton;

import org.belneren.mobile99dots.M99Application;
import org.belneren.mobile99dots.ui.custom.LayoutManager;

@dagger.Module
public class DynamicFormModule {
    protected final M99Application application;

    /**
     * Constructor, initializing the base application
     */
    public DynamicFormModule(M99Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    LayoutManager provideLayoutManager() {
        return new LayoutManager(application);
    }
}
