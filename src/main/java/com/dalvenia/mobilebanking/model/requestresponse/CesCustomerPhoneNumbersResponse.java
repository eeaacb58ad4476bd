/*
 * Response carrying a customer's phone numbers as a list of CesPhoneNumber on top of CesResponse;
 * the list is null until set.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.CesPhoneNumber;

import java.util.List;

public class CesCustomerPhoneNumbersResponse extends CesResponse
{
    private List<CesPhoneNumber> phoneNumbers;


    public List<CesPhoneNumber> getPhoneNumbers()
    {
        return phoneNumbers;
    }

    public void setPhoneNumbers(List<CesPhoneNumber> phoneNumbers)
    {
        this.phoneNumbers = phoneNumbers;
    }
}
