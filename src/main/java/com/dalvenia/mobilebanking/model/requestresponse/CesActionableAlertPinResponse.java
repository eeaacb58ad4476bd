/*
 * Response adding one PIN code string to CesResponse; it is null until set.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

public class CesActionableAlertPinResponse extends CesResponse
{
    private String pinCode;

    public String getPinCode()
    {
        return pinCode;
    }

    public void setPinCode(String pinCode)
    {
        this.pinCode = pinCode;
    }
}
