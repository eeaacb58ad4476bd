/*
 * Reads and updates overdraft settings through a PendingActionServicesCommunicator. Reading is a
 * GET to services/account/overdraft/, and updating POSTs a caller-built CesOverdraftSetupRequest
 * to the update path.
 */
package com.dalvenia.mobilebanking.network;

import com.dalvenia.mobilebanking.model.requestresponse.CesOverdraftSetupRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesOverdraftSetupResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.communicator.PendingActionServicesCommunicator;

public class OverdraftService extends BaseService {
    public OverdraftService() {
        // Assigns a PendingActionServicesCommunicator to the inherited communicator field for this
        // instance. Of the services shown, only this one and UserProfileService do so.
        this.servicesCommunicator = new PendingActionServicesCommunicator();
    }

    public CesOverdraftSetupResponse getOverdraftSettings() throws Exception {
        return this.getServicesCommunicator().executeHttpGet("services/account/overdraft/", null, CesOverdraftSetupResponse.class);
    }

    public CesResponse updateOverdraftSettings(CesOverdraftSetupRequest request) throws Exception {
        return this.getServicesCommunicator().executeHttpPost("services/account/overdraft/update", request, CesResponse.class);
    }
}
