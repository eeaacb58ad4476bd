package com.dalvenia.mobilebanking.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * An actionable alert as a push message carries it (the JSON under the push's "aa" key).
 */
public class ActionablePushAlert implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String text;
    private Date sentDate;
    private List<ActionableAlertAction> actionableAlertActions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Date getSentDate() {
        return sentDate;
    }

    public void setSentDate(Date sentDate) {
        this.sentDate = sentDate;
    }

    public List<ActionableAlertAction> getActionableAlertActions() {
        return actionableAlertActions;
    }

    public void setActionableAlertActions(List<ActionableAlertAction> actionableAlertActions) {
        this.actionableAlertActions = actionableAlertActions;
    }

}
