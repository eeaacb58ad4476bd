/*
 * Request wrapping one CesPaymentInfo object; the field stays null until setPaymentInfo is called.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.CesPaymentInfo;

public class CesPaymentRequest
{
    private CesPaymentInfo paymentInfo;

    public CesPaymentInfo getPaymentInfo()
    {
        return paymentInfo;
    }

    public void setPaymentInfo(CesPaymentInfo paymentInfo)
    {
        this.paymentInfo = paymentInfo;
    }
}
