/*
 * Shows a two-level FAQ screen. onCreate inflates the layout, attaches a vertical
 * LinearLayoutManager to the RecyclerView and hands ParentAdapter the list built by buildFaqList.
 * That builder reads string arrays from resources, turning each heading into a FaqParent and each
 * question, with its own answer array, into a FaqChild grouped under that parent: eight parents
 * holding 37 children in all. As a side effect it also fills an HTML description TextView with
 * clickable links, so it relies on the layout already being set. createIntent gives callers an
 * explicit Intent to open the screen.
 */
package org.belneren.mobile99dots.ui.faq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.FaqObject;
import org.belneren.mobile99dots.models.FaqObject.FaqChild;
import org.belneren.mobile99dots.models.FaqObject.FaqParent;

/**
 * Keeps no state besides the RecyclerView; the FAQ content is rebuilt from resources each time
 * onCreate runs.
 */
public class FaqActivity extends AppCompatActivity{

    private RecyclerView recyclerView;

    // setting up our Faq list//

    private List<FaqParent> buildFaqList() {
        // Must be called after setContentView, because findViewById looks up faqDesc in the
        // inflated activity_faq layout. Without it the lookup returns null and the next line fails
        // with a NullPointerException. The description string is parsed as HTML, and
        // LinkMovementMethod makes any links in it respond to taps instead of being only styled
        // text.
        TextView faqDesc = (TextView) findViewById(R.id.faqDesc);
        String fetchHTML = getResources().getString(R.string.faq_text);
        faqDesc.setClickable(true);
        faqDesc.setMovementMethod(LinkMovementMethod.getInstance());
        faqDesc.setText(Html.fromHtml(fetchHTML));

        FaqObject faqObject = new FaqObject();
        List<FaqParent> faqParentList = new ArrayList<>();

        FaqParent faqParent1 = new FaqParent();
        FaqParent faqParent2 = new FaqParent();
        FaqParent faqParent3 = new FaqParent();
        FaqParent faqParent4 = new FaqParent();
        FaqParent faqParent5 = new FaqParent();
        FaqParent faqParent6 = new FaqParent();
        FaqParent faqParent7 = new FaqParent();
        FaqParent faqParent8 = new FaqParent();

        List<FaqChild> childList1 = new ArrayList<>();
        List<FaqChild> childList2 = new ArrayList<>();
        List<FaqChild> childList3 = new ArrayList<>();
        List<FaqChild> childList4 = new ArrayList<>();
        List<FaqChild> childList5 = new ArrayList<>();
        List<FaqChild> childList6 = new ArrayList<>();
        List<FaqChild> childList7 = new ArrayList<>();
        List<FaqChild> childList8 = new ArrayList<>();

        // There is one FaqChild per question, and the numbering runs across all sections. Child N
        // belongs to the section whose range contains it: for example, children 10 to 18 form
        // section 3.
        FaqChild faqChild1 = new FaqChild();
        FaqChild faqChild2 = new FaqChild();
        FaqChild faqChild3 = new FaqChild();
        FaqChild faqChild4 = new FaqChild();
        FaqChild faqChild5 = new FaqChild();
        FaqChild faqChild6 = new FaqChild();
        FaqChild faqChild7 = new FaqChild();
        FaqChild faqChild8 = new FaqChild();
        FaqChild faqChild9 = new FaqChild();
        FaqChild faqChild10 = new FaqChild();
        FaqChild faqChild11 = new FaqChild();
        FaqChild faqChild12 = new FaqChild();
        FaqChild faqChild13 = new FaqChild();
        FaqChild faqChild14 = new FaqChild();
        FaqChild faqChild15 = new FaqChild();
        FaqChild faqChild16 = new FaqChild();
        FaqChild faqChild17 = new FaqChild();
        FaqChild faqChild18 = new FaqChild();
        FaqChild faqChild19 = new FaqChild();
        FaqChild faqChild20 = new FaqChild();
        FaqChild faqChild21 = new FaqChild();
        FaqChild faqChild22 = new FaqChild();
        FaqChild faqChild23 = new FaqChild();
        FaqChild faqChild24 = new FaqChild();
        FaqChild faqChild25 = new FaqChild();
        FaqChild faqChild26 = new FaqChild();
        FaqChild faqChild27 = new FaqChild();
        FaqChild faqChild28 = new FaqChild();
        FaqChild faqChild29 = new FaqChild();
        FaqChild faqChild30 = new FaqChild();
        FaqChild faqChild31 = new FaqChild();
        FaqChild faqChild32 = new FaqChild();
        FaqChild faqChild33 = new FaqChild();
        FaqChild faqChild34 = new FaqChild();
        FaqChild faqChild35 = new FaqChild();
        FaqChild faqChild36 = new FaqChild();
        FaqChild faqChild37 = new FaqChild();

        // Each array is wrapped by Arrays.asList into a fixed-size list, so if FaqChild or the
        // adapter tried to add to or remove from one, it would throw
        // UnsupportedOperationException. Heading needs at least 8 entries, and h1 to h8 need at
        // least 4, 5, 9, 4, 5, 2, 3 and 5 entries respectively, because every index below is
        // hard-coded. A shorter array throws ArrayIndexOutOfBoundsException and stops onCreate,
        // while extra entries are silently left out.
        List<String> heading = Arrays.asList(getResources().getStringArray(R.array.Heading));
        List<String> quest1 = Arrays.asList(getResources().getStringArray(R.array.h1));
        List<String> quest2 = Arrays.asList(getResources().getStringArray(R.array.h2));
        List<String> quest3 = Arrays.asList(getResources().getStringArray(R.array.h3));
        List<String> quest4 = Arrays.asList(getResources().getStringArray(R.array.h4));
        List<String> quest5 = Arrays.asList(getResources().getStringArray(R.array.h5));
        List<String> quest6 = Arrays.asList(getResources().getStringArray(R.array.h6));
        List<String> quest7 = Arrays.asList(getResources().getStringArray(R.array.h7));
        List<String> quest8 = Arrays.asList(getResources().getStringArray(R.array.h8));
        // r1 to r37 are the answer arrays, one per question, with the resource named by one-based
        // section and question numbers. For example, r14 is h3q5, the fifth question of section 3.
        List<String> r1 = Arrays.asList(getResources().getStringArray(R.array.h1q1));
        List<String> r2 = Arrays.asList(getResources().getStringArray(R.array.h1q2));
        List<String> r3 = Arrays.asList(getResources().getStringArray(R.array.h1q3));
        List<String> r4 = Arrays.asList(getResources().getStringArray(R.array.h1q4));
        List<String> r5 = Arrays.asList(getResources().getStringArray(R.array.h2q1));
        List<String> r6 = Arrays.asList(getResources().getStringArray(R.array.h2q2));
        List<String> r7 = Arrays.asList(getResources().getStringArray(R.array.h2q3));
        List<String> r8 = Arrays.asList(getResources().getStringArray(R.array.h2q4));
        List<String> r9 = Arrays.asList(getResources().getStringArray(R.array.h2q5));
        List<String> r10 = Arrays.asList(getResources().getStringArray(R.array.h3q1));
        List<String> r11 = Arrays.asList(getResources().getStringArray(R.array.h3q2));
        List<String> r12 = Arrays.asList(getResources().getStringArray(R.array.h3q3));
        List<String> r13 = Arrays.asList(getResources().getStringArray(R.array.h3q4));
        List<String> r14 = Arrays.asList(getResources().getStringArray(R.array.h3q5));
        List<String> r15 = Arrays.asList(getResources().getStringArray(R.array.h3q6));
        List<String> r16 = Arrays.asList(getResources().getStringArray(R.array.h3q7));
        List<String> r17 = Arrays.asList(getResources().getStringArray(R.array.h3q8));
        List<String> r18 = Arrays.asList(getResources().getStringArray(R.array.h3q9));
        List<String> r19 = Arrays.asList(getResources().getStringArray(R.array.h4q1));
        List<String> r20 = Arrays.asList(getResources().getStringArray(R.array.h4q2));
        List<String> r21 = Arrays.asList(getResources().getStringArray(R.array.h4q3));
        List<String> r22 = Arrays.asList(getResources().getStringArray(R.array.h4q4));
        List<String> r23 = Arrays.asList(getResources().getStringArray(R.array.h5q1));
        List<String> r24 = Arrays.asList(getResources().getStringArray(R.array.h5q2));
        List<String> r25 = Arrays.asList(getResources().getStringArray(R.array.h5q3));
        List<String> r26 = Arrays.asList(getResources().getStringArray(R.array.h5q4));
        List<String> r27 = Arrays.asList(getResources().getStringArray(R.array.h5q5));
        List<String> r28 = Arrays.asList(getResources().getStringArray(R.array.h6q1));
        List<String> r29 = Arrays.asList(getResources().getStringArray(R.array.h6q2));
        List<String> r30 = Arrays.asList(getResources().getStringArray(R.array.h7q1));
        List<String> r31 = Arrays.asList(getResources().getStringArray(R.array.h7q2));
        List<String> r32 = Arrays.asList(getResources().getStringArray(R.array.h7q3));
        List<String> r33 = Arrays.asList(getResources().getStringArray(R.array.h8q1));
        List<String> r34 = Arrays.asList(getResources().getStringArray(R.array.h8q2));
        List<String> r35 = Arrays.asList(getResources().getStringArray(R.array.h8q3));
        List<String> r36 = Arrays.asList(getResources().getStringArray(R.array.h8q4));
        List<String> r37 = Arrays.asList(getResources().getStringArray(R.array.h8q5));
        // setting questions into child//

        faqChild1.setQuestion(quest1.get(0));
        // Question text is taken by zero-based position, so the fifth question of section 3 is
        // quest3.get(4), which lands in faqChild14. Inserting a question into a resource array
        // shifts every later child in that section unless the code here is renumbered too.
        faqChild2.setQuestion(quest1.get(1));
        faqChild3.setQuestion(quest1.get(2));
        faqChild4.setQuestion(quest1.get(3));
        faqChild5.setQuestion(quest2.get(0));
        faqChild6.setQuestion(quest2.get(1));
        faqChild7.setQuestion(quest2.get(2));
        faqChild8.setQuestion(quest2.get(3));
        faqChild9.setQuestion(quest2.get(4));
        faqChild10.setQuestion(quest3.get(0));
        faqChild11.setQuestion(quest3.get(1));
        faqChild12.setQuestion(quest3.get(2));
        faqChild13.setQuestion(quest3.get(3));
        faqChild14.setQuestion(quest3.get(4));
        faqChild15.setQuestion(quest3.get(5));
        faqChild16.setQuestion(quest3.get(6));
        faqChild17.setQuestion(quest3.get(7));
        faqChild18.setQuestion(quest3.get(8));
        faqChild19.setQuestion(quest4.get(0));
        faqChild20.setQuestion(quest4.get(1));
        faqChild21.setQuestion(quest4.get(2));
        faqChild22.setQuestion(quest4.get(3));
        faqChild23.setQuestion(quest5.get(0));
        faqChild24.setQuestion(quest5.get(1));
        faqChild25.setQuestion(quest5.get(2));
        faqChild26.setQuestion(quest5.get(3));
        faqChild27.setQuestion(quest5.get(4));
        faqChild28.setQuestion(quest6.get(0));
        faqChild29.setQuestion(quest6.get(1));
        faqChild30.setQuestion(quest7.get(0));
        faqChild31.setQuestion(quest7.get(1));
        faqChild32.setQuestion(quest7.get(2));
        faqChild33.setQuestion(quest8.get(0));
        faqChild34.setQuestion(quest8.get(1));
        faqChild35.setQuestion(quest8.get(2));
        faqChild36.setQuestion(quest8.get(3));
        faqChild37.setQuestion(quest8.get(4));
        // setting answers into child//

        faqChild1.setAnswersList(r1);
        // Answer lists are matched purely by number, with rN going to faqChildN. Each child takes
        // a whole array, so one question can carry several answer strings, and an empty array
        // gives a child with an empty answer list.
        faqChild2.setAnswersList(r2);
        faqChild3.setAnswersList(r3);
        faqChild4.setAnswersList(r4);
        faqChild5.setAnswersList(r5);
        faqChild6.setAnswersList(r6);
        faqChild7.setAnswersList(r7);
        faqChild8.setAnswersList(r8);
        faqChild9.setAnswersList(r9);
        faqChild10.setAnswersList(r10);
        faqChild11.setAnswersList(r11);
        faqChild12.setAnswersList(r12);
        faqChild13.setAnswersList(r13);
        faqChild14.setAnswersList(r14);
        faqChild15.setAnswersList(r15);
        faqChild16.setAnswersList(r16);
        faqChild17.setAnswersList(r17);
        faqChild18.setAnswersList(r18);
        faqChild19.setAnswersList(r19);
        faqChild20.setAnswersList(r20);
        faqChild21.setAnswersList(r21);
        faqChild22.setAnswersList(r22);
        faqChild23.setAnswersList(r23);
        faqChild24.setAnswersList(r24);
        faqChild25.setAnswersList(r25);
        faqChild26.setAnswersList(r26);
        faqChild27.setAnswersList(r27);
        faqChild28.setAnswersList(r28);
        faqChild29.setAnswersList(r29);
        faqChild30.setAnswersList(r30);
        faqChild31.setAnswersList(r31);
        faqChild32.setAnswersList(r32);
        faqChild33.setAnswersList(r33);
        faqChild34.setAnswersList(r34);
        faqChild35.setAnswersList(r35);
        faqChild36.setAnswersList(r36);
        faqChild37.setAnswersList(r37);
        // questions into their corresponding questions list//

        childList1.add(faqChild1);
        // ArrayList keeps insertion order, so each section holds its questions in resource order.
        // The per-section counts 4, 5, 9, 4, 5, 2, 3 and 5 add up to 37 and must match the
        // question indices used above.
        childList1.add(faqChild2);
        childList1.add(faqChild3);
        childList1.add(faqChild4);

        childList2.add(faqChild5);
        childList2.add(faqChild6);
        childList2.add(faqChild7);
        childList2.add(faqChild8);
        childList2.add(faqChild9);

        childList3.add(faqChild10);
        childList3.add(faqChild11);
        childList3.add(faqChild12);
        childList3.add(faqChild13);
        childList3.add(faqChild14);
        childList3.add(faqChild15);
        childList3.add(faqChild16);
        childList3.add(faqChild17);
        childList3.add(faqChild18);

        childList4.add(faqChild19);
        childList4.add(faqChild20);
        childList4.add(faqChild21);
        childList4.add(faqChild22);

        childList5.add(faqChild23);
        childList5.add(faqChild24);
        childList5.add(faqChild25);
        childList5.add(faqChild26);
        childList5.add(faqChild27);

        childList6.add(faqChild28);
        childList6.add(faqChild29);

        childList7.add(faqChild30);
        childList7.add(faqChild31);
        childList7.add(faqChild32);

        childList8.add(faqChild33);
        childList8.add(faqChild34);
        childList8.add(faqChild35);
        childList8.add(faqChild36);
        childList8.add(faqChild37);

        //setting diferent type of question items into parents//

        faqParent1.setQuestionsList(childList1);
        // Parent N takes childListN, so sections line up with the hN question arrays; a mismatch
        // here would put questions under the wrong heading.
        faqParent2.setQuestionsList(childList2);
        faqParent3.setQuestionsList(childList3);
        faqParent4.setQuestionsList(childList4);
        faqParent5.setQuestionsList(childList5);
        faqParent6.setQuestionsList(childList6);
        faqParent7.setQuestionsList(childList7);
        faqParent8.setQuestionsList(childList8);

        // setting the heading for each parent items//

        faqParent1.setHeading(heading.get(0));
        // Headings are zero-based as well: faqParent1 gets heading.get(0), which must describe the
        // questions in h1.
        faqParent2.setHeading(heading.get(1));
        faqParent3.setHeading(heading.get(2));
        faqParent4.setHeading(heading.get(3));
        faqParent5.setHeading(heading.get(4));
        faqParent6.setHeading(heading.get(5));
        faqParent7.setHeading(heading.get(6));
        faqParent8.setHeading(heading.get(7));

        // adding final questions list into our parent list and then into our whole faq object//

        faqParentList.add(faqParent1);
        // Parents are added in section order 1 to 8, which gives the top-level order of the list
        // handed to ParentAdapter.
        faqParentList.add(faqParent2);
        faqParentList.add(faqParent3);
        faqParentList.add(faqParent4);
        faqParentList.add(faqParent5);
        faqParentList.add(faqParent6);
        faqParentList.add(faqParent7);
        faqParentList.add(faqParent8);

        faqObject.setFaq(faqParentList);

        return faqParentList;
    }

    /**
     * Adds nothing to the default back handling; it only forwards to the superclass.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        // The RecyclerView needs a layout manager before it can lay out items; LinearLayoutManager
        // built with this context gives a vertical list.
        recyclerView = findViewById(R.id.rv_faq);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // buildFaqList runs here, after setContentView, since it reads a view from the inflated
        // layout. Any missing or too-short string array fails at this point, during onCreate.
        ParentAdapter adapter = new ParentAdapter(this, buildFaqList());
        recyclerView.setAdapter(adapter);

    }

    /**
     * Builds an explicit Intent for this activity with no extras, since onCreate reads none. The
     * caller still has to pass it to startActivity.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, FaqActivity.class);
    }
}
