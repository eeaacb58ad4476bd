/*
 * Response carrying a list of accounts on top of CesResponse; getAccounts returns the same list
 * reference that was set, or null.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.CesAccount;

import java.util.List;

public class AccountsResponse extends CesResponse
{
    private List<CesAccount> accounts;

    public List<CesAccount> getAccounts()
    {
        return accounts;
    }

    public void setAccounts(List<CesAccount> accounts)
    {
        this.accounts = accounts;
    }
}
