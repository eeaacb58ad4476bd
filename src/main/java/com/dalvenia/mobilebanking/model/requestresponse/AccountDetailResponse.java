/*
 * Response holding one account detail alongside whatever CesResponse carries; the field stays null
 * until setAccountDetail is called.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.CesAccountDetail;

public class AccountDetailResponse extends CesResponse
{
    private CesAccountDetail accountDetail;

    public CesAccountDetail getAccountDetail()
    {
        return accountDetail;
    }

    public void setAccountDetail(CesAccountDetail accountDetail)
    {
        this.accountDetail = accountDetail;
    }
}
