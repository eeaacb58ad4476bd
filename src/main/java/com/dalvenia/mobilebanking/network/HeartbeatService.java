/*
 * Sends a keep-alive GET to services/keepalive and turns failures into INTERNAL
 * NetworkCommunicatorExceptions. Communicator errors with HTTP 401 or 403 are the exception and
 * pass through unchanged.
 */
package com.dalvenia.mobilebanking.network;

import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorException;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorExceptionType;

public class HeartbeatService extends BaseService {

    public CesResponse requestHeartbeat() throws Exception {
        try {
            return this.getServicesCommunicator().executeHttpGet("services/keepalive",
                                                                 null,
                                                                 CesResponse.class);
        } catch (NetworkCommunicatorException e) {
            // 401 and 403 keep their original type
            if (e.getHttpCode() != 401 && e.getHttpCode() != 403) {
                e.setType(NetworkCommunicatorExceptionType.INTERNAL);
            }
            throw e;
        } catch (Exception e) {
            // A failure that is not a communicator error is wrapped with its message as the status
            // code, the original exception, the path and the GET method, so callers catch one
            // exception type.
            NetworkCommunicatorException ex = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.INTERNAL);
            ex.setStatusCode(e.getLocalizedMessage());
            ex.setOriginalException(e);
            ex.setPath("services/keepalive");
            ex.setHttpMethod("GET");
            throw ex;
        }
    }
}
