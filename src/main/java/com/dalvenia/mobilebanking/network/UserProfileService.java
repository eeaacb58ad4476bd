/*
 * Reads the customer's email and sets the email, password and ATM PIN through a
 * PendingActionServicesCommunicator. Each of the three settings has a create method and an update
 * method on the same path. Create sends a PUT with a create request and update sends a POST with
 * an update request, so the wrong method sends the wrong verb and body type to the same resource.
 */
package com.dalvenia.mobilebanking.network;

import com.dalvenia.mobilebanking.model.requestresponse.AtmPinCreateRequest;
import com.dalvenia.mobilebanking.model.requestresponse.AtmPinUpdateRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesEmailResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.model.requestresponse.EmailCreateRequest;
import com.dalvenia.mobilebanking.model.requestresponse.EmailUpdateRequest;
import com.dalvenia.mobilebanking.model.requestresponse.PasswordCreateRequest;
import com.dalvenia.mobilebanking.model.requestresponse.PasswordUpdateRequest;
import com.dalvenia.mobilebanking.network.communicator.PendingActionServicesCommunicator;

public class UserProfileService extends BaseService
{
    public UserProfileService() {
        // Same communicator swap as OverdraftService. Every call below goes through
        // getServicesCommunicator after this assignment has run.
        this.servicesCommunicator = new PendingActionServicesCommunicator();
    }

    public CesEmailResponse getUserEmail() throws Exception {
        return this.getServicesCommunicator().executeHttpGet("services/customer/email", null, CesEmailResponse.class);
    }

    public CesResponse createUserProfileEmailWithRequest(EmailCreateRequest request) throws Exception {
        // Creating the address uses PUT; compare the POST in updateUserProfileEmailWithRequest.
        return this.getServicesCommunicator().executeHttpPut("services/customer/email", request, CesResponse.class);
    }

    public CesResponse updateUserProfileEmailWithRequest(EmailUpdateRequest request) throws Exception {
        return this.getServicesCommunicator().executeHttpPost("services/customer/email", request, CesResponse.class);
    }

    public CesResponse createUserProfilePasswordWithRequest(PasswordCreateRequest request) throws Exception {
        return this.getServicesCommunicator().executeHttpPut("services/customer/password", request, CesResponse.class);
    }

    public CesResponse updateUserProfilePasswordWithRequest(PasswordUpdateRequest request) throws Exception {
        return this.getServicesCommunicator().executeHttpPost("services/customer/password", request, CesResponse.class);
    }

    public CesResponse createUserProfilePINWithRequest(AtmPinCreateRequest request) throws Exception {
        // This method spells PIN in capitals while the update method uses Pin, so callers must
        // match each name exactly.
        return this.getServicesCommunicator().executeHttpPut("services/customer/atmpin", request, CesResponse.class);
    }

    public CesResponse updateUserProfilePinWithRequest(AtmPinUpdateRequest request) throws Exception {
        return this.getServicesCommunicator().executeHttpPost("services/customer/atmpin", request, CesResponse.class);
    }
}
