/*
 * Holds one alert shown to the user: its title, text, sent date, the actions it offers, a read
 * flag and an account id. It is either built empty and filled through setters, or copied from an
 * ActionablePushAlert. Equality and hashing rest on alertId alone, so two instances with the same
 * id count as the same alert whatever their other fields hold.
 */
package com.dalvenia.mobilebanking.model;

import com.dalvenia.mobilebanking.util.ListGroupable;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ActionableAlert extends ListGroupable implements Serializable {

    private static final long serialVersionUID = -2174521756341483643L;
    private String alertId;
    private String alertTitle;
    private String alertText;
    private Date alertSentDate;
    private List<ActionableAlertAction> actions;
    private boolean read;
    private String accountId;

    public ActionableAlert() {
    }

    /**
     * Copies id, title, text, sent date and action list from the push alert; read stays false and
     * accountId stays null until their setters run.
     */
    public ActionableAlert(ActionablePushAlert actionablePushAlert) {
        this.alertId = actionablePushAlert.getId();
        this.alertTitle = actionablePushAlert.getTitle();
        this.alertText = actionablePushAlert.getText();
        this.alertSentDate = actionablePushAlert.getSentDate();
        this.actions = actionablePushAlert.getActionableAlertActions();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o == null || !(o instanceof ActionableAlert))
            return false;

        ActionableAlert alert = (ActionableAlert) o;
        // Equal ids make two alerts equal even if one is read and the other is not. A null id
        // never matches another object, so such an alert equals only itself through the identity
        // check above.
        return getAlertId() != null ? getAlertId().equals(alert.getAlertId()) : false;
    }

    @Override
    public int hashCode() {
        // Falls back to the identity hash when alertId is null, which matches equals. Changing
        // alertId while the alert sits in a hash-based collection moves its hash, and the
        // collection can then no longer find it.
        return getAlertId() != null ? getAlertId().hashCode() : System.identityHashCode(this);
    }

    public String getAlertId() {
        return alertId;
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    public void setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
    }

    public String getAlertText() {
        return alertText;
    }

    public void setAlertText(String alertText) {
        this.alertText = alertText;
    }

    public Date getAlertSentDate() {
        return alertSentDate;
    }

    public void setAlertSentDate(Date alertSentDate) {
        this.alertSentDate = alertSentDate;
    }

    public List<ActionableAlertAction> getActions() {
        return actions;
    }

    public void setActions(List<ActionableAlertAction> actions) {
        this.actions = actions;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

}
