/*
 * Declares a void inject overload for each application, activity, fragment, service, adapter,
 * bottom sheet and interceptor type whose members are filled from the dependency graph. The caller
 * passes the object, and the call sets that object's injectable members. Java picks the overload
 * at compile time from the argument's declared type, so the overload that runs follows the static
 * type of the expression passed, not its runtime class. Every overload must take a different
 * parameter type.
 */
package org.belneren.mobile99dots.injection;

import org.belneren.mobile99dots.BaseM99Application;
import org.belneren.mobile99dots.api.UnauthorizedInterceptor;
import org.belneren.mobile99dots.nikshay.NikshayDetailsComparisionActivity;
import org.belneren.mobile99dots.nikshay.NikshayEditDetailsActivity;
import org.belneren.mobile99dots.nikshay.NikshayIdDetailsActivity;
import org.belneren.mobile99dots.notification.M99FirebaseMessagingService;
import org.belneren.mobile99dots.ui.BaseAbstractLoginActivity;
import org.belneren.mobile99dots.ui.LoginActivity;
import org.belneren.mobile99dots.ui.SplashActivity;
import org.belneren.mobile99dots.ui.ValidatorFragment;
import org.belneren.mobile99dots.ui.addpatient.AddPatientActivity;
import org.belneren.mobile99dots.ui.adherencesummary.AdherenceSummaryActivity;
import org.belneren.mobile99dots.ui.adherencesummary.graphs.AdherenceSummaryAvgGraphFragment;
import org.belneren.mobile99dots.ui.adherencesummary.graphs.AdherenceSummaryDATGraphFragment;
import org.belneren.mobile99dots.ui.adherencesummary.graphs.AdherenceSummaryDashBoardFragment;
import org.belneren.mobile99dots.ui.adherencesummary.graphs.AdherenceSummaryPDGraphFragment;
import org.belneren.mobile99dots.ui.aers.AddCausalityManagementDynamicFormActivity;
import org.belneren.mobile99dots.ui.aers.AdverseEventActivity;
import org.belneren.mobile99dots.ui.custom.DynamicTableViewFragment;
import org.belneren.mobile99dots.ui.custom.qrcode.EWQRCodeScanningActivity;
import org.belneren.mobile99dots.ui.details.BasePatientDetailsActivity;
import org.belneren.mobile99dots.ui.details.PatientAdherenceFragment;
import org.belneren.mobile99dots.ui.details.PatientAttentionRequiredActivity;
import org.belneren.mobile99dots.ui.details.PatientBasicDetailsActivity;
import org.belneren.mobile99dots.ui.details.PatientBasicInfoFragment;
import org.belneren.mobile99dots.ui.details.PatientDeleteActivity;
import org.belneren.mobile99dots.ui.details.PatientNotesActivity;
import org.belneren.mobile99dots.ui.details.PatientReopenCaseActivity;
import org.belneren.mobile99dots.ui.dispensation.add.AddDispensationActivity;
import org.belneren.mobile99dots.ui.dispensation.add.AddDispensationDetailFragmentDynamic;
import org.belneren.mobile99dots.ui.dispensation.list.ListDispensationActivity;
import org.belneren.mobile99dots.ui.dispensation.list.ListDispensationAdpater;
import org.belneren.mobile99dots.ui.dispensation.rtn.ReturnDispensationActivity;
import org.belneren.mobile99dots.ui.dispensation.rtn.ReturnDispensationFragment;
import org.belneren.mobile99dots.ui.dynamicform.DynamicFormActivity;
import org.belneren.mobile99dots.ui.dynamicform.FormFragmentDynamic;
import org.belneren.mobile99dots.ui.dynamicview.DynamicViewActivity;
import org.belneren.mobile99dots.ui.evrimedmetrics.EvrimedMetricsActivity;
import org.belneren.mobile99dots.ui.info.CounsellingMaterialsActivity;
import org.belneren.mobile99dots.ui.info.MaterialsFragment;
import org.belneren.mobile99dots.ui.location.UpdateFacilityLocationActivity;
import org.belneren.mobile99dots.ui.main.HomeFragment;
import org.belneren.mobile99dots.ui.main.MainActivity;
import org.belneren.mobile99dots.ui.merm.BaseAddEditActiveMermFragment;
import org.belneren.mobile99dots.ui.merm.ViewActiveMermActivity;
import org.belneren.mobile99dots.ui.patientlist.HierarchyListActivity;
import org.belneren.mobile99dots.ui.patientlist.PatientListActivity;
import org.belneren.mobile99dots.ui.patientlist.SummaryBottomSheet;
import org.belneren.mobile99dots.ui.patientreports.PatientReportsActivity;
import org.belneren.mobile99dots.ui.patientreports.PatientReportsListActivity;
import org.belneren.mobile99dots.ui.refills.AddRefillActivity;
import org.belneren.mobile99dots.ui.refills.RefillsActivity;
import org.belneren.mobile99dots.ui.refills.ViewRefillActivity;
import org.belneren.mobile99dots.ui.resetpassword.ResetPasswordFragment;
import org.belneren.mobile99dots.ui.roles.RolesActivity;
import org.belneren.mobile99dots.ui.search.SearchCaseActivity;
import org.belneren.mobile99dots.ui.security.PatternPinActivity;
import org.belneren.mobile99dots.ui.staffdetails.AddEditViewStaffFragment;
import org.belneren.mobile99dots.ui.staffdetails.StaffDetailsActivity;
import org.belneren.mobile99dots.ui.staffdetails.StaffFragment;
import org.belneren.mobile99dots.ui.tasklist.TaskListListActivity;
import org.belneren.mobile99dots.ui.tasklist.patientlist.TaskPatientListActivity;
import org.belneren.mobile99dots.ui.testresults.AddTestActivity;
import org.belneren.mobile99dots.ui.testresults.TestResultsActivity;
import org.belneren.mobile99dots.ui.testresults.ViewTestResultActivity;
import org.belneren.mobile99dots.ui.views.HierarchySelectionFragment;

