package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.ActionableAlertAction;

/**
 * Answers an actionable alert with one of its actions.
 */
public class CesActionableAlertRequest {

    private String alertId;
    private ActionableAlertAction action;

    public String getAlertId() {
        return alertId;
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }

    public ActionableAlertAction getAction() {
        return action;
    }

    public void setAction(ActionableAlertAction action) {
        this.action = action;
    }

}
