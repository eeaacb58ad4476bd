/*
 * Retained-fragment task that loads payments through PaymentService and reports them under request
 * ID 4000. It needs no input before start.
 */
package com.dalvenia.mobilebanking.task.fragment;

import com.dalvenia.mobilebanking.model.requestresponse.CesPaymentResponse;
import com.dalvenia.mobilebanking.network.PaymentService;

public class PaymentListTask extends BaseFragmentTask<Void, CesPaymentResponse>
{
    public static final int DEFAULT_REQUEST_ID = 4000;

    public PaymentListTask()
    {
        super(DEFAULT_REQUEST_ID);
    }

    @Override
    protected TaskAsyncTask getTask()
    {
        return new TaskAsyncTask()
        {
            @Override
            protected CesPaymentResponse doTaskInBackground() throws Exception
            {
                PaymentService paymentService = new PaymentService();
                return paymentService.getPayments();
            }
        };
    }
}
