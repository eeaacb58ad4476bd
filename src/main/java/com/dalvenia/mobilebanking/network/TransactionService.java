/*
 * Reads transaction history with a caller-built TransactionRequest and fetches a single
 * transaction's image as raw bytes, both as GETs under services/account/transaction/.
 */
package com.dalvenia.mobilebanking.network;

import com.dalvenia.mobilebanking.model.requestresponse.TransactionRequest;
import com.dalvenia.mobilebanking.model.requestresponse.TransactionResponse;
import com.dalvenia.mobilebanking.util.IOUtils;

import java.io.InputStream;

public class TransactionService extends BaseService {

    /**
     * Query parameters for the image call; page holds the literal front or back.
     */
    private class ImageRequest {

        private String transId;
        private String page;

        public String getTransId() {
            return transId;
        }

        public void setTransId(String transId) {
            this.transId = transId;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }
    }

    public TransactionService() {
    }

    public TransactionResponse getTransactionList(TransactionRequest requestParams) throws Exception {
        return this.getServicesCommunicator().executeHttpGet("services/account/transaction/history", requestParams, TransactionResponse.class);
    }

    public byte[] getTransactionImage(String transactionId, boolean front) throws Exception {
        ImageRequest requestParams = new ImageRequest();
        requestParams.setTransId(transactionId);
        // true selects front and false selects back.
        requestParams.setPage(front ? "front" : "back");

        // This two-argument GET returns the response body as a stream instead of a mapped object,
        // and IOUtils.readBytes drains it into the returned array.
        InputStream is = this.getServicesCommunicator().executeHttpGet("services/account/transaction/image", requestParams);
        return IOUtils.readBytes(is);
    }
}
