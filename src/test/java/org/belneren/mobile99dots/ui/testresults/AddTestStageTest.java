package org.belneren.mobile99dots.ui.testresults;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.TestResultConstants;
import org.belneren.mobile99dots.utils.Util;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Adding a test result, started as the test results list starts it after the type dialog
 * (createAddIntent with the patient id and the chosen type). The first page asks for the stage;
 * the list groups results by these stage labels. (The list itself, and the facility page two steps
 * on, are TestResultsJobTest's path.)
 */
@RunWith(RobolectricTestRunner.class)
public class AddTestStageTest {

    @Test
    public void stagePageOffersTheListsStagesAndAChoiceEnablesNext() {
        Context app = RuntimeEnvironment.getApplication();
        AddTestActivity screen = Robolectric.buildActivity(AddTestActivity.class,
                AddTestActivity.createAddIntent(app, 5, TestResultConstants.TestResultType.CBNAAT)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RadioGroup stages = screen.findViewById(R.id.radio_group_stage);
        View next = screen.findViewById(R.id.next);
        List<String> offered = new ArrayList<>();
        List<String> grouped = new ArrayList<>();
        for (int i = 0; i < stages.getChildCount(); i++) {
            offered.add(((RadioButton) stages.getChildAt(i)).getText().toString());
        }
        for (int i = 0; i < TestResultConstants.TestResultStagesMap.size(); i++) {
            grouped.add(TestResultConstants.TestResultStagesMap.valueAt(i));
        }
        assertEquals(grouped, offered);
        assertFalse(next.isEnabled());

        tap(stages.getChildAt(2));
        assertTrue(next.isEnabled());
        assertEquals("2 Months CP", Util.getCheckedRadioText(stages));
    }
}
