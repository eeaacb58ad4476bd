package com.dalvenia.mobilebanking.model;

import java.io.Serializable;

/**
 * A security (challenge) question, and the answer the user gives to it.
 */
public class CesSecurityQuestion implements Serializable {

    private static final long serialVersionUID = 1L;

    private String questionId;
    private String questionText;
    private String answerText;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

}
