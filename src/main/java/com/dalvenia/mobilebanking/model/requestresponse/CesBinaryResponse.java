package com.dalvenia.mobilebanking.model.requestresponse;

/**
 * A response whose body is bytes (a check image).
 */
public class CesBinaryResponse extends CesResponse {

    private static final long serialVersionUID = 1L;

    private byte[] response;

    public byte[] getResponse() {
        return response;
    }

    public void setResponse(byte[] response) {
        this.response = response;
    }

}
