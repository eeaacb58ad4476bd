/*
 * Cancels a check deposit through CheckDepositService on NetworkAsyncTask's background path, so
 * any failure is caught and reported by that base class instead of being thrown.
 */
package com.dalvenia.mobilebanking.task;

import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.CheckDepositService;

public class DepositCleanupTask extends NetworkAsyncTask<Void,Void,CesResponse>{
    public DepositCleanupTask()
    {
        super();
    }
    @Override
    protected CesResponse doNetworkInBackground(Void... params) throws Exception {
        CheckDepositService checkDepositService = new CheckDepositService();
        return checkDepositService.cancelDeposit();
   }

}
