/*
 * Fetches the customer's phone numbers with a single GET to services/customer/phoneNumbers,
 * sending no request object and mapping the reply to CesCustomerPhoneNumbersResponse.
 */
package com.dalvenia.mobilebanking.network;

import com.dalvenia.mobilebanking.model.requestresponse.CesCustomerPhoneNumbersResponse;

public class CustomerProfileService extends BaseService {
    public CustomerProfileService() {
    }

    public CesCustomerPhoneNumbersResponse getPhoneNumbers() throws Exception {
        return this.getServicesCommunicator().executeHttpGet("services/customer/phoneNumbers", null, CesCustomerPhoneNumbersResponse.class);
    }
}
