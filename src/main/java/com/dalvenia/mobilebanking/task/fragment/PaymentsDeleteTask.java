/*
 * Retained-fragment task that cancels a collected list of payments one by one through
 * PaymentService and reports under request ID 4001.
 */
package com.dalvenia.mobilebanking.task.fragment;

import com.dalvenia.mobilebanking.model.CesPayment;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.PaymentService;

import java.util.ArrayList;
import java.util.List;

public class PaymentsDeleteTask extends BaseFragmentTask<Void, CesResponse>
{
    public static final int DEFAULT_REQUEST_ID = 4001;

    /**
     * Never null, because the constructor and setPaymentsToDelete replace null with an empty list,
     * so addPaymentToDelete always has a list to append to.
     */
    private List<CesPayment> paymentsToDelete;

    public PaymentsDeleteTask()
    {
        super(DEFAULT_REQUEST_ID);
        setPaymentsToDelete(null);
    }

    public void setPaymentsToDelete(List<CesPayment> paymentsToDelete)
    {
        this.paymentsToDelete = paymentsToDelete;
        if (this.paymentsToDelete == null)
        {
            this.paymentsToDelete = new ArrayList<CesPayment>();
        }
    }

    /**
     * Returns the live list, so changes made through it affect the next run.
     */
    public List<CesPayment> getPaymentsToDelete()
    {
        return this.paymentsToDelete;
    }

    public void addPaymentToDelete(CesPayment paymentToDelete)
    {
        this.paymentsToDelete.add(paymentToDelete);
    }

    @Override
    protected TaskAsyncTask getTask() {
        return new TaskAsyncTask(){
            @Override
            protected CesResponse doTaskInBackground() throws Exception {
                // Cancellations run in list order. The first call that fails throws out of the
                // loop and leaves later payments untouched.
                for (CesPayment payment : paymentsToDelete)
                {
                    PaymentService paymentService = new PaymentService();
                    paymentService.cancelPayment(payment);
                }
                // Returns null, so a run without an exception reaches the callback as a null
                // NetworkResponse.
                return null;
            }
        };
    }
}
