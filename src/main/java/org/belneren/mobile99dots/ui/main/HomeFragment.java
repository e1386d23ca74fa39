/*
 * Builds a home screen of tappable cards whose mix depends on the signed-in user and the
 * deployment, and reports each tap as a view id through a subject. onCreate injects the
 * UserManager, builds every HomeItem and then rewrites some labels for certain deployments.
 * onViewCreated later picks which of those items to show, in a fixed order, and inflates one card
 * per item. Listeners obtain the subject through getClickSubject, and each card tap pushes that
 * item's view id into it.
 */
package org.belneren.mobile99dots.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.common.util.CollectionUtils;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.DeploymentCode;
import org.belneren.mobile99dots.models.User;
import org.belneren.mobile99dots.ui.BaseFragment;
import org.belneren.mobile99dots.utils.TabAccessUtility;

public class HomeFragment extends BaseFragment {

    /**
     * These two are static, so all HomeFragment instances share them, and each createItems call
     * replaces them.
     */
    private static HomeItem rolesItem;
    private static HomeItem logoutItem;

    @BindView(R.id.content) LinearLayout content;
    @BindView(R.id.user_info) TextView userInfo;
    @Inject UserManager userManager;

    private HomeItem taskListsItem;
    private HomeItem currentPatientsItem;
    private HomeItem presumptiveItem;
    private HomeItem pastPatientsItem;
    private HomeItem staffDetailsItem;
    private HomeItem searchItem;
    private HomeItem addPatientItem;
    private HomeItem trainingItem;
    private HomeItem counsellingItem;
    private HomeItem resetPasswordItem;
    private HomeItem votItem;

    private List<HomeItem> items;

    /**
     * This stays null until getClickSubject is first called, and onItemClick uses it directly, so
     * a subscriber must fetch it before any card can be tapped.
     */
    private PublishSubject<Integer> clickSubject;

    /**
     * The icon value is set as plain text on the icon TextView, the same way as the title and
     * subtitle.
     */
    private void bindItem(View view, HomeItem item) {
        ((TextView) view.findViewById(R.id.icon)).setText(item.getIcon());
        ((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.subtitle)).setText(item.getSubtitle());
    }

    /**
     * This must run after createItems because it changes items that createItems builds. In PHL,
     * TZA or UKR it replaces both labels of the add and search items, including the hard-coded HIV
     * search title.
     */
    private void updateLabelsForCountries() {
        if (userManager.isDeploymentIn(DeploymentCode.PHL, DeploymentCode.TZA, DeploymentCode.UKR)) {
            addPatientItem.setTitle(getString(R.string._add) + " " + getString(R.string._patient));
            addPatientItem.setSubtitle(getString(R.string.home_fragment_view_add_patient));

            searchItem.setTitle(getString(R.string._search) + " " + getString(R.string._patient));
            searchItem.setSubtitle(getString(R.string.home_fragment_view_search_patient));
        }
    }


    /**
     * This calls userManager, so injection in onCreate has to come first. It builds every item,
     * even those that onViewCreated will later leave out.
     */
    private void createItems(){
        this.taskListsItem = new HomeItem("{md-assignment}", getString(R.string._task_lists),
                getString(R.string.home_fragment_view_task_list), R.id.view_task_lists);
        this.currentPatientsItem = new HomeItem("{md-assignment-ind}", getString(R.string._current_patients),
                getString(R.string.home_fragment_view_on_treatment), R.id.view_current_patients);

        this.presumptiveItem = new HomeItem("{md-assignment-ind}", getString(R.string.presumptive_cases),
                getString(R.string.home_fragment_view_presumptive), R.id.view_presumptive_patients);

        this.pastPatientsItem = new HomeItem("{md-assignment-ind}", getString(R.string._past_patients),
                getString(R.string.home_fragment_view_completed), R.id.view_past_patients);

        this.staffDetailsItem = new HomeItem("{md-group}", getString(R.string._staff_details),
                getString(R.string.home_fragment_view_staff_details), R.id.view_staff_details);

        // HIV-access users get fixed English search labels instead of string resources.
        // updateLabelsForCountries may still overwrite them afterwards.
        if(userManager.getUser().isAccessTypeHIV()) {
            this.searchItem = new HomeItem("{md-search}", "Search Patient",
                    "Search Patient by Name or Case ID", R.id.view_search);
        } else {
            this.searchItem = new HomeItem("{md-search}", getString(R.string._search) + " " + getString(R.string._patient),
                    getString(R.string.home_fragment_view_search_case), R.id.view_search);
        }

        this.addPatientItem = new HomeItem("{md-person-add}", getString(R.string._add_patient),
                getString(R.string.home_fragment_view_add_case), R.id.view_add_patients);

        this.trainingItem = new HomeItem("{md-help}", getString(R.string.home_fragment_training_material),
                getString(R.string.home_fragment_view_training_material), R.id.view_training);

        this.counsellingItem = new HomeItem("{md-video-library}", getString(R.string.home_fragment_counselling_materials),
                getString(R.string.home_fragment_view_counselling_material), R.id.view_counselling);

        this.resetPasswordItem = new HomeItem("{md-lock}", getString(R.string._reset_password), getString(R.string._reset_password), R.id.view_reset_password);

        rolesItem = new HomeItem("{md-storage}", getString(R.string.home_fragment_roles_responsibilities),
                getString(R.string.home_fragment_view_roles_responsibilities), R.id.view_roles);

        logoutItem = new HomeItem("{md-exit-to-app}", getString(R.string.home_fragment_log_out),
                getString(R.string.home_fragment_view_logout), R.id.view_logout);

        this.votItem = new HomeItem("{md-videocam}", getString(R.string.home_fragment_vot),
                getString(R.string.home_fragment_view_vot), R.id.view_vot);

    }

