/*
 * Supplies RxDownloader by calling the module's provideRxDownloader on each get(). The module
 * reference is its only state, and no instance is cached between calls.
 */
package org.belneren.mobile99dots.injection;

import com.esafirm.rxdownloader.RxDownloader;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class M99Module_ProvideRxDownloaderFactory implements Provider<RxDownloader> {
  private final M99Module module;

  public M99Module_ProvideRxDownloaderFactory(M99Module module) {
    this.module = module;
  }

  @Override
  public RxDownloader get() {
    return provideRxDownloader(module);
  }

  public static M99Module_ProvideRxDownloaderFactory create(M99Module module) {
    return new M99Module_ProvideRxDownloaderFactory(module);
  }

  /**
   * A null RxDownloader from the module is turned into a NullPointerException by
   * checkNotNullFromProvides.
   */
  public static RxDownloader provideRxDownloader(M99Module instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRxDownloader());
  }
}
