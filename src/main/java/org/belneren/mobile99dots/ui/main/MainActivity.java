/*
 * Runs the app's main screen: a navigation drawer whose entries open other screens or dialogs,
 * with a home fragment shown in the content frame. onCreate binds views, injects dependencies and
 * wires the drawer listener, then runs the login check only once the network is up, offering retry
 * or close otherwise. A successful login loads sidebar permissions and stores their names on the
 * user. updateSidebarMenu then combines them with user and deployment flags to show or hide menu
 * items, and replays the saved selection. Drawer taps, home-fragment clicks and back presses all
 * route through selectMenuItem, whose home branch is the only one that changes selectedItemId.
 */
package org.belneren.mobile99dots.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import icepick.State;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.M99Preferences;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.AddPatientResponse;
import org.belneren.mobile99dots.models.ApiResponse;
import org.belneren.mobile99dots.models.DeploymentCode;
import org.belneren.mobile99dots.models.DeploymentConfig;
import org.belneren.mobile99dots.models.LoginResponse;
import org.belneren.mobile99dots.models.LogoutResponse;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.models.SidebarPermissionsResponse;
import org.belneren.mobile99dots.ui.AppUpdateActivity;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.NewLoginActivity;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.belneren.mobile99dots.ui.details.PatientDetailsActivity;
import org.belneren.mobile99dots.ui.dynamicform.DynamicFormActivity;
import org.belneren.mobile99dots.ui.evrimedmetrics.EvrimedMetricsActivity;
import org.belneren.mobile99dots.ui.faq.FaqActivity;
import org.belneren.mobile99dots.ui.info.CounsellingMaterialsActivity;
import org.belneren.mobile99dots.ui.info.TrainingMaterialsActivity;
import org.belneren.mobile99dots.ui.resetpassword.ResetPasswordActivity;
import org.belneren.mobile99dots.ui.roles.RolesActivity;
import org.belneren.mobile99dots.ui.search.SearchActivity;
import org.belneren.mobile99dots.ui.staffdetails.StaffDetailsActivity;
import org.belneren.mobile99dots.ui.tasklist.TaskListListActivity;
import org.belneren.mobile99dots.ui.vot.VotOptionsActivity;
import org.belneren.mobile99dots.utils.AppAndUserUtil;
import org.belneren.mobile99dots.utils.Device;
import org.belneren.mobile99dots.utils.LocaleUtils;
import org.belneren.mobile99dots.utils.PatientListUtil;
import org.belneren.mobile99dots.utils.StringUtil;
import org.belneren.mobile99dots.utils.TabAccessUtility;
import org.belneren.mobile99dots.utils.Util;
import org.matomo.sdk.extra.TrackHelper;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";
    @Inject
    DataManager dataManager;
    @Inject
    UserManager userManager;
    @Inject
    MatomoHelper matomoHelper;
    @Inject
    M99Preferences preferences;
    @Inject
    AppAndUserUtil appAndUserUtil;

    @BindView(R.id.content_frame)
    FrameLayout contentFrame;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.progress_sync)
    ProgressBar progressBar;

    private final String languagePreferenceKey = "LANGUAGE_PREFERENCE";

    /**
     * Fragment last shown by showFragment; when the fragment manager still holds one under the
     * same tag, that instance is reused instead of building another.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    /**
     * Cleared by the first showRolesIfFirstTime call whether or not the popup opens, so the roles
     * screen can open at most once per activity instance.
     */
    private boolean firstRun = true;
    /**
     * Collects every permission from each successful sidebar response; the user's sidebar item
     * names are rebuilt from this whole list.
     */
    private List<SidebarPermissionsResponse> sidebarPermissions = new ArrayList<>();
    /**
     * Live subscription to the home fragment's click stream; showFragment and onDestroy dispose
     * it, so at most one is active at a time.
     */
    private Disposable homeSubscription;

    /**
     * Id of the drawer item to show, saved and restored through the Icepick state helper; apart
     * from restore, only the home branch of selectMenuItem assigns it.
     */
    @State int selectedItemId = R.id.action_drawer_home;

    /**
     * Kept in a field so updateSidebarMenu can call it directly to replay the saved selection, the
     * same way a real drawer tap would.
     */
    private NavigationView.OnNavigationItemSelectedListener navigationItemListener;

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is erased, so t is thrown unchanged without being wrapped. Callers write
        // throw sneakyThrow(e) so the compiler treats that path as never returning.
        throw (T) t;
    }

    private void checkNetworkAndLoad() throws Throwable {
        runIfNetworkAvailable(() -> this.loadLoginResponse());
    }

    /**
     * When Device reports a network, the action runs at once. Otherwise a non-cancelable dialog
     * appears whose try-again button calls this method again with the same action, so the check
     * repeats until the network is up or the user closes the activity.
     */
    private void runIfNetworkAvailable(Action action) throws Throwable {
        if (Device.isNetworkAvailable(this)) {
            action.run();
        } else {
            new MaterialDialog.Builder(this)
                    .title(R.string.main_activity_network_unavailable)
                    .content(R.string.main_activity_network_unavailable_message)
                    .cancelable(false)
                    .negativeText(R.string.main_activity_close_app)
                    .onNegative((dialog, which) -> closeApp(dialog, which))
                    .positiveText(R.string.main_activity_network_try_again)
                    .onPositive((dialog, which) -> retryNetworkAction(action, dialog, which))
                    .show();
        }
    }

    /**
     * The two flags make MainActivity the root of a fresh task, clearing every activity that was
     * already in it.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    private void onLoginError(Throwable e) {
        Util.reportError(e);
        Toast.makeText(
                this,
                getResources().getString(R.string.something_went_wrong),
                Toast.LENGTH_LONG).show();
    }

    /**
     * False when the user's list is null or empty, since CollectionUtils.isEmpty covers both;
     * otherwise it is an exact, case-sensitive match on the item name.
     */
    private Boolean hasSidebarItem(String sidebarItem) {
        ArrayList<String> sidebarItems = userManager.getUser().getSidebarItems();
        return !CollectionUtils.isEmpty(sidebarItems)
                && sidebarItems.contains(sidebarItem);
    }

    /**
     * Returning true lets the single-choice list accept whichever item is tapped as the current
     * selection.
     */
    private static boolean allowLanguageSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        return true;
    }

    /**
     * A negative value from getSelectedIndex() returns early and leaves the dialog open. Otherwise that value
     * indexes the same getLanguages() list the dialog was built from. Any language change logs the
     * user out.
     */
    private void onLanguageSelected(MaterialDialog dialog, DialogAction dialogItem) {
        if (dialog.getSelectedIndex() < 0) {
            return;
        }
        LocaleUtils.Companion.applyLanguage(this, LocaleUtils.Companion.getSupportedLanguages().get(dialog.getSelectedIndex()));
        logout();
        dialog.dismiss();
    }

    /**
     * Needed because changeLanguage turns off auto-dismiss, so the cancel button closes the dialog
     * only through this call.
     */
    private static void dismissDialog(MaterialDialog dialog, DialogAction dialogItem) {
        dialog.dismiss();
    }

    /**
     * Each constant pairs a title string resource, a fragment-manager tag and a factory.
     * showFragment looks up an existing fragment by the tag before it asks the factory for a new
     * one.
     */
    private enum FragmentInfo {
        HOME(R.string.drawer_actions_home, "TAG_HOME", () -> createHomeFragment());

        private String tag;
        private int stringResId;
        private Callable<Fragment> fragmentConstructor;

        FragmentInfo(int stringResId, String tag, Callable<Fragment> fragmentConstructor) {
            this.stringResId = stringResId;
            this.tag = tag;
            this.fragmentConstructor = fragmentConstructor;
        }

        private static Fragment createHomeFragment() throws Exception {
            return HomeFragment.newInstance();
        }

        /**
         * Passes on any exception the factory throws, which is why showFragment and selectMenuItem
         * declare throws Exception.
         */
        public Fragment constructFragment() throws Exception {
            return fragmentConstructor.call();
        }

        public Callable<Fragment> getFragmentConstructor() {
            return fragmentConstructor;
        }

        public int getStringResId() {
            return stringResId;
        }

        public String getTag() {
            return tag;
        }
    }

    /**
     * Prefers the stored deployment's own help URL when the config exists and the URL is
     * non-empty; otherwise it uses the default string resource. The URL is handed to whichever app
     * handles ACTION_VIEW.
     */
    private void askForHelp() {
        DeploymentConfig deploymentConfig = M99Preferences.getDeploymentConfig(this);
        String deploymentUrl = getString(R.string.default_ask_for_help_url);
        if(deploymentConfig != null && !StringUtil.isEmptyString(deploymentConfig.getAskForHelpUrl())) {
            deploymentUrl = deploymentConfig.getAskForHelpUrl();
        }

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(deploymentUrl)));
    }

    /**
     * A successful result goes to onLoginLoaded, which starts the sidebar load and the update
     * check; an error is reported and shown as a toast.
     */
    private void loadLoginResponse() throws Throwable {
        appAndUserUtil.checkUpdateAndLogin(this)
                .subscribe(this::onLoginLoaded,
                        e -> onLoginError(e));
    }

    private void closeApp(MaterialDialog dialog, DialogAction which) {
        finish();
    }

    /**
     * The list starts with no item checked (-1), so pressing OK without a choice hits the early
     * return in onLanguageSelected. autoDismiss(false) keeps the dialog open until one of the two
     * button handlers dismisses it.
     */
    private void changeLanguage() {
        new MaterialDialog.Builder(this)
                .title(R.string._select_language)
                .titleColor(getResources().getColor(R.color.colorPrimary))
                .items(LocaleUtils.Companion.getSupportedLanguages())
                .itemsCallbackSingleChoice(-1, (dialog, itemView, position, text) -> {
                    return allowLanguageSelection(dialog, itemView, position, text);
                })
                .positiveText(R.string._OK)
                .onPositive((dialog, which) -> onLanguageSelected(dialog, which))
                .negativeText(R.string.cancel)
                .onNegative((dialog, which) -> dismissDialog(dialog, which))
                .autoDismiss(false)
                .show();
    }

    /**
     * Lets the dialog callback, which cannot throw a checked Throwable, call runIfNetworkAvailable
     * again with the same action.
     */
    private void retryNetworkAction(Action action, MaterialDialog dialog, DialogAction which) {
        try {
            runIfNetworkAvailable(action);
        } catch (Throwable e) {
        }
    }

    /**
     * On success, the generic data is cast to a collection of permission responses and appended,
     * the user's sidebar names are rebuilt from the whole list, and the menu is refreshed. For
     * example, responses named A and B give the items [A, B], so hasSidebarItem("A") becomes true.
     * A failed response only shows a toast and leaves the menu as it is.
     */
    private void onSidebarPermissionsLoaded(ApiResponse response) throws Throwable {
        if (response.isSuccess()) {
            sidebarPermissions.addAll((Collection<? extends SidebarPermissionsResponse>) response.getData());
            ArrayList<String> sidebarItems = new ArrayList<>();
            for (SidebarPermissionsResponse sidebarPermissionsResponse : sidebarPermissions) {
                sidebarItems.add(sidebarPermissionsResponse.name);
            }

            userManager.getUser().setSidebarItems(sidebarItems);
            updateSidebarMenu();
        } else {
            Toast.makeText(
                    this,
                    getResources().getString(R.string.something_went_wrong),
                    Toast.LENGTH_LONG).show();
        }
    }

    private void onSidebarPermissionsError(Throwable e) throws Throwable {
        Util.reportError(e);
        Toast.makeText(
                this,
                getResources().getString(R.string.something_went_wrong),
                Toast.LENGTH_LONG).show();
    }

    /**
     * Only navigateToLogin clears the local user, so on an error this activity stays open.
     */
    private void onLogoutError(MaterialDialog dialog, Throwable throwable) throws Throwable {
        dialog.dismiss();
        new EWToast(this).showMessage(getString(R.string.logout_error), Toast.LENGTH_LONG);
    }

    /**
     * Only a success flag leads on to navigateToLogin; in both outcomes the please-wait dialog
     * opened by logout is dismissed first.
     */
    private void onLogoutResponse(MaterialDialog dialog, LogoutResponse response) throws Throwable {
        if (response.success) {
            dialog.dismiss();
            navigateToLogin();
        } else {
            dialog.dismiss();
            new EWToast(this).showMessage(getString(R.string.logout_error), Toast.LENGTH_LONG);
        }
    }

    /**
     * Always reports the item as handled and calls closeDrawers() on the drawer, whatever selectMenuItem
     * does.
     */
    private boolean onNavigationItemSelected(MenuItem menuItem) {
        try {
            selectMenuItem(menuItem.getItemId());
        } catch (Exception e) { }
        drawerLayout.closeDrawers();
        return true;
    }

    /**
     * Request code 42 must match the check in onActivityResult, which parses the form's response
     * to open the new patient.
     */
    private void openAddPatient() {

        Intent intent = DynamicFormActivity.newIntent(this,
                -1, "Registration",
                getString(R.string._add_patient),
                false);
        startActivityForResult(intent, 42);
    }

    /**
     * Reuses a fragment the manager already holds under the info's tag, or builds and retains a
     * new one. Only a fragment that is not yet added gets committed into content_frame, with a
     * back-stack entry. The home click subscription is torn down and rebuilt on every call, so
     * repeated calls never leave two subscriptions feeding selectMenuItem.
     */
    private void showFragment(FragmentInfo info) throws Exception {

        currentFragment = fragmentManager.findFragmentByTag(info.getTag());
        if (currentFragment == null) {
            Log.d(TAG, "Creating new fragment for" + getString(info.getStringResId()));
            currentFragment = info.constructFragment();
            // A retained fragment survives configuration changes, so after recreation
            // findFragmentByTag returns the same instance instead of null.
            currentFragment.setRetainInstance(true);
        }

        // Skipping a fragment that is already added keeps a repeated home selection from pushing a
        // second identical back-stack entry.
        if (!currentFragment.isAdded()) {
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.content_frame, currentFragment, info.getTag())
                    .addToBackStack(null)
                    .commit();
        }

        if(homeSubscription != null) {
            homeSubscription.dispose();
            homeSubscription = null;
        }
        if(currentFragment instanceof HomeFragment) {
            // Clicks are observed on the main thread because selectMenuItem touches views and
            // starts activities. An id coming from the fragment is handled exactly like a drawer
            // tap. An error goes to Util.reportError and ends the subscription until the next
            // showFragment call.
            homeSubscription = ((HomeFragment) currentFragment)
                    .getClickSubject()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            (id) -> selectMenuItem((int) id),
                            Util::reportError
                    );
        }

        getSupportActionBar().setTitle(getString(info.getStringResId()));
    }

    /**
     * Marks the preferences as logged out before the server call, then shows a wait dialog that
     * the response or error handler dismisses. A null session id is sent as an empty string.
     */
    private void logout() {
        preferences.setLoggedIn(false);
        MaterialDialog dialog = Util.createPleaseWaitDialog(this);
        dialog.show();
        dataManager.logout(userManager.getUser().sessionId != null ? userManager.getUser().sessionId : "")
                .subscribe(response -> onLogoutResponse(dialog, response),
                        error -> onLogoutError(dialog, error));
    }

    /**
     * Reached only after the server confirms the logout, through onLogoutResponse.
     */
    private void navigateToLogin() {
        userManager.logout();
        matomoHelper.trackLogout();
        clearAppContext();
        finish();
        startActivity(NewLoginActivity.createIntent(this));
    }

    /**
     * Pairs of ids share a branch, so both ids in a pair trigger the same action. Only home swaps
     * the content fragment, checks its drawer item and records selectedItemId; every other branch
     * opens a screen or dialog and leaves the recorded selection alone. Ids that are not listed
     * are ignored.
     */
    private void selectMenuItem(int selectedItemId) throws Exception {
        switch (selectedItemId) {
            case R.id.action_drawer_home:
                // Navigate to HOME
                showFragment(FragmentInfo.HOME);
                checkMenuItem(selectedItemId);
                this.selectedItemId = selectedItemId;
                break;
            case R.id.action_drawer_faq:
                startActivity(FaqActivity.createIntent(this));
                break;
            case R.id.action_drawer_change_language:
                changeLanguage();
                break;
            case R.id.action_drawer_ask_help:
                askForHelp();
                break;
            case R.id.view_current_patients:
            case R.id.all_patients:
                // The three patient-list branches differ only in the treatment stage they pass;
                // the hierarchy and view flags come from the current user each time.
                startActivity(PatientListUtil.buildPatientListIntent(
                        this,
                        userManager.getUser().getHierarchy(),
                        Patient.Stage.ON_TREATMENT,
                        userManager.getUser().isDefaultViewByInitiation(),
                        userManager.getUser().isSelectivePatientMapping()));
                break;
            case R.id.view_add_patients:
            case R.id.add_patient:
                openAddPatient();
                break;
            case R.id.view_search:
            case R.id.search_patient:
                openSearch();
                break;
            case R.id.view_counselling:
            case R.id.counselling_material:
                startActivity(CounsellingMaterialsActivity.createIntent(this));
                break;
            case R.id.view_logout:
            case R.id.logout:
                logout();
                break;
            case R.id.view_reset_password:
            case R.id.change_password:
                startActivity(ResetPasswordActivity.Companion.createIntent(this));
                break;
            case R.id.view_roles:
            case R.id.m99_roles:
                startActivity(RolesActivity.createIntent(this));
                break;
            case R.id.view_staff_details:
            case R.id.staff_details:
                startActivity(StaffDetailsActivity.createIntent(this,
                        userManager.getUser().getHierarchy().getId()));
                break;
            case R.id.view_past_patients:
            case R.id.off_treatment_patients:
                startActivity(PatientListUtil.buildPatientListIntent(
                        this,
                        userManager.getUser().getHierarchy(),
                        Patient.Stage.OFF_TREATMENT,
                        userManager.getUser().isDefaultViewByInitiation(),
                        userManager.getUser().isSelectivePatientMapping()));
                break;
            case R.id.view_presumptive_patients:
            case R.id.presumptive_patients:
                startActivity(PatientListUtil.buildPatientListIntent(
                        this,
                        userManager.getUser().getHierarchy(),
                        Patient.Stage.PRESUMPTIVE,
                        userManager.getUser().isDefaultViewByInitiation(),
                        userManager.getUser().isSelectivePatientMapping()));
                break;
            case R.id.view_training:
            case R.id.training_materials:
                startActivity(TrainingMaterialsActivity.createIntent(this));
                break;
            case R.id.view_task_lists:
            case R.id.tasklist:
                startActivity(TaskListListActivity.createIntent(this));
                break;
            case R.id.view_vot:
            case R.id.vot:
                matomoHelper.trackDimensionEvent(
                        "/Dashboard",
                        MatomoHelper.CustomDimension.VISIT,
                        "VOT");
                startActivity(VotOptionsActivity.newIntent(this,
                        "NNDOTS"));
                break;
            case R.id.evrimed_metrics:
                startActivity(EvrimedMetricsActivity.Companion.createIntent(this));
                break;
        }
    }

    private void openSearch() {
        startActivity(SearchActivity.createIntent(this));
    }

    /**
     * Walks only the top-level items of the drawer menu, checking the item whose id matches and
     * unchecking all the others.
     */
    private void checkMenuItem(int selectedItemId) {
        for(int i = 0; i < navigationView.getMenu().size(); i++) {
            MenuItem menuItem = navigationView.getMenu().getItem(i);
            menuItem.setChecked(menuItem.getItemId() == selectedItemId);
        }
    }

    /**
     * Permission-driven items follow hasSidebarItem, and the later user and deployment checks can
     * only hide items, never show them again. For example, an HIV-access user loses the language,
     * roles, training, presumptive and counselling entries whatever the permissions say.
     */
    private void updateSidebarMenu() {

        // Turns on automatic screen tracking for the application, using a tracker tagged with the
        // current username.
        TrackHelper.track()
                .screens(getApplication())
                .with(getTracker().setUserId(userManager.getUser().getUsername()));

        if (userManager.getUser().isAccessTypeHIV()) {
            // For HIV, hide sidebar language menu
            navigationView.getMenu().findItem(R.id.action_drawer_change_language)
                    .setVisible(false);
        }

        navigationView.getMenu().findItem(R.id.off_treatment_patients)
                .setVisible(hasSidebarItem(TabAccessUtility.PATIENT_MANAGEMENT_MODULE));
        navigationView.getMenu().findItem(R.id.tasklist)
                .setVisible(hasSidebarItem(TabAccessUtility.TASK_LISTS_SUFFIX));
        navigationView.getMenu().findItem(R.id.add_patient)
                .setVisible(hasSidebarItem(TabAccessUtility.ADD_PATIENT_SUFFIX));
        navigationView.getMenu().findItem(R.id.add_patient)
                .setTitle(getString(R.string._add_patient));
        navigationView.getMenu().findItem(R.id.search_patient)
                .setTitle(getString(R.string._search) + " " + getString(R.string._patient));
        navigationView.getMenu().findItem(R.id.staff_details)
                .setVisible(hasSidebarItem(TabAccessUtility.STAFF_DETAILS_SUFFIX));

        if (userManager.getUser().isAccessTypeHIV() || !userManager.getUser().hasRoles() ||
                userManager.isDeploymentIn(DeploymentCode.getAllTbrCountries()) ||
                userManager.isDeploymentIn(DeploymentCode.BFA)) {
            navigationView.getMenu().findItem(R.id.m99_roles).setVisible(false);
        }

        if (!userManager.getUser().seesTrainingMaterial() || userManager.getUser().isAccessTypeHIV()) {
            navigationView.getMenu().findItem(R.id.training_materials).setVisible(false);
        }

        if (!userManager.getUser().isPrivateType() ||
                userManager.getUser().isAccessTypeHIV() ||
                userManager.isDeploymentIn(DeploymentCode.BFA)) {
            navigationView.getMenu().findItem(R.id.presumptive_patients).setVisible(false);
        }

        if (userManager.isDeploymentIn(DeploymentCode.getAllTbrCountries()) ||
                userManager.getUser().isAccessTypeHIV() ||
                userManager.hidesCounsellingMaterial()) {
            navigationView
                    .getMenu()
                    .findItem(R.id.counselling_material)
                    .setVisible(false);
            navigationView.getMenu().findItem(R.id.m99_roles).setVisible(false);
        }

        navigationView.getMenu().findItem(R.id.vot).setVisible(hasSidebarItem(TabAccessUtility.HOME_FRAGMENT_VOT_KEY));
        navigationView.getMenu().findItem(R.id.evrimed_metrics).setVisible(hasSidebarItem(TabAccessUtility.EVRIMED_METRICS_MODULE));

        navigationView.getMenu().findItem(R.id.change_password).setVisible(
                hasSidebarItem(TabAccessUtility.RESET_PASSWORD_SUFFIX));
        // Replays the saved selection through the listener; with the default home id, this shows
        // the home fragment and checks its drawer item. It runs after every visibility change, so
        // the checked state lands on the final menu.
        navigationItemListener.onNavigationItemSelected(navigationView.getMenu().findItem(selectedItemId));
        showRolesIfFirstTime();
    }

    private void showRolesIfFirstTime() {
        if (firstRun && userManager.getUser() != null && userManager.getUser().hasRoles()
                && userManager.isShowRolesPopup() &&
                !userManager.isDeploymentIn(DeploymentCode.getAllTbrCountries()) &&
                !userManager.getUser().isAccessTypeHIV()) {
            startActivity(RolesActivity.createIntent(this));
        }
        // Cleared even when the popup is skipped, so a later permission reload that calls
        // updateSidebarMenu cannot open the roles screen.
        firstRun = false;
    }

    /**
     * Any requirement other than NONE opens the update screen, passing the enum's name as its
     * argument; this activity is not finished and stays underneath.
     */
    private void checkAppUpdate(LoginResponse.UpdateRequirement updateRequirement) {
        if (updateRequirement == LoginResponse.UpdateRequirement.NONE) {
            // If no updates required move on
            return;
        }

        // Otherwise show update activity
        startActivity(AppUpdateActivity.createIntent(this,
                updateRequirement.toString()));
    }

    /**
     * Called from onCreate when a user with a deployment config exists, and again from
     * onLoginLoaded; each success appends to sidebarPermissions.
     */
    public void loadSidebarPermissions() {
        dataManager.getSidebarPermissions()
                .subscribe(result -> onSidebarPermissionsLoaded(result),
                        error -> onSidebarPermissionsError(error));
    }

    /**
     * The sidebar load is started before the update check, so the menu can refresh even while the
     * update screen is on top.
     */
    public void onLoginLoaded(LoginResponse loginResponse) {
        loadSidebarPermissions();
        checkAppUpdate(loginResponse.updateRequirement);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the add-patient form (request code 42) is read. Gson maps each
        // Java field to its upper-camel JSON key, for example someField is read from SomeField.
        if (requestCode == 42 && resultCode == RESULT_OK) {
            String response = data.getStringExtra("RESPONSE_DATA");
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setFieldNamingStrategy(FieldNamingPolicy.UPPER_CAMEL_CASE);

            AddPatientResponse addPatientResponse = gsonBuilder.create().fromJson(response,
                    AddPatientResponse.class);

            // Opens the new patient's details only on a successful response; a failure response
            // does nothing here.
            if (addPatientResponse.isSuccess()) {
                startActivity(PatientDetailsActivity.createIntent(this,
                        addPatientResponse.getPatientId()));
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawers();
            } else if (selectedItemId != R.id.action_drawer_home) {
                selectMenuItem(R.id.action_drawer_home);
            } else {
                finish();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
            ButterKnife.bind(this);
            getComponent().inject(this);

            fragmentManager = getSupportFragmentManager();
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
            }

            drawerLayout.setStatusBarBackground(R.color.colorPrimaryDark);

            navigationItemListener = (menuItem) -> {
                return onNavigationItemSelected(menuItem);
            };
            navigationView.setNavigationItemSelectedListener(navigationItemListener);
            if (userManager.getUser() != null) {
                if (userManager.getUser().getDeploymentConfig() == null) {
                    userManager.logout();
                } else {
                    loadSidebarPermissions();
                }
            }

            checkNetworkAndLoad();
            requestPermissionIfNeeded();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawers();
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        if (homeSubscription != null) {
            homeSubscription.dispose();
            homeSubscription = null;
        }
        super.onDestroy();
    }
}
