/*
 * Fills the two injected fields of TaskListListActivity. create captures one provider per field.
 * injectMembers takes an instance from each provider, user manager first, then task-list service,
 * and writes it straight into the activity's field. The static inject methods set one field from a
 * given value without needing an injector instance.
 */
package org.belneren.mobile99dots.ui.tasklist;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.services.TaskListService;

public final class TaskListListActivity_MembersInjector
    implements MembersInjector<TaskListListActivity> {
  @Override
  public void injectMembers(TaskListListActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectTaskListService(instance, taskListServiceProvider.get());
  }

  public static MembersInjector<TaskListListActivity> create(
      Provider<UserManager> userManagerProvider,
      Provider<TaskListService> taskListServiceProvider) {
    return new TaskListListActivity_MembersInjector(userManagerProvider, taskListServiceProvider);
  }

  public static void injectUserManager(
      TaskListListActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectTaskListService(
      TaskListListActivity instance, TaskListService taskListService) {
    instance.taskListService = taskListService;
  }

  /**
   * Providers are asked again on every injectMembers call, so their scoping decides whether
   * activities share an instance or each get a fresh one.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<TaskListService> taskListServiceProvider;

  private TaskListListActivity_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<TaskListService> taskListServiceProvider) {
    this.userManagerProvider = userManagerProvider;
    this.taskListServiceProvider = taskListServiceProvider;
  }
}
