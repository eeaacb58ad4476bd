/*
 * Response reporting whether a device is registered, together with its device token.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

public class CesPushCheckResponse extends CesResponse
{
    /**
     * Defaults to false; the accessors isRegistered and setRegistered expose it as the bean
     * property registered, not isRegistered.
     */
    private boolean isRegistered;
    private String deviceToken;

    public boolean isRegistered()
    {
        return isRegistered;
    }

    public void setRegistered(boolean registered)
    {
        isRegistered = registered;
    }

    public String getDeviceToken()
    {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken)
    {
        this.deviceToken = deviceToken;
    }
}