    /**
     * CollectionUtils.isEmpty treats a null list like an empty one, so a user without sidebar
     * items gets false here instead of an exception.
     */
    private Boolean hasSidebarItem(String key) {
        ArrayList<String> sidebarItems = userManager.getUser().getSidebarItems();
        return !CollectionUtils.isEmpty(sidebarItems) && sidebarItems.contains(key);
    }

    /**
     * Only the item's view id is emitted, so subscribers tell the cards apart by their R.id value.
     */
    private void onItemClick(HomeItem item, View view) {
        clickSubject.onNext(item.getViewId());
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    /**
     * The item list is rebuilt from scratch here. Search, current patients, past patients and
     * logout are always added; the other cards depend on user or deployment checks. For example, a
     * user in a TBR country with no sidebar items, no private type, no staff, no training and no
     * roles sees four cards: search, current, past and logout.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        User user = userManager.getUser();
        userInfo.setText(getString(R.string.home_fragment_logged_in_as, user.getUsername()));

        this.items = new ArrayList<>();

        // Sidebar keys come from the user record, so access to add-patient, task lists, reset
        // password and VOT is controlled per user.
        if(hasSidebarItem(TabAccessUtility.ADD_PATIENT_SUFFIX)) {
            this.items.add(addPatientItem);
        }
        this.items.add(searchItem);

        // Presumptive cases appear only for private-type users outside BFA.
        if (user.isPrivateType() && !userManager.isDeploymentIn(DeploymentCode.BFA)) this.items.add(presumptiveItem);

        this.items.addAll(Arrays.asList(currentPatientsItem, pastPatientsItem));

        if(hasSidebarItem(TabAccessUtility.TASK_LISTS_SUFFIX)) {
            this.items.add(this.taskListsItem);
        }

        if (user.canHaveStaff()) {
            this.items.add(staffDetailsItem);
        }

        if (user.seesTrainingMaterial()) {
            this.items.add(trainingItem);
        }

        // Counselling is shown unless the deployment is a TBR country, an ASC deployment, MYAPUB
        // or MYAPATH.
        if (!(userManager.isDeploymentIn(DeploymentCode.getAllTbrCountries()) ||
                userManager.isAscDeployment() || userManager.isDeploymentIn(DeploymentCode.MYAPUB)
                || userManager.isDeploymentIn(DeploymentCode.MYAPATH))) {
            this.items.add(counsellingItem);
        }

        // Roles need user.hasRoles() and a deployment outside the TBR countries, HIVIND and BFA.
        if (user.hasRoles() && !(userManager.isDeploymentIn(DeploymentCode.getAllTbrCountries())
                || userManager.isDeploymentIn(DeploymentCode.HIVIND) || userManager.isDeploymentIn(DeploymentCode.BFA))) {
            this.items.add(rolesItem);
        }

        if (hasSidebarItem(TabAccessUtility.RESET_PASSWORD_SUFFIX)) {
            this.items.add(resetPasswordItem);
        }

        if (hasSidebarItem(TabAccessUtility.HOME_FRAGMENT_VOT_KEY)) {
            this.items.add(votItem);
        }

        // Logout is added last, so it is always the bottom card.
        this.items.add(logoutItem);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        for (HomeItem item : this.items) {
            // The card is inflated with attachToRoot false so that the layout params come from
            // content, then added explicitly after binding.
            View v = inflater.inflate(R.layout.card_home, content, false);

            bindItem(v, item);
            // Each lambda captures its own item, so every card emits its own view id.
            v.setOnClickListener((View iv) -> HomeFragment.this.onItemClick(item, iv));

            content.addView(v);
        }
    }

    /**
     * The subject is created lazily, and this fragment keeps one instance, so repeated calls
     * return the same subject.
     */
    public PublishSubject<Integer> getClickSubject() {
        if(clickSubject == null) {
            clickSubject = PublishSubject.create();
        }
        return clickSubject;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen before createItems, which reads userManager.getUser().
        getComponent().inject(this);

        this.createItems();
        this.updateLabelsForCountries();
    }

    /**
     * Icon and view id are final. Title and subtitle can change so that updateLabelsForCountries
     * can relabel items after they are built.
     */
    private static class HomeItem {

        private final String icon;
        private String title;
        private String subtitle;
        private final int viewId;

        public HomeItem(String icon, String title, String subtitle, int viewId) {
            this.icon = icon;
            this.title = title;
            this.subtitle = subtitle;
            this.viewId = viewId;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public int getViewId() { return viewId; }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
