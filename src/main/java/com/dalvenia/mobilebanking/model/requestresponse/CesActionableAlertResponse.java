/*
 * Response wrapping a single ActionableAlert on top of CesResponse; the getter hands back the
 * stored object itself, not a copy.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.ActionableAlert;

public class CesActionableAlertResponse extends CesResponse
{
    private ActionableAlert actionableAlert;

    public ActionableAlert getActionableAlert()
    {
        return actionableAlert;
    }

    public void setActionableAlert(ActionableAlert actionableAlert)
    {
        this.actionableAlert = actionableAlert;
    }
}
