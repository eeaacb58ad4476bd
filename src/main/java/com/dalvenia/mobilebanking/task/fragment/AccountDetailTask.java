/*
 * Retained-fragment task that loads one account's detail through AccountDetailService and reports
 * the response to the attached activity under request ID 2001.
 */
package com.dalvenia.mobilebanking.task.fragment;

import com.dalvenia.mobilebanking.model.requestresponse.AccountDetailResponse;
import com.dalvenia.mobilebanking.network.AccountDetailService;

public class AccountDetailTask extends BaseFragmentTask<Void, AccountDetailResponse>
{
    public static final int DEFAULT_REQUEST_ID = 2001;

    /**
     * Read when the background call runs, not when the task is built, so it must be set before
     * start. A null value is passed to the service as it is.
     */
    private String accountId;

    public AccountDetailTask()
    {
        super(DEFAULT_REQUEST_ID);
    }

    public void setAccountId(String accountId)
    {
        this.accountId = accountId;
    }

    @Override
    protected TaskAsyncTask getTask()
    {
        return new TaskAsyncTask()
        {
            @Override
            protected AccountDetailResponse doTaskInBackground() throws Exception
            {
                AccountDetailService accountDetailService = new AccountDetailService();
                return accountDetailService.getAccountDetailWithID(accountId);
            }
        };
    }
}
