/*
 * Retained-fragment task that asks ActionableAlertService to call customer service at a given
 * phone number and reports under request ID 9002.
 */
package com.dalvenia.mobilebanking.task.fragment;

import com.dalvenia.mobilebanking.model.CesPhoneNumber;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.ActionableAlertService;

public class CallCustomerServiceTask extends BaseFragmentTask<Void, CesResponse> {
    public static final int DEFAULT_REQUEST_ID = 9002;

    private CesPhoneNumber phoneNumber;

    public CallCustomerServiceTask() {
        super(DEFAULT_REQUEST_ID);
    }

    public void setPhoneNumber(CesPhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected TaskAsyncTask getTask() {
        return new TaskAsyncTask() {
            @Override
            protected CesResponse doTaskInBackground() throws Exception {
                // Skips the call and returns null when the fragment is no longer running or this
                // task was cancelled, for example after cancel on the fragment. The callback then
                // gets a null NetworkResponse.
                return CallCustomerServiceTask.this.isRunning() && !isCancelled()
                        ? new ActionableAlertService().callCustomerService(phoneNumber)
                        : null;
            }
        };
    }
}
