/*
 * Assigns CounsellingMaterialsActivity's matomoHelper and rxDownloader fields from two providers.
 * injectMembers fetches a value from each provider on every call and assigns it through the static
 * helpers. Because the helpers write the fields directly, those fields cannot be private.
 */
package org.belneren.mobile99dots.ui.info;

import com.esafirm.rxdownloader.RxDownloader;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class CounsellingMaterialsActivity_MembersInjector implements MembersInjector<CounsellingMaterialsActivity> {
  private final Provider<MatomoHelper> matomoHelperProvider;

  private final Provider<RxDownloader> rxDownloaderProvider;

  public CounsellingMaterialsActivity_MembersInjector(Provider<MatomoHelper> matomoHelperProvider, Provider<RxDownloader> rxDownloaderProvider) {
    this.matomoHelperProvider = matomoHelperProvider;
    this.rxDownloaderProvider = rxDownloaderProvider;
  }

  @Override
  public void injectMembers(CounsellingMaterialsActivity instance) {
    injectMatomoHelper(instance, matomoHelperProvider.get());
    injectRxDownloader(instance, rxDownloaderProvider.get());
  }

  public static void injectMatomoHelper(CounsellingMaterialsActivity instance,
      MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }

  public static void injectRxDownloader(CounsellingMaterialsActivity instance,
      RxDownloader rxDownloader) {
    instance.rxDownloader = rxDownloader;
  }
}
