package org.belneren.mobile99dots.ui.info;

import com.esafirm.rxdownloader.RxDownloader;

import dagger.MembersInjector;

import org.belneren.mobile99dots.ui.main.MatomoHelper;

/**
 * Sets the injected fields directly from another class, so matomoHelper and rxDownloader in the
 * activity cannot be private.
 */
public final class CounsellingMaterialsActivity_MembersInjector implements MembersInjector<CounsellingMaterialsActivity> {
  public static void injectMatomoHelper(CounsellingMaterialsActivity instance,
      MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }

  public static void injectRxDownloader(CounsellingMaterialsActivity instance,
      RxDownloader rxDownloader) {
    instance.rxDownloader = rxDownloader;
  }
}
