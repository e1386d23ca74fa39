package org.belneren.mobile99dots.injection;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.CertificatePinner;

/**
 * The module takes no constructor arguments, so the component creates it by itself. The pinner it
 * gives holds no pins, so every certificate the platform trusts is accepted.
 */
@Module
public class CertificatePinningModule {

    @Provides
    @Singleton
    CertificatePinner provideCertificatePinner() {
        return new CertificatePinner.Builder().build();
    }
}
