/*
 * Dagger members injector for AddCausalityManagementDynamicFormActivity. It keeps six providers,
 * one per injected field, and injectMembers takes one value from each and assigns it through the
 * matching static setter. The fields hold the data manager, the form configuration repository, a
 * Gson instance, a layout manager, a helper from the main package and the user manager.
 */
package org.belneren.mobile99dots.ui.aers;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.FormConfigRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.custom.LayoutManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class AddCausalityManagementDynamicFormActivity_MembersInjector implements MembersInjector<AddCausalityManagementDynamicFormActivity> {
    /**
     * Providers are stored unresolved. get() is deferred until injectMembers, so building this
     * injector creates none of the dependencies.
     */
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<FormConfigRepository> formConfigRepositoryProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<LayoutManager> layoutManagerProvider;

    private final Provider<MatomoHelper> matomoHelperProvider;

    private final Provider<UserManager> userManagerProvider;

    /**
     * Each parameter has a distinct Provider type, so passing the arguments in the wrong order
     * fails to compile instead of mixing up the fields.
     */
    public AddCausalityManagementDynamicFormActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<FormConfigRepository> formConfigRepositoryProvider, Provider<Gson> gsonProvider, Provider<LayoutManager> layoutManagerProvider, Provider<MatomoHelper> matomoHelperProvider, Provider<UserManager> userManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.formConfigRepositoryProvider = formConfigRepositoryProvider;
        this.gsonProvider = gsonProvider;
        this.layoutManagerProvider = layoutManagerProvider;
        this.matomoHelperProvider = matomoHelperProvider;
        this.userManagerProvider = userManagerProvider;
    }

    /**
     * Injects in alphabetical order of the field names. No setter reads another field, so the
     * order carries no dependency between them.
     */
    @Override
    public void injectMembers(AddCausalityManagementDynamicFormActivity instance) {
        injectDataManager(instance, dataManagerProvider.get());
        injectFormConfigRepository(instance, formConfigRepositoryProvider.get());
        injectGson(instance, gsonProvider.get());
        injectLayoutManager(instance, layoutManagerProvider.get());
        injectMatomoHelper(instance, matomoHelperProvider.get());
        injectUserManager(instance, userManagerProvider.get());
    }

    /**
     * Each static setter performs one plain field assignment, so it can also be called on its own
     * to place a specific instance into the activity.
     */
    public static void injectDataManager(AddCausalityManagementDynamicFormActivity addCausalityManagementDynamicFormActivity, DataManager dataManager) {
        addCausalityManagementDynamicFormActivity.dataManager = dataManager;
    }

    public static void injectFormConfigRepository(AddCausalityManagementDynamicFormActivity addCausalityManagementDynamicFormActivity, FormConfigRepository formConfigRepository) {
        addCausalityManagementDynamicFormActivity.formConfigRepository = formConfigRepository;
    }

    /**
     * The Gson instance comes from the provider and is not built here, so its configuration is
     * whatever the providing side set up.
     */
    public static void injectGson(AddCausalityManagementDynamicFormActivity addCausalityManagementDynamicFormActivity, Gson gson) {
        addCausalityManagementDynamicFormActivity.gson = gson;
    }

    public static void injectLayoutManager(AddCausalityManagementDynamicFormActivity addCausalityManagementDynamicFormActivity, LayoutManager layoutManager) {
        addCausalityManagementDynamicFormActivity.layoutManager = layoutManager;
    }

    public static void injectMatomoHelper(AddCausalityManagementDynamicFormActivity addCausalityManagementDynamicFormActivity, MatomoHelper matomoHelper) {
        addCausalityManagementDynamicFormActivity.matomoHelper = matomoHelper;
    }

    public static void injectUserManager(AddCausalityManagementDynamicFormActivity addCausalityManagementDynamicFormActivity, UserManager userManager) {
        addCausalityManagementDynamicFormActivity.userManager = userManager;
    }
}
