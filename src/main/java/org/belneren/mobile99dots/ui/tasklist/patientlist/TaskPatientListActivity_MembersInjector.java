/*
 * Writes a TaskPatientListActivityPresenter, taken from its provider, into the activity's
 * injectedPresenter field each time injectMembers runs; create only captures the provider.
 */
package org.belneren.mobile99dots.ui.tasklist.patientlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskPatientListActivity_MembersInjector
    implements MembersInjector<TaskPatientListActivity> {
  @Override
  public void injectMembers(TaskPatientListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<TaskPatientListActivity> create(
      Provider<TaskPatientListActivityPresenter> presenterProvider) {
    return new TaskPatientListActivity_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(
      TaskPatientListActivity instance,
      TaskPatientListActivityPresenter presenter) {
    // The static form sets the field directly from a given presenter, without needing a provider
    // or an injector instance.
    instance.injectedPresenter = presenter;
  }

  private final Provider<TaskPatientListActivityPresenter> presenterProvider;

  private TaskPatientListActivity_MembersInjector(
      Provider<TaskPatientListActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }
}
