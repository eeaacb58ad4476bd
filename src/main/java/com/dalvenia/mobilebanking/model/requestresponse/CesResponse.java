package com.dalvenia.mobilebanking.model.requestresponse;

import java.io.Serializable;
import java.util.List;
import com.dalvenia.mobilebanking.model.CesSecurityQuestion;
import com.dalvenia.mobilebanking.model.PendingAction;

/**
 * The part every service response has: the status (with its code and reason) when something went wrong, the pending actions the user must complete, and the security questions those actions ask.
 */
public class CesResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String status;
    private String statusCode;
    private String statusReason;
    private List<PendingAction> pendingActions;
    private List<CesSecurityQuestion> challengeQuestions;
    private List<List<CesSecurityQuestion>> randomQuestions;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusReason() {
        return statusReason;
    }

    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

    public List<PendingAction> getPendingActions() {
        return pendingActions;
    }

    public void setPendingActions(List<PendingAction> pendingActions) {
        this.pendingActions = pendingActions;
    }

    public List<CesSecurityQuestion> getChallengeQuestions() {
        return challengeQuestions;
    }

    public void setChallengeQuestions(List<CesSecurityQuestion> challengeQuestions) {
        this.challengeQuestions = challengeQuestions;
    }

    public List<List<CesSecurityQuestion>> getRandomQuestions() {
        return randomQuestions;
    }

    public void setRandomQuestions(List<List<CesSecurityQuestion>> randomQuestions) {
        this.randomQuestions = randomQuestions;
    }

}
