package com.dalvenia.mobilebanking.network.communicator;

import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EntityUtils;

public class PendingActionServicesCommunicator extends ServicesCommunicator {

    
    private static final long serialVersionUID = -1112640865864684147L;
    
    private String responseBody;

    @Override
    public <T extends CesResponse> T getResponseObject(InputStream is, Class<T> clazz) throws IOException {
        // The body is read once and kept, so it can be parsed again for other response types.
        if (responseBody == null) {
            // Reads from the stored httpResponse and ignores the stream argument. responseBody is
            // never reset, so one instance serves one response.
            responseBody = EntityUtils.toString(httpResponse.getEntity());
        }
        
        return GSON.fromJson(responseBody, clazz);
    }
    
    
}
