/*
 * Drives the FAQ screen under Robolectric and checks its two levels of expansion. The list holds
 * eight headings, and the first heading's questions start collapsed and open on its toggle.
 * Toggling one question then opens only that question's answers, while a sibling question stays
 * collapsed.
 */
package org.belneren.mobile99dots.ui.faq;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.belneren.mobile99dots.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The FAQ shows its headings; a heading opens its questions, a question opens its answers. */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {

    @Test
    public void headingsExpandToQuestionsAndAnswers() {
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class,
                FaqActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = faq.findViewById(R.id.rv_faq);
        // The adapter's item count is checked rather than the list's children, because a
        // RecyclerView lays out only the rows that fit on screen.
        assertEquals(8, list.getAdapter().getItemCount());

        View first = list.getChildAt(0);
        assertEquals("About the App", ((TextView) first.findViewById(R.id.activity_title)).getText().toString());
        ViewGroup questions = first.findViewById(R.id.answers_container);
        assertEquals(4, questions.getChildCount());

        // The questions start hidden, so the tap on the heading's toggle below is what makes them
        // visible.
        assertEquals(View.GONE, questions.getVisibility());
        tap(first.findViewById(R.id.btn_toggle));
        assertEquals(View.VISIBLE, questions.getVisibility());

        // Each question is a group whose child 1 is its answer area. Index 1 of the questions is
        // the second question, and its getChildAt(1) below is that question's answers.
        ViewGroup secondQuestion = (ViewGroup) questions.getChildAt(1);
        assertEquals("Who can use the app?",
                ((TextView) secondQuestion.findViewById(R.id.btn_answer)).getText().toString());
        View answers = secondQuestion.getChildAt(1);
        assertEquals(View.GONE, answers.getVisibility());
        tap(secondQuestion.findViewById(R.id.btn_toggle));
        assertEquals(View.VISIBLE, answers.getVisibility());
        // The first question was never toggled, so its answer area stays GONE; this shows that
        // each toggle acts only on its own question.
        assertEquals(View.GONE, ((ViewGroup) questions.getChildAt(0)).getChildAt(1).getVisibility());
        String answer = ((TextView) answers.findViewById(R.id.btn_answer)).getText().toString();
        assertEquals(true, answer.startsWith("Health staff at facilities"));
    }
}