public interface BaseM99Component {
    /**
     * Takes the application object, the only overload here whose argument is an application type;
     * its injected fields stay unset until this call has run.
     */
    void inject(BaseM99Application baseM99Application);

    void inject(SearchCaseActivity searchCaseActivity);

    /**
     * Listed apart from LoginActivity on purpose. An argument whose static type is
     * BaseAbstractLoginActivity, such as this inside that class, resolves here, while an argument
     * typed LoginActivity resolves to the overload two lines down.
     */
    void inject(BaseAbstractLoginActivity baseAbstractLoginActivity);

    void inject(LoginActivity loginActivity);

    void inject(PatternPinActivity patternPinActivity);

    void inject(SplashActivity splashActivity);

    /**
     * Each activity type has its own overload, so the argument must be typed as that activity for
     * this overload to be chosen.
     */
    void inject(PatientListActivity patientListActivity);

    // Functional Task list
    void inject(TaskListListActivity taskListListActivity);

    void inject(TaskPatientListActivity taskPatientListActivity);

    /**
     * Fragments are listed like activities; a fragment's injected fields are unset until this call
     * has run for that instance.
     */
    void inject(HierarchySelectionFragment hierarchySelectionFragment);

    void inject(HierarchyListActivity hierarchyListActivity);

    void inject(PatientAttentionRequiredActivity patientAttentionRequiredActivity);

    void inject(PatientReportsListActivity patientReportsListActivity);

    void inject(PatientBasicDetailsActivity patientBasicDetailsActivity);

    void inject(PatientBasicInfoFragment patientBasicInfoFragment);

    void inject(CounsellingMaterialsActivity counsellingMaterialsActivity);

    void inject(MaterialsFragment materialsFragment);

    void inject(DynamicViewActivity dynamicViewActivity);

    void inject(DynamicTableViewFragment dynamicTableViewFragment);

    void inject(UpdateFacilityLocationActivity updateFacilityLocationActivity);

    void inject(PatientAdherenceFragment patientAdherenceFragment);

    void inject(AdherenceSummaryActivity adherenceSummaryActivity);

    void inject(AdherenceSummaryAvgGraphFragment adherenceSummaryAvgGraphFragment);

    void inject(AdherenceSummaryDashBoardFragment adherenceSummaryDashBoardFragment);

    void inject(AdherenceSummaryPDGraphFragment adherenceSummaryPDGraphFragment);

