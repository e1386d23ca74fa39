/*
 * Walks the training materials screen under Robolectric. Two choice questions are answered by
 * tapping options, which builds a list of materials that is checked by its heading and size.
 * Tapping a material raises a language dialog, and its positive button opens the chosen language's
 * link as a view intent. choicesOf finds a question's choice fragment by its argument, so each tap
 * reaches the question currently on screen.
 */
package org.belneren.mobile99dots.ui.info;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.belneren.mobile99dots.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The user picks a deployment and a media, sees that list of materials and opens one in the browser. */
@RunWith(RobolectricTestRunner.class)
public class TrainingMaterialsTest {

    /**
     * Idles the main looper first, so the fragment for the question is attached and laid out. It
     * then matches the fragment's ARG_QUESTION_NUM argument and returns that fragment's choice
     * container. If no such fragment is present, it throws an AssertionError naming the question.
     */
    private static ViewGroup choicesOf(TrainingMaterialsActivity activity, int question) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChoiceFragment
                    && fragment.getArguments().getInt("ARG_QUESTION_NUM") == question) {
                return fragment.getView().findViewById(R.id.choices_container);
            }
        }
        throw new AssertionError("question " + question + " not shown");
    }

    @Test
    public void choosingDeploymentAndMediaListsMaterialsAndOpensLink() {
        TrainingMaterialsActivity activity = Robolectric.buildActivity(TrainingMaterialsActivity.class,
                TrainingMaterialsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();

        tap(choicesOf(activity, 0).getChildAt(1));   // ART
        tap(choicesOf(activity, 1).getChildAt(0));   // Video
        // Answering the second question builds the materials list through posted work, which this
        // idle runs before the list is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("ART Videos",
                ((TextView) activity.findViewById(R.id.materialsHeading)).getText().toString());
        ViewGroup materials = activity.findViewById(R.id.materialsList);
        // The materials list is expected to hold four rows, and row 1 is the material whose title
        // is checked.
        assertEquals(4, materials.getChildCount());
        assertEquals("Dashboard: Registering Patients",
                ((TextView) materials.getChildAt(1).findViewById(R.id.title)).getText().toString());

        tap(materials.getChildAt(1));
        // Tapping a material shows a MaterialDialog with one item per language, and this test's
        // material has two.
        MaterialDialog languages = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, languages.getItems().size());
        // Index 1 is selected before the positive button is pressed, and that choice decides which
        // link is opened.
        languages.setSelectedIndex(1);
        tap(languages.getActionButton(DialogAction.POSITIVE));
        // The link is opened through posted work, so the looper is idled before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.youtube.com/watch?v=ivZu8wSpWuI", browser.getDataString());
    }
}
