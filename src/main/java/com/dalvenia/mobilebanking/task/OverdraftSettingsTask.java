/*
 * Fetches overdraft settings through OverdraftService on NetworkAsyncTask's background path. When
 * a result arrives, it stores the returned overdraft setup list on the application object.
 */
package com.dalvenia.mobilebanking.task;

import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.model.requestresponse.CesOverdraftSetupResponse;
import com.dalvenia.mobilebanking.network.OverdraftService;

public class OverdraftSettingsTask extends NetworkAsyncTask<Void,Void,CesOverdraftSetupResponse>{
    public OverdraftSettingsTask()
    {
        super();
    }
    @Override
    protected CesOverdraftSetupResponse doNetworkInBackground(Void... params) throws Exception {
        OverdraftService overdraftService = new OverdraftService();
        return overdraftService.getOverdraftSettings();
   }

    @Override
    protected void onPostNetworkExecute(NetworkResponse<CesOverdraftSetupResponse> networkResponse) {
        super.onPostNetworkExecute(networkResponse);
        // The response is null when nothing came back, and its result is null on failure. In both
        // cases the stored overdraft accounts are left unchanged.
        if (networkResponse != null && networkResponse.getResult() != null) {
            DalveNiaApplication.setOverdraftAccounts(networkResponse.getResult().getOverdraftSetupList());
        }

    }
}
