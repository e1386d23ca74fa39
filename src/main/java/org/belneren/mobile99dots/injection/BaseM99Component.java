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
    void injectBaseM99Application(BaseM99Application baseM99Application);

    void injectSearchCaseActivity(SearchCaseActivity searchCaseActivity);

    void injectBaseAbstractLoginActivity(BaseAbstractLoginActivity baseAbstractLoginActivity);

    void injectLoginActivity(LoginActivity loginActivity);

    void injectPatternPinActivity(PatternPinActivity patternPinActivity);

    void injectSplashActivity(SplashActivity splashActivity);

    void injectPatientListActivity(PatientListActivity patientListActivity);

    // Functional Task list
    void injectTaskListListActivity(TaskListListActivity taskListListActivity);

    void injectTaskPatientListActivity(TaskPatientListActivity taskPatientListActivity);

    void injectHierarchySelectionFragment(HierarchySelectionFragment hierarchySelectionFragment);

    void injectHierarchyListActivity(HierarchyListActivity hierarchyListActivity);

    void injectPatientAttentionRequiredActivity(PatientAttentionRequiredActivity patientAttentionRequiredActivity);

    void injectPatientReportsListActivity(PatientReportsListActivity patientReportsListActivity);

    void injectPatientBasicDetailsActivity(PatientBasicDetailsActivity patientBasicDetailsActivity);

    void injectPatientBasicInfoFragment(PatientBasicInfoFragment patientBasicInfoFragment);

    void injectCounsellingMaterialsActivity(CounsellingMaterialsActivity counsellingMaterialsActivity);

    void injectMaterialsFragment(MaterialsFragment materialsFragment);

    void injectDynamicViewActivity(DynamicViewActivity dynamicViewActivity);

    void injectDynamicTableViewFragment(DynamicTableViewFragment dynamicTableViewFragment);

    void injectUpdateFacilityLocationActivity(UpdateFacilityLocationActivity updateFacilityLocationActivity);

    void injectPatientAdherenceFragment(PatientAdherenceFragment patientAdherenceFragment);

    void injectAdherenceSummaryActivity(AdherenceSummaryActivity adherenceSummaryActivity);

    void injectAdherenceSummaryAvgGraphFragment(AdherenceSummaryAvgGraphFragment adherenceSummaryAvgGraphFragment);

    void injectAdherenceSummaryDashBoardFragment(AdherenceSummaryDashBoardFragment adherenceSummaryDashBoardFragment);

    void injectAdherenceSummaryPDGraphFragment(AdherenceSummaryPDGraphFragment adherenceSummaryPDGraphFragment);

    void injectAdherenceSummaryDATGraphFragment(AdherenceSummaryDATGraphFragment adherenceSummaryDATGraphFragment);

    void injectBasePatientDetailsActivity(BasePatientDetailsActivity basePatientDetailsActivity);

    void injectM99FirebaseMessagingService(M99FirebaseMessagingService m99FirebaseMessagingService);

    void injectHomeFragment(HomeFragment homeFragment);

    void injectUnauthorizedInterceptor(UnauthorizedInterceptor unauthorizedInterceptor);

    //Reports
    void injectPatientReportsActivity(PatientReportsActivity patientReportsActivity);


    void injectStaffDetailsActivity(StaffDetailsActivity staffDetailsActivity);

    void injectAddEditViewStaffFragment(AddEditViewStaffFragment addEditViewStaffFragment);

    void injectStaffFragment(StaffFragment staffFragment);

    void injectSummaryBottomSheet(SummaryBottomSheet summaryBottomSheet);

    void injectRolesActivity(RolesActivity rolesActivity);

    /*
    aers
     */
    void injectAdverseEventActivity(AdverseEventActivity adverseEventActivity);

    void injectAddCausalityManagementDynamicFormActivity(AddCausalityManagementDynamicFormActivity addCausalityManagementDynamicFormActivity);

    void injectPatientNotesActivity(PatientNotesActivity patientNotesActivity);

    void injectValidatorFragment(ValidatorFragment validatorFragment);

    void injectDynamicFormActivity(DynamicFormActivity dynamicFormActivity);
    void injectFormFragmentDynamic(FormFragmentDynamic formFragmentDynamic);

    //Add Dispensation
    void injectAddDispensationActivity(AddDispensationActivity addDispensationActivity);
    void injectAddDispensationDetailFragmentDynamic(AddDispensationDetailFragmentDynamic addDispensationDetailFragmentDynamic);

    void injectPatientReopenCaseActivity(PatientReopenCaseActivity patientReopenCaseActivity);
    void injectNikshayIdDetailsActivity(NikshayIdDetailsActivity nikshayIdDetailsActivity);
    void injectNikshayDetailsComparisionActivity(NikshayDetailsComparisionActivity nikshayDetailsComparisionActivity);
    void injectResetPasswordFragment(ResetPasswordFragment resetPasswordFragment);

    //Nikshay edit details
    void injectNikshayEditDetailsActivity(NikshayEditDetailsActivity nikshayEditDetailsActivity);

    //Add patient
    void injectAddPatientActivity(AddPatientActivity addPatientActivity);

    //merm
    void injectViewActiveMermActivity(ViewActiveMermActivity viewActiveMermActivity);
    void injectBaseAddEditActiveMermFragment(BaseAddEditActiveMermFragment baseAddEditActiveMermFragment);

    //Test Results
    void injectAddTestActivity(AddTestActivity addTestActivity);
    void injectTestResultsActivity(TestResultsActivity testResultsActivity);
    void injectViewTestResultActivity(ViewTestResultActivity viewTestResultActivity);

    //Delete patient
    void injectPatientDeleteActivity(PatientDeleteActivity patientDeleteActivity);

    //List Dispensation
    void injectListDispensationActivity(ListDispensationActivity listDispensationActivity);
    void injectListDispensationAdapter(ListDispensationAdpater listDispensationAdpater);

    void injectReturnDispensationActivity(ReturnDispensationActivity returnDispensationActivity);

    void injectReturnDispensationFragment(ReturnDispensationFragment returnDispensationFragment);

    // QR Scanning
    void injectEWQRCodeScanningActivity(EWQRCodeScanningActivity ewQRCodeScanningActivity);

    //Refills
    void injectRefillsActivity(RefillsActivity refillsActivity);

    void injectViewRefillActivity(ViewRefillActivity viewRefillActivity);

    void injectAddRefillActivity(AddRefillActivity addRefillActivity);

    //Evrimed Metrics
    void injectEvrimedMetricsActivity(EvrimedMetricsActivity evrimedMetricsActivity);

    void injectMainActivity(MainActivity mainActivity);
}
