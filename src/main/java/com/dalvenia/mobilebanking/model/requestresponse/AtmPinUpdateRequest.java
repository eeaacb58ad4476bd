/*
 * Extends the create request, so an update carries both the inherited new PIN and the old PIN.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

public class AtmPinUpdateRequest extends AtmPinCreateRequest
{
    private String oldAtmPin;

    public String getOldAtmPin()
    {
        return oldAtmPin;
    }

    public void setOldAtmPin(String oldAtmPin)
    {
        this.oldAtmPin = oldAtmPin;
    }
}