    void inject(AdherenceSummaryDATGraphFragment adherenceSummaryDATGraphFragment);

    /**
     * The same rule as the login pair applies. Whether this base overload or a more specific
     * details-screen overload runs depends only on the compile-time type of the argument, not the
     * runtime class.
     */
    void inject(BasePatientDetailsActivity basePatientDetailsActivity);

    /**
     * Any injected field of the messaging service is unset until this call has been made on that
     * instance, so the call has to come before such a field is read.
     */
    void inject(M99FirebaseMessagingService m99FirebaseMessagingService);

    void inject(HomeFragment homeFragment);

    /**
     * The interceptor's injected fields are set only by this call, so it must run on the instance
     * before the interceptor reads them.
     */
    void inject(UnauthorizedInterceptor unauthorizedInterceptor);

    //Reports
    void inject(PatientReportsActivity patientReportsActivity);


    void inject(StaffDetailsActivity staffDetailsActivity);

    void inject(AddEditViewStaffFragment addEditViewStaffFragment);

    void inject(StaffFragment staffFragment);

    /**
     * The bottom sheet is injected like a fragment, by passing the exact instance whose members
     * are to be set.
     */
    void inject(SummaryBottomSheet summaryBottomSheet);

    void inject(RolesActivity rolesActivity);

    /*
    aers
     */
    void inject(AdverseEventActivity adverseEventActivity);

    void inject(AddCausalityManagementDynamicFormActivity addCausalityManagementDynamicFormActivity);

    void inject(PatientNotesActivity patientNotesActivity);

    void inject(ValidatorFragment validatorFragment);

    void inject(DynamicFormActivity dynamicFormActivity);
    /**
     * The activity and its form fragment need separate calls; injecting one does not set the
     * members of the other.
     */
    void inject(FormFragmentDynamic formFragmentDynamic);

    //Add Dispensation
    void inject(AddDispensationActivity addDispensationActivity);
    /**
     * The dispensation detail fragment has its own overload; injecting AddDispensationActivity
     * does not set its members.
     */
    void inject(AddDispensationDetailFragmentDynamic addDispensationDetailFragmentDynamic);

    void inject(PatientReopenCaseActivity patientReopenCaseActivity);
    void inject(NikshayIdDetailsActivity nikshayIdDetailsActivity);
    void inject(NikshayDetailsComparisionActivity nikshayDetailsComparisionActivity);
    void inject(ResetPasswordFragment resetPasswordFragment);

    //Nikshay edit details
    void inject(NikshayEditDetailsActivity nikshayEditDetailsActivity);

    //Add patient
    void inject(AddPatientActivity addPatientActivity);

    //merm
    void inject(ViewActiveMermActivity viewActiveMermActivity);
    /**
     * The declared type is the base fragment, so an argument of any subtype not listed here
     * resolves to this overload.
     */
    void inject(BaseAddEditActiveMermFragment baseAddEditActiveMermFragment);

    //Test Results
    void inject(AddTestActivity addTestActivity);
    void inject(TestResultsActivity testResultsActivity);
    void inject(ViewTestResultActivity viewTestResultActivity);

    //Delete patient
    void inject(PatientDeleteActivity patientDeleteActivity);

    //List Dispensation
    void inject(ListDispensationActivity listDispensationActivity);
    /**
     * An adapter is not a screen, but it is injected the same way: the object is passed in, and
     * its members are set on that instance.
     */
    void inject(ListDispensationAdpater listDispensationAdpater);

    void inject(ReturnDispensationActivity returnDispensationActivity);

    void inject(ReturnDispensationFragment returnDispensationFragment);

    // QR Scanning
    void inject(EWQRCodeScanningActivity ewQRCodeScanningActivity);

    //Refills
    void inject(RefillsActivity refillsActivity);

    void inject(ViewRefillActivity viewRefillActivity);

    void inject(AddRefillActivity addRefillActivity);

    //Evrimed Metrics
    void inject(EvrimedMetricsActivity evrimedMetricsActivity);

    /**
     * Adding another type means declaring a new overload with a distinct parameter type. Declaring
     * an existing type a second time does not compile, even under a different parameter name.
     */
    void inject(MainActivity mainActivity);
}
