/*
 * Hosts the result pages of the add-test form one after another in a single add activity and
 * drives their radio buttons and text fields directly. The round-trip check saves a page into a
 * fresh result, clears the choice and loads the saved data back. The completion check fills every
 * group and field with its first answer, requires the page's validity stream to report true, and
 * parses the saved JSON with Gson into the matching test model. The hiding check ticks a choice
 * and expects a field in the hidden section to be off screen.
 */
package org.belneren.mobile99dots.ui.testresults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.AddEditTestResult;
import org.belneren.mobile99dots.models.DstTest;
import org.belneren.mobile99dots.models.FLineLpaTest;
import org.belneren.mobile99dots.models.SLineLpaTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The result pages of the add-test form save the checked choices into the test data and read them
 * back when the result is edited (choices are stored by their label, the sample by its first letter
 * and the sample count as a number). Each page is hosted alone in AddTestActivity (the whole add
 * path, facility page included, is TestResultsJobTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class TestResultPagesTest {

    @Test
    public void resultPagesReadBackTheChoicesTheySaved() {
        Context app = RuntimeEnvironment.getApplication();
        // The activity is only a host: each page below is added over its content view.
        AddTestActivity screen = Robolectric.buildActivity(AddTestActivity.class,
                AddTestActivity.createAddIntent(app, 5, "Other")).setup().get();

        assertReadBack(screen, AddMicroscopyResultFragment.newInstance(), R.id.radioSamples1);
        assertReadBack(screen, AddCbnaatResultFragment.newInstance(), R.id.radioSampleB);
        assertReadBack(screen, AddCultureResultFragment.newInstance(), R.id.radio_sample_b);
    }

    /** Each group of the DST and LPA pages offers its choices: taking the first of each (bands present) completes the page. */
    @Test
    public void dstAndLpaPagesAreCompletedWithBandsPresent() {
        AddTestActivity screen = Robolectric.buildActivity(AddTestActivity.class,
                AddTestActivity.createAddIntent(RuntimeEnvironment.getApplication(), 5, "Other")).setup().get();
        AbstractAddTestFragment[] pages = {AddDstResultFragment.newInstance(), AddFLineLpaResultFragment.newInstance(),
                AddSLineLpaResultFragment.newInstance()};
        AddEditTestResult[] saved = {new AddEditTestResult(), new AddEditTestResult(), new AddEditTestResult()};
        for (int i = 0; i < pages.length; i++) {
            answerFirst(show(screen, pages[i]).requireView());
            // The first value the page's validity stream emits must be true, so the page must
            // count as complete once every group has an answer.
            assertTrue(pages[i].getClass().getSimpleName(), pages[i].validObservable().blockingFirst());
            pages[i].saveTestData(saved[i]);
        }
        Gson gson = new Gson();
        DstTest dst = gson.fromJson(saved[0].getTestData(), DstTest.class);
        // The first choice of each DST group is expected to read as Liquid for the culture type
        // and Resistant for the drug.
        assertEquals("Liquid Resistant", dst.getCultureType() + " " + dst.getBdq());
        FLineLpaTest fLine = gson.fromJson(saved[1].getTestData(), FLineLpaTest.class);
        assertEquals("Present Present", fLine.getTUB() + " " + fLine.getRpobMut3());
        assertEquals("Present", gson.fromJson(saved[2].getTestData(), SLineLpaTest.class).getEisMut1());
    }

    /** The sections the pages hide hold their fields, so a hidden section's fields are not shown. */
    @Test
    public void hiddenSectionsHideTheirFields() {
        AddTestActivity screen = Robolectric.buildActivity(AddTestActivity.class,
                AddTestActivity.createAddIntent(RuntimeEnvironment.getApplication(), 5, "Other")).setup().get();
        assertHides(screen, AddMicroscopyResultFragment.newInstance(), R.id.radioSamples1, R.id.textLabSerialB);
        assertHides(screen, AddCbnaatResultFragment.newInstance(), R.id.radioError, R.id.radioGroupTbResult);
        assertHides(screen, AddSpecimenInfoFragment.newInstance(), R.id.radioSpecimenOther, R.id.radioGroupVisual);
        assertHides(screen, AddFLineLpaResultFragment.newInstance(), R.id.radioBtnTubAbsent, R.id.radioGroupKatg);
        assertHides(screen, AddSLineLpaResultFragment.newInstance(), R.id.radioEisAbsent, R.id.radioGroupEisMut1);
    }

    /**
     * Looks the field up through the page's own view, so pages stacked earlier in the same
     * container do not interfere; isShown is false when the field or any parent is not visible,
     * which is how a hidden section hides its fields.
     */
    private static void assertHides(AddTestActivity screen, AbstractAddTestFragment page, int choiceId, int fieldId) {
        View view = show(screen, page).requireView();
        ((RadioButton) view.findViewById(choiceId)).setChecked(true);
        assertFalse(page.getClass().getSimpleName(), view.findViewById(fieldId).isShown());
    }

    /**
     * Walks the view tree depth first: an EditText gets "7", a RadioGroup gets its first child
     * checked, and any other ViewGroup is searched further. The RadioGroup test must come before
     * the generic ViewGroup one, or a group's buttons would be visited without any being checked;
     * the first child of each group must be a RadioButton or the cast fails.
     */
    private static void answerFirst(View view) {
        if (view instanceof EditText) {
            ((EditText) view).setText("7");
        } else if (view instanceof RadioGroup) {
            ((RadioButton) ((RadioGroup) view).getChildAt(0)).setChecked(true);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) answerFirst(((ViewGroup) view).getChildAt(i));
        }
    }

    private static AbstractAddTestFragment show(AddTestActivity screen, AbstractAddTestFragment page) {
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Idling the main looper runs work the page posted while starting, so its views are ready
        // when the caller touches them.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static void assertReadBack(AddTestActivity screen, AbstractAddTestFragment page, int choiceId) {
        show(screen, page);
        RadioButton choice = page.requireView().findViewById(choiceId);
        choice.setChecked(true);
        AddEditTestResult saved = new AddEditTestResult();
        page.saveTestData(saved);

        ((RadioGroup) choice.getParent()).clearCheck();
        // The group was cleared just above, so a checked choice now can only come from
        // loadTestData; the choice's direct parent must be the RadioGroup for that cast to hold.
        page.loadTestData(saved);
        // The failure message carries the saved JSON to show what the page wrote.
        assertTrue(page.getClass().getSimpleName() + " " + saved.getTestData(), choice.isChecked());
    }
}
