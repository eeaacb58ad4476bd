/*
 * Retained-fragment task that deletes a collected list of actionable alerts one by one through
 * ActionableAlertService and reports under request ID 3001.
 */
package com.dalvenia.mobilebanking.task.fragment;

import com.dalvenia.mobilebanking.model.ActionableAlert;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.ActionableAlertService;

import java.util.ArrayList;
import java.util.List;

public class ActionableAlertDeleteTask extends BaseFragmentTask<Void, CesResponse>
{
    public static final int DEFAULT_REQUEST_ID = 3001;

    /**
     * Never null, because the constructor and setAlertsToDelete replace null with an empty list,
     * so addAlertToDelete always has a list to append to.
     */
    private List<ActionableAlert> alertsToDelete;

    public ActionableAlertDeleteTask()
    {
        super(DEFAULT_REQUEST_ID);
        setAlertsToDelete(null);
    }

    public void setAlertsToDelete(List<ActionableAlert> alertsToDelete)
    {
        this.alertsToDelete = alertsToDelete;
        if (this.alertsToDelete == null)
        {
            this.alertsToDelete = new ArrayList<ActionableAlert>();
        }
    }

    /**
     * Returns the live list, so changes made through it affect the next run.
     */
    public List<ActionableAlert> getAlertsToDelete()
    {
        return this.alertsToDelete;
    }

    public void addAlertToDelete(ActionableAlert alertToDelete)
    {
        this.alertsToDelete.add(alertToDelete);
    }

    @Override
    protected TaskAsyncTask getTask() {
        return new TaskAsyncTask(){
            @Override
            protected CesResponse doTaskInBackground() throws Exception {
                // Deletes run in list order. The first call that fails throws out of the loop and
                // leaves later alerts undeleted, and NetworkAsyncTask then reports the error.
                for (ActionableAlert alert : alertsToDelete)
                {
                    ActionableAlertService alertService = new ActionableAlertService();
                    alertService.deleteActionableAlert(alert.getAlertId());
                }
                // Returns null, so a run without an exception reaches the callback as a null
                // NetworkResponse.
                return null;
            }
        };
    }
}
