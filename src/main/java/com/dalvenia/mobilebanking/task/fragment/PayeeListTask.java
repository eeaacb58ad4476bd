/*
 * Retained-fragment task that loads the payment profile through PaymentService and reports it
 * under request ID 4002. It takes no input before start.
 */
package com.dalvenia.mobilebanking.task.fragment;

import com.dalvenia.mobilebanking.model.requestresponse.CesProfileResponse;
import com.dalvenia.mobilebanking.network.PaymentService;

public class PayeeListTask extends BaseFragmentTask<Void, CesProfileResponse>
{
    public static final int DEFAULT_REQUEST_ID = 4002;

    public PayeeListTask()
    {
        super(DEFAULT_REQUEST_ID);
    }

    @Override
    protected TaskAsyncTask getTask()
    {
        return new TaskAsyncTask()
        {
            @Override
            protected CesProfileResponse doTaskInBackground() throws Exception
            {
                PaymentService paymentService = new PaymentService();
                return paymentService.paymentProfile();
            }
        };
    }
}
