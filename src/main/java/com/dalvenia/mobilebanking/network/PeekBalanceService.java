/*
 * Manages the peek-balance feature. It enrols or unenrols, and reads and updates settings under
 * services/account/peekBalance/. Peek balances themselves come from peekBalance/, the only path
 * here without the services/ prefix.
 */
package com.dalvenia.mobilebanking.network;

import com.dalvenia.mobilebanking.model.requestresponse.CesPeekBalanceRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesPeekBalanceResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesPeekBalanceSetupRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesPeekBalanceSetupResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.communicator.ServicesCommunicator;

public class PeekBalanceService extends BaseService {
    public PeekBalanceService() {
    }

    public CesResponse enrollInPeek(boolean enroll) throws Exception {
        // One method covers both directions: true POSTs and false DELETEs the same enroll path,
        // neither with a body.
        return enroll?this.getServicesCommunicator().executeHttpPost("services/account/peekBalance/enroll", null, CesResponse.class):this.getServicesCommunicator().executeHttpDelete("services/account/peekBalance/enroll", null, CesResponse.class);
    }

    public CesPeekBalanceResponse getPeekBalances(CesPeekBalanceRequest peekBalanceRequest) throws Exception {
        // This static call acts on the ServicesCommunicator class rather than on this service's
        // instance, and it runs before the balance POST is sent.
        ServicesCommunicator.clearCookies();
        return this.getServicesCommunicator().executeHttpPost("peekBalance/", peekBalanceRequest, CesPeekBalanceResponse.class);
    }

    public CesPeekBalanceSetupResponse getPeekSettings() throws Exception {
        return this.getServicesCommunicator().executeHttpGet("services/account/peekBalance/", null, CesPeekBalanceSetupResponse.class);
    }

    public CesResponse updatePeekSettings(CesPeekBalanceSetupRequest request) throws Exception {
        return this.getServicesCommunicator().executeHttpPost("services/account/peekBalance/update", request, CesResponse.class);
    }
}
