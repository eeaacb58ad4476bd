/*
 * Retained-fragment task that loads peek-balance settings through PeekBalanceService and reports
 * them under request ID 6000. It takes no input before start.
 */
package com.dalvenia.mobilebanking.task.fragment;

import com.dalvenia.mobilebanking.model.requestresponse.CesPeekBalanceSetupResponse;
import com.dalvenia.mobilebanking.network.PeekBalanceService;

public class PeekSettingsTask extends BaseFragmentTask<Void, CesPeekBalanceSetupResponse>
{
    public static final int DEFAULT_REQUEST_ID = 6000;

    public PeekSettingsTask()
    {
        super(DEFAULT_REQUEST_ID);
    }

    @Override
    protected TaskAsyncTask getTask()
    {
        return new TaskAsyncTask()
        {
            @Override
            protected CesPeekBalanceSetupResponse doTaskInBackground() throws Exception
            {
                PeekBalanceService peekBalanceService = new PeekBalanceService();
                return peekBalanceService.getPeekSettings();
            }
        };
    }
}
