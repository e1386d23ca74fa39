package org.belneren.mobile99dots.injection;

import dagger.Component;

import javax.inject.Singleton;

import org.belneren.mobile99dots.ui.addpatient.AddBasicDetailsFragment;
import org.belneren.mobile99dots.ui.addpatient.AddFollowupLocationFragment;
import org.belneren.mobile99dots.ui.addpatient.AddMedicalDetailsFragment;
import org.belneren.mobile99dots.ui.addpatient.AddPatientDetailFragmentDynamic;
import org.belneren.mobile99dots.ui.addpatient.AddPhoneNumbersFragment;
import org.belneren.mobile99dots.ui.addpatient.AddTreatmentDatesFragment;
import org.belneren.mobile99dots.ui.addpatient.BasicDetailsFragment;
import org.belneren.mobile99dots.ui.callLogs.EventLogsActivity;
import org.belneren.mobile99dots.ui.countryselector.CountrySelectorActivity;
import org.belneren.mobile99dots.ui.countryselector.ProjectSelectorActivity;
import org.belneren.mobile99dots.ui.details.PatientCloseCaseActivity;
import org.belneren.mobile99dots.ui.details.PatientSupportActionsActivity;
import org.belneren.mobile99dots.ui.engagements.SmsConfigActivity;
import org.belneren.mobile99dots.ui.patientlist.BasicsDetailsFragment;
import org.belneren.mobile99dots.ui.patientlist.HierarchyListFragment;
import org.belneren.mobile99dots.ui.refill.AddUgandaRefillLogActivity;
import org.belneren.mobile99dots.ui.refill.UgandaRefillLogDetailsActivity;
import org.belneren.mobile99dots.ui.search.SearchActivity;
import org.belneren.mobile99dots.ui.search.SearchFilterFragment;
import org.belneren.mobile99dots.ui.search.SearchResultFragment;
import org.belneren.mobile99dots.ui.supportactions.AddSupportActionActivity;
import org.belneren.mobile99dots.ui.testresults.AddTestFacilityFragment;
import org.belneren.mobile99dots.ui.vot.VotVideosActivity;

@Singleton
@Component(modules = {M99Module.class, AppUpdateModule.class, LocationModule.class, DynamicFormModule.class, CertificatePinningModule.class, FirebaseModule.class, RegistryModule.class})
public interface M99Component extends BaseM99Component {
  // Each inject method fills the @Inject members of the exact declared type, including its
  // superclasses. Fields declared only by a subclass passed in stay unset. A new screen therefore
  // needs its own method here.
  void injectAddTestFacilityFragment(AddTestFacilityFragment target);

  void injectCountrySelectorActivity(CountrySelectorActivity target);

  void injectAddPhoneNumbersFragment(AddPhoneNumbersFragment target);

  void injectAddMedicalDetailsFragment(AddMedicalDetailsFragment target);

  void injectVotVideosActivity(VotVideosActivity target);

  void injectPatientSupportActionsActivity(PatientSupportActionsActivity target);

  void injectAddUgandaRefillLogActivity(AddUgandaRefillLogActivity target);

  void injectSearchActivity(SearchActivity target);

  void injectSearchResultFragment(SearchResultFragment target);

  void injectProjectSelectorActivity(ProjectSelectorActivity target);

  void injectEventLogsActivity(EventLogsActivity target);

  void injectAddTreatmentDatesFragment(AddTreatmentDatesFragment target);

  void injectSearchFilterFragment(SearchFilterFragment target);

  void injectBasicsDetailsFragment(BasicsDetailsFragment target);

  void injectAddPatientDetailFragmentDynamic(AddPatientDetailFragmentDynamic target);

  void injectAddSupportActionActivity(AddSupportActionActivity target);

  void injectHierarchyListFragment(HierarchyListFragment target);

  void injectAddFollowupLocationFragment(AddFollowupLocationFragment target);

  void injectUgandaRefillLogDetailsActivity(UgandaRefillLogDetailsActivity target);

  void injectPatientCloseCaseActivity(PatientCloseCaseActivity target);

  void injectSmsConfigActivity(SmsConfigActivity target);

  void injectBasicDetailsFragment(BasicDetailsFragment target);

  void injectAddBasicDetailsFragment(AddBasicDetailsFragment target);
}
