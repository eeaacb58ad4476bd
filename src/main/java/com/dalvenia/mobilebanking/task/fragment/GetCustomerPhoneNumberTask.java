/*
 * Retained-fragment task that loads the customer's phone numbers through CustomerProfileService
 * and reports them under request ID 9000. It needs no input before start.
 */
package com.dalvenia.mobilebanking.task.fragment;

import com.dalvenia.mobilebanking.model.requestresponse.CesCustomerPhoneNumbersResponse;
import com.dalvenia.mobilebanking.network.CustomerProfileService;

public class GetCustomerPhoneNumberTask extends BaseFragmentTask<Void, CesCustomerPhoneNumbersResponse> {
    public static final int DEFAULT_REQUEST_ID = 9000;

    public GetCustomerPhoneNumberTask() {
        super(DEFAULT_REQUEST_ID);
    }

    @Override
    protected TaskAsyncTask getTask() {
        return new TaskAsyncTask() {
            @Override
            protected CesCustomerPhoneNumbersResponse doTaskInBackground() throws Exception {
                return new CustomerProfileService().getPhoneNumbers();
            }
        };
    }
}
