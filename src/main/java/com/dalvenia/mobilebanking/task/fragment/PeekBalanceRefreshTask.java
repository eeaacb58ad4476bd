/*
 * Retained-fragment task that builds a peek-balance request for the logged-in client, fetches
 * balances through PeekBalanceService and reports under request ID 1001.
 */
package com.dalvenia.mobilebanking.task.fragment;

import com.dalvenia.mobilebanking.manager.LoginManager;
import com.dalvenia.mobilebanking.model.requestresponse.CesPeekBalanceRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesPeekBalanceResponse;
import com.dalvenia.mobilebanking.network.PeekBalanceService;

public class PeekBalanceRefreshTask extends BaseFragmentTask<Void, CesPeekBalanceResponse>
{
    public static final int DEFAULT_REQUEST_ID = 1001;

    public PeekBalanceRefreshTask()
    {
        super(DEFAULT_REQUEST_ID);
    }

    @Override
    protected TaskAsyncTask getTask()
    {
        return new TaskAsyncTask()
        {
            @Override
            protected CesPeekBalanceResponse doTaskInBackground() throws Exception
            {
                CesPeekBalanceRequest request = new CesPeekBalanceRequest();
                // The client GUID is read from LoginManager when the background call runs, not
                // when the task is created.
                request.setClientId(LoginManager.getClientGuid());

                PeekBalanceService peekBalanceService = new PeekBalanceService();
                return peekBalanceService.getPeekBalances(request);
            }
        };
    }
}
