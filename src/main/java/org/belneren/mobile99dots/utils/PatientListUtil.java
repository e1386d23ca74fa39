/*
 * Chooses the screen that opens when a user picks a hierarchy entity: a list of its child entities
 * or a list of its patients. The filters built from the stage and initiation flag are passed to
 * whichever activity is chosen.
 */
package org.belneren.mobile99dots.utils;

import android.content.Context;
import android.content.Intent;

import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.models.PatientFilters;
import org.belneren.mobile99dots.ui.patientlist.HierarchyListActivity;
import org.belneren.mobile99dots.ui.patientlist.PatientListActivity;

public class PatientListUtil {
    public static Intent buildPatientListIntent(Context context,
                                                Hierarchy entity,
                                                Patient.Stage stage,
                                                boolean initiation,
                                                boolean hierarchyFlat) {
        // Only the stage and initiation flag are set here, and every other filter keeps the
        // builder's default.
        PatientFilters filters = new PatientFilters.Builder()
                .withStage(stage)
                .useInitiation(initiation)
                .build();

        return buildListIntent(context, entity, filters, hierarchyFlat);
    }

    public static Intent buildListIntent(Context context,
                                         Hierarchy entity,
                                         PatientFilters filters,
                                         boolean hierarchyFlat) {
        // The child list opens only when the entity shows children, the filters name no direct
        // residence, and the caller has not asked for a flat hierarchy. Any one of these failing
        // opens the patient list, titled with the entity's name. The entity must be non-null,
        // since it is read before anything else.
        if (entity.isShowChildrenInPatientList() && filters.getDirectResidenceId() == null && !hierarchyFlat) {
            return HierarchyListActivity.newIntent(
                    context,
                    entity.getId(),
                    filters
            );
        } else {
            return PatientListActivity.createIntanceForName(
                    context,
                    filters,
                    entity,
                    entity.getName()
            );
        }
    }
}
