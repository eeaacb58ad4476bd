/*
 * Creates, lists and cancels transfers, all against services/transfer and told apart by verb.
 * Creating POSTs the caller's request, listing GETs with a fixed date range, and cancelling
 * DELETEs with only the transfer id.
 */
package com.dalvenia.mobilebanking.network;

import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesTransferRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesTransferResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesTransfersResponse;

public class TransferService extends BaseService {

    /**
     * Body for the cancel call; it carries only the transfer id.
     */
    private static class CesTransferDeleteRequest {
        private String transferId;

        public CesTransferDeleteRequest(String transferId) {
            this.transferId = transferId;
        }

        public String getTransferId() {
            return transferId;
        }
    }

    /**
     * Has no field; the getter returns a constant, the same string PaymentService sends when
     * listing payments.
     */
    private static class CesTransfersRequest {
        public String getDateRange() {
            return "-30_396";
        }
    }


    public CesTransferResponse newTransferWithRequest(CesTransferRequest request) throws Exception {
        return this.getServicesCommunicator().executeHttpPost("services/transfer", request, CesTransferResponse.class);
    }

    public CesTransfersResponse getTransferList() throws Exception {
        CesTransfersRequest requestParams = new CesTransfersRequest();
        return this.getServicesCommunicator().executeHttpGet("services/transfer", requestParams, CesTransfersResponse.class);
    }

    public CesResponse cancelTransferWithId(String transferId) throws Exception {
        // The id is sent as given; no null or empty check happens here.
        CesTransferDeleteRequest requestParams = new CesTransferDeleteRequest(transferId);
        return this.getServicesCommunicator().executeHttpDelete("services/transfer", requestParams, CesResponse.class);
    }

}
