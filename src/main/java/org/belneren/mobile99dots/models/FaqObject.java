/*
 * Models FAQ content as a three-level tree. The top object holds a list of sections, each section
 * has a heading and its questions, and each question has a list of answer strings. Lists are
 * stored and returned as the same references, with no copying or null checks.
 */
package org.belneren.mobile99dots.models;

import java.util.List;

public class FaqObject {

    List<FaqParent> faq;

    public List<FaqParent> getFaq() {
        return faq;
    }

    public void setFaq(List<FaqParent> faq) {
        this.faq = faq;
    }

    public static class FaqParent{
        String heading;
        List<FaqChild> QuestionsList;

        public String getHeading() {
            return heading;
        }

        public List<FaqChild> getQuestionsList() {
            return QuestionsList;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public void setQuestionsList(List<FaqChild> QuestionsList) {
            this.QuestionsList = QuestionsList;
        }
    }

    public static class FaqChild{
        String question;
        /**
         * An answer is a plain string, and one question may hold several.
         */
        List<String> AnswersList;

        public List<String> getAnswersList() {
            return AnswersList;
        }

        public String getQuestion() {
            return question;
        }

        public void setAnswersList(List<String> answersList) {
            AnswersList = answersList;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }

}
