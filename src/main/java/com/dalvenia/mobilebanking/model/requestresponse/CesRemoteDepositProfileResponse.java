/*
 * Response describing remote deposit eligibility on top of CesResponse: the remaining deposit
 * amount limit, the remaining item count and the accounts eligible for deposit.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.RemoteDepositEligibleAccount;

import java.math.BigDecimal;
import java.util.List;

public class CesRemoteDepositProfileResponse extends CesResponse
{
    /**
     * BigDecimal keeps the limit exact, unlike double; null means the value was never set, which
     * is not the same as zero.
     */
    private BigDecimal remainingDepositLimit;
    /**
     * Although it counts items it is a BigDecimal, so compare it with compareTo, since equals also
     * checks scale and treats 1 and 1.0 as different.
     */
    private BigDecimal remainingDepositItems;
    /**
     * Stored and returned by reference; null until setEligibleAccounts is called.
     */
    private List<RemoteDepositEligibleAccount> eligibleAccounts;

    public BigDecimal getRemainingDepositLimit()
    {
        return remainingDepositLimit;
    }

    public void setRemainingDepositLimit(BigDecimal remainingDepositLimit)
    {
        this.remainingDepositLimit = remainingDepositLimit;
    }

    public BigDecimal getRemainingDepositItems()
    {
        return remainingDepositItems;
    }

    public void setRemainingDepositItems(BigDecimal remainingDepositItems)
    {
        this.remainingDepositItems = remainingDepositItems;
    }

    public List< RemoteDepositEligibleAccount > getEligibleAccounts()
    {
        return eligibleAccounts;
    }

    public void setEligibleAccounts( List< RemoteDepositEligibleAccount > eligibleAccounts )
    {
        this.eligibleAccounts = eligibleAccounts;
    }
}
