/*
 * Retained-fragment task that fetches a customer care PIN for one alert ID through
 * ActionableAlertService and reports under request ID 4501.
 */
package com.dalvenia.mobilebanking.task.fragment;

import com.dalvenia.mobilebanking.model.requestresponse.CesActionableAlertPinResponse;
import com.dalvenia.mobilebanking.network.ActionableAlertService;

public class PINRequestTask extends BaseFragmentTask<Void, CesActionableAlertPinResponse>
{
    public static final int DEFAULT_ID = 4501;
    private String alertId;
    /**
     * Stored and exposed for callers only, since the background call does not read it.
     */
    private boolean forceIntentLaunch;

    public PINRequestTask()
    {
        super(DEFAULT_ID);
    }

    public String getAlertId() {
        return alertId;
    }

    /**
     * Read when the background call runs, so it must be set before start.
     */
    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }

    public boolean isForceIntentLaunch(){
        return this.forceIntentLaunch;
    }

    public void setForceIntentLaunch(boolean forceIntentLaunch) {
        this.forceIntentLaunch = forceIntentLaunch;
    }

    @Override
    protected TaskAsyncTask getTask() {
        return new TaskAsyncTask()
        {
            @Override
            protected CesActionableAlertPinResponse doTaskInBackground() throws Exception
            {
                ActionableAlertService alertService = new ActionableAlertService();
                return alertService.getCustomerCarePinForId(alertId);
            }
        };
    }
}
