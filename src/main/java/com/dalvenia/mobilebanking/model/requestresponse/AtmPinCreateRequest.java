/*
 * Request holding a single new ATM PIN string, stored and returned unchanged.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

public class AtmPinCreateRequest
{
    private String newAtmPin;

    public String getNewAtmPin()
    {
        return newAtmPin;
    }

    public void setNewAtmPin(String newAtmPin)
    {
        this.newAtmPin = newAtmPin;
    }
}
