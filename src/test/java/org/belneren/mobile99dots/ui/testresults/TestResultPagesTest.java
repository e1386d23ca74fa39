package org.belneren.mobile99dots.ui.testresults;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.AddEditTestResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The result pages of the add-test form save the checked choices into the test data and read them
 * back when the result is edited (choices are stored by their label, the sample by its first letter
 * and the sample count as a number). Each page is hosted alone in AddTestActivity, because the
 * facility page before them reads the logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class TestResultPagesTest {

    @Test
    public void resultPagesReadBackTheChoicesTheySaved() {
        Context app = RuntimeEnvironment.getApplication();
        AddTestActivity screen = Robolectric.buildActivity(AddTestActivity.class,
                AddTestActivity.createAddIntent(app, 5, "Other")).setup().get();

        assertReadBack(screen, AddMicroscopyResultFragment.newInstance(), R.id.radioSamples1);
        assertReadBack(screen, AddCbnaatResultFragment.newInstance(), R.id.radioSampleB);
        assertReadBack(screen, AddCultureResultFragment.newInstance(), R.id.radio_sample_b);
    }

    private static void assertReadBack(AddTestActivity screen, AbstractAddTestFragment page, int choiceId) {
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RadioButton choice = page.requireView().findViewById(choiceId);
        choice.setChecked(true);
        AddEditTestResult saved = new AddEditTestResult();
        page.saveTestData(saved);

        ((RadioGroup) choice.getParent()).clearCheck();
        page.loadTestData(saved);
        assertTrue(page.getClass().getSimpleName() + " " + saved.getTestData(), choice.isChecked());
    }
}
