/*
 * Shows one question from TrainingMaterialsActivity as a title plus a card for each choice. The
 * question index travels in the fragment arguments. Tapping a card runs that choice's action and
 * then asks the activity for the next page. onAttach must have stored the activity before
 * onViewCreated looks the question up.
 */
package org.belneren.mobile99dots.ui.info;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.BaseFragment;

public class ChoiceFragment extends BaseFragment {

    /**
     * Set in onAttach; any other host makes onAttach throw, so later uses can rely on it.
     */
    private TrainingMaterialsActivity activity;

    @BindView(R.id.question_txt)
    TextView questionText;

    @BindView(R.id.choices_container)
    LinearLayout choicesContainer;

    /**
     * The index is stored in the arguments Bundle rather than a field, so it is still available if
     * the fragment is recreated.
     */
    public static ChoiceFragment newInstance(int questionNumber) {
        ChoiceFragment fragment = new ChoiceFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_QUESTION_NUM", questionNumber);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Any Throwable from the action is caught and dropped, so nextPage runs whether the action
     * succeeded or failed.
     */
    private void onChoiceClicked(TrainingMaterialsActivity.Choice choice, View view) {
        try {
            choice.getAction().run();
        } catch (Throwable ignored) {

        }

        activity.nextPage();
    }

    private void showQuestion(TrainingMaterialsActivity.Question question) {
        questionText.setText(question.getTitle());
        // Cleared first so that showing a question again replaces the cards instead of appending
        // to them.
        choicesContainer.removeAllViews();

        for (TrainingMaterialsActivity.Choice choice : question.getChoices()) {
            // Inflated against the container for layout params but not attached; addView below
            // attaches it.
            View cardView = LayoutInflater.from(getContext())
                    .inflate(R.layout.card_choice, choicesContainer, false);

            TextView choiceTitle = cardView.findViewById(R.id.card_title);
            choiceTitle.setText(choice.getTitle());

            TextView choiceDescription = cardView.findViewById(R.id.card_description);
            choiceDescription.setText(choice.getDescription());

            cardView.setOnClickListener(v -> onChoiceClicked(choice, v));

            choicesContainer.addView(cardView);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_choice;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the arguments set by newInstance; a fragment created another way has no Bundle
        // here.
        TrainingMaterialsActivity.Question question = activity.getQuestion(getArguments().getInt("ARG_QUESTION_NUM"));
        showQuestion(question);
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TrainingMaterialsActivity) {
            this.activity = (TrainingMaterialsActivity) context;
        } else {
            throw new IllegalStateException(getClass()
                    .getSimpleName() + " must be attached to TrainingMaterialsActivity.");
        }
    }

}
