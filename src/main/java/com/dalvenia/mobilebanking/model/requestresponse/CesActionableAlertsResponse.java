/*
 * Response carrying a list of actionable alerts plus a newAlerts flag, on top of CesResponse.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.ActionableAlert;

import java.util.List;

public class CesActionableAlertsResponse extends CesResponse
{
    private List<ActionableAlert> alerts;
    /**
     * Primitive boolean, so it reads false unless setNewAlerts(true) is called; it is set
     * separately and is not derived from the alerts list.
     */
    private boolean newAlerts;

    public List<ActionableAlert> getAlerts()
    {
        return alerts;
    }

    public void setAlerts(List<ActionableAlert> alerts)
    {
        this.alerts = alerts;
    }

    public boolean isNewAlerts()
    {
        return newAlerts;
    }

    public void setNewAlerts(boolean newAlerts)
    {
        this.newAlerts = newAlerts;
    }
}
