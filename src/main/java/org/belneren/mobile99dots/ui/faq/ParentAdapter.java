/*
 * Renders each FaqParent as a RecyclerView row whose answers_container is filled at bind time with
 * one block per question. Each block is a bold question row with a toggle icon, followed by an
 * initially hidden container holding one table row per answer string. Tapping a question's icon
 * shows or hides that question's answers. Tapping the heading's icon does the same for the
 * heading's whole container. All text is parsed as HTML with tappable links, and rows whose text
 * matches entries 1 to 6 of the h4q1 string array also show a coloured category marker.
 */
package org.belneren.mobile99dots.ui.faq;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.FaqObject;

/***
 * Parent Adapter class, used here to maintain
 * recyclerview parent items, in this case the FAQ
 * headings
 */

public class ParentAdapter extends RecyclerView.Adapter<ParentAdapter.ViewHolder>  {
    /**
     * Used both to build views and to read the h4q1 array; parents is indexed directly by adapter
     * position and its size is the item count.
     */
    Context context;
    List<FaqObject.FaqParent> parents;


    public ParentAdapter(Context context, List<FaqObject.FaqParent> parents) {
        this.context = context;
        this.parents = parents;
    }

    /**
     * The answer container is created before the question row because the question's toggle
     * listener captures it; both are then stacked in one vertical block per child.
     */
    private void addQuestions(LinearLayout container, FaqObject.FaqParent parent) {

        for (FaqObject.FaqChild child : parent.getQuestionsList()) {
            LinearLayout questionContainer = new LinearLayout(context);
            questionContainer.setOrientation(LinearLayout.VERTICAL);

            LinearLayout answerContainer = new LinearLayout(context);
            answerContainer.setOrientation(LinearLayout.VERTICAL);
            // Starts hidden, so every question shows collapsed after a bind; toggleVisibility
            // treats GONE as the collapsed state.
            answerContainer.setVisibility(View.GONE);

            questionContainer.addView(createQuestionView(child.getQuestion(), answerContainer));
            // addAnswers returns the same container it was given, now filled, so it is placed
            // directly beneath the question row.
            questionContainer.addView(addAnswers(child.getAnswersList(), answerContainer));

            container.addView(questionContainer);
        }

    }

    /**
     * Puts every answer row into one TableLayout inside answerContainer and indents the whole
     * block by 48 pixels on the left (setPadding takes pixels). Answer rows are built with
     * isQuestion false, so they get no toggle.
     */
    private View addAnswers(List<String> answersList, LinearLayout answerContainer) {
        TableLayout table = new TableLayout(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        for (String answer : answersList) {
            table.addView(createAnswerRow(layoutInflater, answer, answerContainer, false));
        }
        answerContainer.addView(table);
        answerContainer.setPadding(48,0,0,0);
        return answerContainer;
    }

    /**
     * Uses the same row layout as the answers but passes isQuestion true, which makes this single
     * row the toggle for answerContainer.
     */
    private View createQuestionView(String question,
                                    LinearLayout answerContainer) {

        TableLayout table = new TableLayout(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        table.addView(createAnswerRow(layoutInflater, question, answerContainer, true));
        return table;
    }

    /**
     * Shared by question and answer rows. LinkMovementMethod is what lets links inside the HTML
     * text respond to taps.
     */
    private View createAnswerRow(LayoutInflater layoutInflater,
                                 String answer,
                                 LinearLayout answerContainer,
                                 boolean isQuestion) {
        View tableRow = layoutInflater.inflate(R.layout.table_row_with_toggle, null);
        TextView answerText = (TextView) tableRow.findViewById(R.id.btn_answer);
        answerText.setClickable(true);
        answerText.setMovementMethod(LinkMovementMethod.getInstance());
        answerText.setText(Html.fromHtml(answer));
        // The array is re-read for every row. A marker is shown only when the text equals an entry
        // at index 1 to 6; index 0 and later entries get none. For example, text equal to entry 3
        // gives indexOf 3, so the marker is shown and the entry-3 branch sets its colour.
        List<String> data = Arrays.asList(context.getResources().getStringArray(R.array.h4q1));
        // Display Category field for H4Q1 as well
        if(data.contains(answer) && data.indexOf(answer)>0 && data.indexOf(answer)<7){
            View Enabled = tableRow.findViewById(R.id.category_color);
            Enabled.setVisibility(View.VISIBLE);
            // Each branch compares against a fixed index, so if two entries held the same text,
            // the later branch's colour would be the one left applied.
            if(answer.equals(data.get(1))){
                Enabled.setBackgroundColor(Color.parseColor("#6a98dd"));
            }
            if(answer.equals(data.get(2))){
                // Green
                Enabled.setBackgroundColor(Color.parseColor("#91dd90"));
            }
            if(answer.equals(data.get(3))){
                // Red
                Enabled.setBackgroundColor(Color.parseColor("#990000"));
            }
            if(answer.equals(data.get(4))){
                Enabled.setBackgroundColor(Color.parseColor("#5dbe55"));
            }
            if(answer.equals(data.get(5))){
                Enabled.setBackgroundColor(Color.parseColor("#ff7878"));
            }
            if(answer.equals(data.get(6))){
                // Yellow
                Enabled.setBackgroundColor(Color.parseColor("#ffff00"));
            }
        }
        // Only question rows make the toggle visible and wire its click; answer rows never change
        // the toggle here.
        if(isQuestion) {
            answerText.setTypeface(Typeface.DEFAULT_BOLD);
            ImageView toggle = (ImageView) tableRow.findViewById(R.id.btn_toggle);
            toggle.setVisibility(View.VISIBLE);
            toggle.setOnClickListener(view -> onToggleClicked(answerContainer, toggle,view));
        }
        return tableRow;
    }

    private void onToggleClicked(LinearLayout answerLayout, ImageView toggle, View view) {
        toggleVisibility(answerLayout, toggle);
    }

    private void onHeaderClicked(ViewHolder viewHolder, View view) {
        toggleVisibility(viewHolder.container, viewHolder.toggleIcon);
    }

    /**
     * Any state other than GONE counts as expanded and collapses. Rotation is set absolutely (0
     * for collapsed, 180 for expanded), so repeated taps alternate rather than accumulate.
     */
    private void toggleVisibility(LinearLayout answerLayout, ImageView toggle) {
        if(answerLayout.getVisibility()!=View.GONE) {
            toggle.setRotation(0);
            answerLayout.setVisibility(View.GONE);
        } else {
            toggle.setRotation(180);
            answerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each ViewHolder represents one row,
     * holding its heading, toggle icon
     * and answers container
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView heading;
        ImageView toggleIcon;
        LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);

            // container is the region that the heading's icon expands and collapses through
            // onHeaderClicked.
            heading = (TextView) itemView.findViewById(R.id.activity_title);
            toggleIcon = (ImageView) itemView.findViewById(R.id.btn_toggle);
            container = (LinearLayout) itemView.findViewById(R.id.answers_container);

        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are recycled, so old question blocks must be removed first, or a reused holder
        // would show the previous heading's questions above the new ones. The container's
        // visibility and the icon's rotation are not reset here.
        holder.container.removeAllViews();
        holder.heading.setText(parents.get(position).getHeading());
        // The listener is replaced on every bind so it captures the holder for the current
        // position.
        holder.toggleIcon.setOnClickListener(view -> onHeaderClicked(holder, view));
        addQuestions(holder.container,parents.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the RecyclerView as parent but not attached, so the parent's layout params
        // apply while RecyclerView does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_faq_child,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return parents.size();
    }

}
