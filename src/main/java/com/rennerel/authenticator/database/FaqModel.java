/*
 * Immutable question and answer pair that FAQAdapter shows as one collapsible row.
 */
package com.rennerel.authenticator.database;

public class FaqModel {

    String question;
    String answer;

    public FaqModel(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
