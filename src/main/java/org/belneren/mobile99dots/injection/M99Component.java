/*
 * Dagger component interface that joins the seven listed modules into one singleton-scoped graph
 * and declares which screens it can fill. Each inject method takes an activity or fragment that
 * already exists and sets its injected fields from the graph. Those fields stay unset until the
 * screen calls inject, because nothing here creates the screens. Objects bound with @Singleton in
 * the modules are shared by every screen injected through the same component instance, and the
 * interface also inherits whatever BaseM99Component declares.
 */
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
  // Dagger picks an inject overload by the static type of the argument, so a subclass passed as
  // its parent type gets only the parent's fields.
  void inject(AddTestFacilityFragment target);

  void inject(CountrySelectorActivity target);

  void inject(AddPhoneNumbersFragment target);

  void inject(AddMedicalDetailsFragment target);

  void inject(VotVideosActivity target);

  void inject(PatientSupportActionsActivity target);

  void inject(AddUgandaRefillLogActivity target);

  void inject(SearchActivity target);

  void inject(SearchResultFragment target);

  void inject(ProjectSelectorActivity target);

  void inject(EventLogsActivity target);

  void inject(AddTreatmentDatesFragment target);

  void inject(SearchFilterFragment target);

  void inject(BasicsDetailsFragment target);

  void inject(AddPatientDetailFragmentDynamic target);

  void inject(AddSupportActionActivity target);

  void inject(HierarchyListFragment target);

  void inject(AddFollowupLocationFragment target);

  void inject(UgandaRefillLogDetailsActivity target);

  void inject(PatientCloseCaseActivity target);

  void inject(SmsConfigActivity target);

  void inject(BasicDetailsFragment target);

  void inject(AddBasicDetailsFragment target);
}
