/*
 * Response carrying a list of CesPeekBalanceAccount entries under the property name peekAccounts,
 * on top of CesResponse; the list is stored and returned by reference.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.CesPeekBalanceAccount;

import java.util.List;

public class CesPeekBalanceResponse extends CesResponse
{
    private List<CesPeekBalanceAccount> peekAccounts;

    public List<CesPeekBalanceAccount> getPeekAccounts() {
        return peekAccounts;
    }

    public void setPeekAccounts(List<CesPeekBalanceAccount> peekAccounts) {
        this.peekAccounts = peekAccounts;
    }
}
