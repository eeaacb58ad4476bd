/*
 * Response carrying a list of CesPayment objects on top of CesResponse; getPayments returns the
 * stored list itself, or null.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.CesPayment;

import java.util.List;

public class CesPaymentResponse extends CesResponse
{
    private List<CesPayment> payments;

    public List< CesPayment > getPayments()
    {
        return payments;
    }

    public void setPayments( List< CesPayment > payments )
    {
        this.payments = payments;
    }
}
